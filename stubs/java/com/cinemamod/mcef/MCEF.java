// Stand-in for MCEF's MCEF: only what the lanraria mod calls.
package com.cinemamod.mcef;

import java.util.ArrayList;
import java.util.List;

public final class MCEF {
    public static final List<MCEFBrowser> BROWSERS = new ArrayList<>();

    /**
     * Always true here; real MCEF reports whether its browser runtime has started.
     */
    public static boolean isInitialized() {
        return true;
    }

    public static MCEFBrowser createBrowser(String url, boolean transparent) {
        MCEFBrowser browser = new MCEFBrowser(url, transparent);
        BROWSERS.add(browser);
        return browser;
    }
}
