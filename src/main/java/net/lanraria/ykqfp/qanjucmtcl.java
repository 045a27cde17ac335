package net.lanraria.ykqfp;

public final class qanjucmtcl {
    private static boolean serverEnabled = false;

    private qanjucmtcl() {
    }

    public static void setServerEnabled(boolean value) {
        serverEnabled = value;
    }

    public static boolean isServerEnabled() {
        return serverEnabled;
    }
}
