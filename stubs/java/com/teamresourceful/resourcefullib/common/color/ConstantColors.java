// Stand-in for ResourcefulLib's ConstantColors: only what the lanraria mod calls.
package com.teamresourceful.resourcefullib.common.color;

public final class ConstantColors {
    public static final Color black = new Color(0xFF000000);

    private ConstantColors() {
    }
}
