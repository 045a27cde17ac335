package net.lanraria.xmzal;

/**
 * Immutable value holding one message with its colours, start time and duration. Units of start
 * time and duration are set by the caller.
 */
public class ChatMessage {
    private final long startTime;
    private final String message;
    private final epgijzruxj colorOutline;
    private final epgijzruxj colorInside;
    private final epgijzruxj colorText;
    private final int duration;

    public ChatMessage(long startTime, String message, epgijzruxj colorOutline, epgijzruxj colorInside, epgijzruxj colorText, int duration) {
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

    public epgijzruxj getColorOutline() {
        return colorOutline;
    }

    public epgijzruxj getColorInside() {
        return colorInside;
    }

    public epgijzruxj getColorText() {
        return colorText;
    }

    public int getDuration() {
        return duration;
    }
}
