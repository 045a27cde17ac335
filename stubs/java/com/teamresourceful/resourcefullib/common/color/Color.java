// Stand-in for ResourcefulLib's Color: only what the lanraria mod calls.
package com.teamresourceful.resourcefullib.common.color;

public class Color {
    public static final Color DEFAULT = new Color(0xFFFFFF);

    private final int value;

    public Color(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
