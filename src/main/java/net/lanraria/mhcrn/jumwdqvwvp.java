package net.lanraria.mhcrn;

public final class jumwdqvwvp {
    private static boolean active = false;

    private jumwdqvwvp() {
    }

    public static void setActive(boolean value) {
        active = value;
    }

    public static boolean isActive() {
        return active;
    }
}
