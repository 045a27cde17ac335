// Stand-in for Tempad's TimedoorSizing: only what the lanraria mod calls.
package earth.terrarium.tempad.api.sizing;

import earth.terrarium.tempad.common.entity.TimedoorEntity;
import net.minecraft.world.phys.Vec3;

public interface TimedoorSizing {
    void placeTimedoor(DoorType type, Vec3 pos, float yaw, TimedoorEntity door);
}
