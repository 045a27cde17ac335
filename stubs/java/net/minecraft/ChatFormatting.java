// Stand-in for Minecraft's ChatFormatting: only what the lanraria mod calls.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED('4'),
    GOLD('6'),
    BLUE('9'),
    GREEN('a'),
    RED('c');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
