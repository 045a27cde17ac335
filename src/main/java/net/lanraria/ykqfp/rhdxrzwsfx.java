/*
 * Static map from player name to overlay text. updateOverlay stores non-empty text and removes the
 * entry for null or empty text, so getOverlay returns null in both cases.
 */
package net.lanraria.ykqfp;

import java.util.HashMap;
import java.util.Map;

// Loaded by name from ClientPacketProxy, so the class keeps this name.
public final class rhdxrzwsfx {
    private static final Map<String, String> overlays = new HashMap<>();

    private rhdxrzwsfx() {
    }

    public static void updateOverlay(String playerName, String text) {
        if (text == null || text.isEmpty()) {
            overlays.remove(playerName);
        } else {
            overlays.put(playerName, text);
        }
    }

    public static String getOverlay(String playerName) {
        return overlays.get(playerName);
    }
}
