// Stand-in for Tempad's TimedoorEntity: only what the lanraria mod calls.
package earth.terrarium.tempad.common.entity;

import com.mojang.datafixers.util.Either;
import earth.terrarium.tempad.api.locations.NamedGlobalVec3;
import earth.terrarium.tempad.api.sizing.TimedoorSizing;
import java.util.UUID;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class TimedoorEntity extends Entity {
    public static final Companion Companion = new Companion();
    private static final EntityType<TimedoorEntity> TYPE = Registry.register(BuiltInRegistries.ENTITY_TYPE,
            ResourceLocation.fromNamespaceAndPath("tempad", "timedoor"),
            EntityType.Builder.<TimedoorEntity>of(TimedoorEntity::new, MobCategory.MISC).build("timedoor"));
    private static final int LIFETIME = 200;
    private static final TimedoorSizing SIZING = (type, pos, yaw, door) -> {
        door.setPos(pos.x, pos.y, pos.z);
        door.setYRot(yaw);
    };

    private NamedGlobalVec3 target;
    private UUID owner;
    private ServerLevel targetLevel;

    public TimedoorEntity(EntityType<? extends TimedoorEntity> type, Level level) {
        super(type, level);
    }

    public void setOwner(UUID owner) {
        this.owner = owner;
    }

    public TimedoorSizing getSizing() {
        return SIZING;
    }

    private void tryInitReceivingPortal() {
        targetLevel = ((ServerLevel) level()).getServer().getLevel(target.getDimension());
    }

    @Override
    public void tick() {
        super.tick();
        // Without its receiving side the door only waits out its lifetime.
        if (targetLevel != null && owner != null
                && level().getPlayerByUUID(owner) instanceof ServerPlayer player
                && player.position().distanceTo(position()) < 1.5) {
            player.teleportTo(targetLevel, target.getPos().x, target.getPos().y, target.getPos().z, target.getAngle(), 0);
            discard();
        } else if (tickCount > LIFETIME) {
            discard();
        }
    }

    public static final class Companion {
        // The mod always passes true; this stand-in has no other mode.
        public Either<TimedoorEntity, Component> getTimedoor(ServerLevel level, NamedGlobalVec3 target, boolean fromCommand) {
            if (level.getServer().getLevel(target.getDimension()) == null) {
                return Either.right(Component.translatable("message.tempad.unknown_dimension",
                        target.getDimension().location().toString()));
            }
            TimedoorEntity door = new TimedoorEntity(TYPE, level);
            door.target = target;
            return Either.left(door);
        }
    }
}
