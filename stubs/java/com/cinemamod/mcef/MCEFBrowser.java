// Stand-in for MCEF's MCEFBrowser: only what the lanraria mod calls.
package com.cinemamod.mcef;

import java.util.ArrayList;
import java.util.List;

public class MCEFBrowser {
    public final List<String> events = new ArrayList<>();
    private final MCEFRenderer renderer = new MCEFRenderer();
    private final String url;

    MCEFBrowser(String url, boolean transparent) {
        this.url = url;
        events.add("create " + url + " transparent=" + transparent);
    }

    public String getURL() {
        return url;
    }

    public MCEFRenderer getRenderer() {
        return renderer;
    }

    public void resize(int width, int height) {
        events.add("resize " + width + " " + height);
    }

    public void sendMousePress(int mouseX, int mouseY, int button) {
        events.add("press " + mouseX + " " + mouseY + " " + button);
    }

    public void sendMouseRelease(int mouseX, int mouseY, int button) {
        events.add("release " + mouseX + " " + mouseY + " " + button);
    }

    public void sendMouseMove(int mouseX, int mouseY) {
        events.add("move " + mouseX + " " + mouseY);
    }

    /**
     * Only records the code. The url and line arguments are ignored and nothing runs, unlike MCEF,
     * whose browser executes the script.
     */
    public void executeJavaScript(String code, String url, int line) {
        events.add("script " + code);
    }

    public void close() {
        events.add("close");
    }
}
