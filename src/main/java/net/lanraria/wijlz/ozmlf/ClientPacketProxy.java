/*
 * Forwards each decoded payload to a static client handler found by class name at call time: four
 * methods target eijlrhwrmn and handleVidaOverlay targets updateOverlay on rhdxrzwsfx. Every call
 * looks the class and method up again, invokes it with a null receiver, and prints any exception
 * instead of passing it on, so a missing class or a signature mismatch shows up only as a stack
 * trace.
 */
package net.lanraria.wijlz.ozmlf;

import java.lang.reflect.Method;
import java.util.UUID;

import net.lanraria.xmzal.RgbaColor;

// Client-only handlers are reached through reflection so they are not loaded directly from here.
public class ClientPacketProxy {

    public static void handleOpenBrowser(String url, int x1, int y1, int x2, int y2, String type, String volume) {
        try {
            Class<?> clazz = Class.forName("net.lanraria.wijlz.ozmlf.eijlrhwrmn");
            // The parameter types must match the target's declared signature exactly, int.class
            // rather than Integer.class, or getMethod throws NoSuchMethodException.
            Method method = clazz.getMethod("handleOpenBrowser", String.class, int.class, int.class, int.class, int.class, String.class, String.class);
            // A null receiver works only for a static target method; invoke unboxes the int
            // arguments to match the primitive parameters.
            method.invoke(null, url, x1, y1, x2, y2, type, volume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void handleCloseBrowser() {
        try {
            Class<?> clazz = Class.forName("net.lanraria.wijlz.ozmlf.eijlrhwrmn");
            Method method = clazz.getMethod("handleCloseBrowser");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void handleCloseOverlay() {
        try {
            Class<?> clazz = Class.forName("net.lanraria.wijlz.ozmlf.eijlrhwrmn");
            Method method = clazz.getMethod("handleCloseOverlay");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void handleBubble(long startTime, String message, UUID playerUUID, RgbaColor outlineColor, RgbaColor insideColor, RgbaColor textColor, int duration) {
        try {
            Class<?> clazz = Class.forName("net.lanraria.wijlz.ozmlf.eijlrhwrmn");
            Method method = clazz.getMethod("handleBubble", long.class, String.class, UUID.class, RgbaColor.class, RgbaColor.class, RgbaColor.class, int.class);
            method.invoke(null, startTime, message, playerUUID, outlineColor, insideColor, textColor, duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void handleVidaOverlay(String playerName, String text) {
        try {
            // Unlike the other handlers, this resolves a class in a different package and calls it
            // under a different method name.
            Class<?> clazz = Class.forName("net.lanraria.ykqfp.rhdxrzwsfx");
            Method method = clazz.getMethod("updateOverlay", String.class, String.class);
            method.invoke(null, playerName, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
