/*
 * Holds one client-side flag for whether PvP combat is active; it starts false and changes only
 * through setActive.
 */
package net.lanraria.mhcrn;

public final class PvpCombatClientState {
    private static boolean active = false;

    private PvpCombatClientState() {
    }

    public static void setActive(boolean value) {
        active = value;
    }

    public static boolean isActive() {
        return active;
    }
}
