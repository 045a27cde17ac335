/*
 * Static client flag for whether the server enabled the logo; false until setServerEnabled sets
 * it.
 */
package net.lanraria.ykqfp;

public final class LogoClientState {
    private static boolean serverEnabled = false;

    private LogoClientState() {
    }

    public static void setServerEnabled(boolean value) {
        serverEnabled = value;
    }

    public static boolean isServerEnabled() {
        return serverEnabled;
    }
}
