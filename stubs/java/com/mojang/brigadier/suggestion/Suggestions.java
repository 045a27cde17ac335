// Stand-in for brigadier's Suggestions: only what the lanraria mod calls.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<String> texts;

    Suggestions(List<String> texts) {
        this.texts = texts;
    }
}
