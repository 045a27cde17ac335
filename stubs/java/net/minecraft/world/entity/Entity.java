// Stand-in for Minecraft's Entity: only what the lanraria mod calls.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final EntityType<?> type;
    private final int id = NEXT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private float yRot;
    private boolean removed;
    public int tickCount;
    final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position);
    }

    public Vec3 getEyePosition() {
        return position.add(0, getEyeHeight(), 0);
    }

    protected float getEyeHeight() {
        // Every entity has eye height 0.5 here; Minecraft takes it from the entity's dimensions
        // and pose.
        return 0.5F;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public Component getName() {
        return Component.translatable(type.getDescriptionId());
    }

    public Component getDisplayName() {
        return getName().copy();
    }

    public void tick() {
        tickCount++;
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    public boolean isRemoved() {
        return removed;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> type.createDefault());
    }

    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return getData(type.get());
    }

    /**
     * Drops non-copied attachments from this same entity; NeoForge instead copies the kept ones
     * onto the new player built on respawn.
     */
    public void keepAttachmentsOnDeath() {
        attachments.keySet().removeIf(type -> !type.copyOnDeath());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompoundTag saveAttachments() {
        CompoundTag tag = new CompoundTag();
        // Every attachment value is cast to INBTSerializable here; NeoForge uses each type's
        // serializer and skips types without one.
        attachments.forEach((type, value) -> tag.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(),
                ((INBTSerializable) value).serializeNBT(HolderLookup.Provider.EMPTY)));
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void loadAttachments(CompoundTag tag) {
        for (String key : tag.getAllKeys()) {
            ((INBTSerializable) getData(NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key))))
                    .deserializeNBT(HolderLookup.Provider.EMPTY, tag.get(key));
        }
    }
}
