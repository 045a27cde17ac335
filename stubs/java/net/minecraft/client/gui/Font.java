// Stand-in for Minecraft's Font: only what the lanraria mod calls.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    /**
     * Widths come from fixed tables here, not from Minecraft's font glyphs.
     */
    public int width(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7') {
                i++;
            } else {
                width += "i!.,:;'|".indexOf(c) >= 0 ? 2 : "l`".indexOf(c) >= 0 ? 3 : " tI[](){}*\"".indexOf(c) >= 0 ? 4
                        : "fk<>".indexOf(c) >= 0 ? 5 : "@~".indexOf(c) >= 0 ? 7 : 6;
            }
        }
        return width;
    }
}
