// Stand-in for Minecraft's Player: only what the lanraria mod calls.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
    public static final List<Holder<Attribute>> EXTRA_ATTRIBUTES = new ArrayList<>();
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    private int attackStrengthTicker;

    protected Player(Level level, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
        inventoryMenu = new InventoryMenu(inventory);
        containerMenu = inventoryMenu;
    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.ATTACK_SPEED).add(Attributes.ATTACK_KNOCKBACK).add(Attributes.BLOCK_BREAK_SPEED);
        // The game has no such list, and mods add player attributes through the attribute
        // modification event instead.
        EXTRA_ATTRIBUTES.forEach(builder::add);
        return builder;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    @Override
    public Component getName() {
        return Component.literal(gameProfile.getName());
    }

    @Override
    protected float getEyeHeight() {
        return 1.62F;
    }

    @Override
    protected Iterable<ItemStack> getArmorSlots() {
        return inventory.armor;
    }

    @Override
    public ItemStack getWeaponItem() {
        return inventory.getSelected();
    }

    public float getAttackStrengthScale(float adjustTicks) {
        float delay = (float) (20.0 / getAttribute(Attributes.ATTACK_SPEED).getValue());
        return Math.max(0.0F, Math.min(1.0F, (attackStrengthTicker + adjustTicks) / delay));
    }

    public void resetAttackStrengthTicker() {
        attackStrengthTicker = 0;
    }

    public void attack(Entity target) {
        float scale = getAttackStrengthScale(0.5F);
        float damage = (float) getAttribute(Attributes.ATTACK_DAMAGE).getValue() * (0.2F + scale * scale * 0.8F);
        // The game also posts an attack event and applies critical, sweep, knockback and
        // enchantment effects, while here only the strength-scaled attribute damage is dealt.
        target.hurt(level().damageSources().playerAttack(this), damage);
        resetAttackStrengthTicker();
    }

    @Override
    public void tick() {
        attackStrengthTicker++;
        super.tick();
        // Only the Post tick event is posted here, while the game also posts PlayerTickEvent.Pre
        // before ticking.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
