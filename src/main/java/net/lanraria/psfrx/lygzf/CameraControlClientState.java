/*
 * Static client state for camera control: an active flag that starts false, plus a yaw and pitch
 * that start at 0. Setters store values as given, with no clamping or synchronization.
 */
package net.lanraria.psfrx.lygzf;

public final class CameraControlClientState {
    private static boolean active = false;
    private static float cameraYaw;
    private static float cameraPitch;

    private CameraControlClientState() {
    }

    public static void setActive(boolean value) {
        active = value;
    }

    public static boolean isActive() {
        return active;
    }

    public static void setCameraYaw(float yaw) {
        cameraYaw = yaw;
    }

    public static float getCameraYaw() {
        return cameraYaw;
    }

    public static void setCameraPitch(float pitch) {
        cameraPitch = pitch;
    }

    public static float getCameraPitch() {
        return cameraPitch;
    }
}
