/*
 * Immutable record of one chat message, holding its text, a start time, a duration and three
 * RgbaColor values for outline, fill and text. Every field is final and set once by the
 * constructor, and MessageQueue builds these from its own arguments.
 */
package net.lanraria.xmzal;

public class ChatMessage {
    private final long startTime;
    private final String message;
    private final RgbaColor colorOutline;
    private final RgbaColor colorInside;
    private final RgbaColor colorText;
    private final int duration;

    public ChatMessage(long startTime, String message, RgbaColor colorOutline, RgbaColor colorInside, RgbaColor colorText, int duration) {
        this.startTime = startTime;
        this.message = message;
        this.colorOutline = colorOutline;
        this.colorInside = colorInside;
        this.colorText = colorText;
        this.duration = duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getMessage() {
        return message;
    }

    public RgbaColor getColorOutline() {
        return colorOutline;
    }

    public RgbaColor getColorInside() {
        return colorInside;
    }

    public RgbaColor getColorText() {
        return colorText;
    }

    public int getDuration() {
        return duration;
    }
}
