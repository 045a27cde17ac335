/*
 * Checks how Lanraria changes Malum's effects on real server players: each effect can be turned
 * off by config, Malum's attribute bonuses give way to lanraria: modifiers, and Malum's damage
 * changes are rescaled. Tests run in @Order because the first one runs before malum is marked
 * present and every later one marks it. MalumConfig values are shared by all tests, so each one
 * changed is set back in finally. hit() resets the target to 20 health and returns the damage of
 * one attack, which every damage check uses.
 */
package net.lanraria.malum;

import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import net.lanraria.Host;
import net.lanraria.bnwkb.ModEntities;
import net.lanraria.iyywl.LoboHelsingEntity;
import net.lanraria.wibvi.MalumConfig;
import net.lanraria.zgegp.npwko.StorageMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.ClientDriver;
import net.minecraft.client.main.StandInMods;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MalumTest {
    /**
     * orElseThrow fails the test when the malum effect is not registered.
     */
    private static Holder<MobEffect> effect(String name) {
        return BuiltInRegistries.MOB_EFFECT.getHolder(ResourceLocation.fromNamespaceAndPath("malum", name)).orElseThrow();
    }

    /**
     * Rounds to two decimals so 0.25 compares exactly, and reads a missing modifier as 0.0, so
     * removal is checked the same way as a value.
     */
    private static double modifier(ServerPlayer player, Holder<Attribute> attribute, String id) {
        AttributeModifier modifier = player.getAttribute(attribute).getModifier(ResourceLocation.parse(id));
        return modifier == null ? 0.0 : Math.round(modifier.amount() * 100) / 100.0;
    }

    /**
     * Full health first, so the return is the damage of this one hit; an empty hand with no
     * effects deals 1, as withoutMalum shows.
     */
    private static float hit(ServerPlayer attacker, ServerPlayer target) {
        target.setHealth(20.0F);
        attacker.attack(target);
        return 20.0F - target.getHealth();
    }

    @Test
    @Order(1)
    void withoutMalum() {
        ServerPlayer attacker = Host.player("MalTester0");
        // Without malum the effect id is unknown, and the error comes back on Alice's line because
        // the command has no prefix.
        assertEquals(List.of("[Alice] Invalid ID: malum:oaken_might"), Host.run("/effect give MalTester0 malum:oaken_might", "tick 5"));
        assertEquals(1.0F, hit(attacker, Host.player("MalTester0b")));
        Host.run("leave MalTester0", "leave MalTester0b");
    }

    @Test
    @Order(2)
    void disabledEffects() {
        StandInMods.present("malum");
        Map<String, ModConfigSpec.BooleanValue> switches = Map.of("wicked_empowerment", MalumConfig.DISABLE_MALUM_WICKED_EMPOWERMENT,
                "howling_gale", MalumConfig.DISABLE_MALUM_HOWLING_GALE, "burning_fervor", MalumConfig.DISABLE_MALUM_BURNING_FERVOR,
                "oaken_might", MalumConfig.DISABLE_MALUM_OAKEN_MIGHT, "stone_ward", MalumConfig.DISABLE_MALUM_STONE_WARD);
        ServerPlayer player = Host.player("MalTester1");
        // For each effect, addEffect is refused while its switch is on and accepted once the
        // switch is reset, so the refusal comes from that switch alone.
        switches.forEach((name, off) -> {
            off.set(true);
            try {
                assertFalse(player.addEffect(new MobEffectInstance(effect(name), 20, 0)), name);
            } finally {
                off.set(false);
            }
            assertTrue(player.addEffect(new MobEffectInstance(effect(name), 20, 0)), name);
        });
        Host.run("leave MalTester1");
    }

    @Test
    @Order(3)
    void wickedEmpowerment() {
        StandInMods.present("malum");
        ServerPlayer player = Host.player("MalTester2");
        player.setHealth(8.0F);
        // Max health goes from 20 to 25 while current health stays at 8, so the bonus does not
        // heal.
        Host.run("/effect give MalTester2 malum:wicked_empowerment 30", "tick");
        assertEquals(8.0F, player.getHealth());
        assertEquals(25.0F, player.getMaxHealth());
        assertEquals(0.25, modifier(player, ATTACK_DAMAGE, "lanraria:malum_wicked_empowerment_attack_damage"));
        assertEquals(0.25, modifier(player, ATTACK_KNOCKBACK, "lanraria:malum_wicked_empowerment_attack_knockback"));

        // nerf off while the effect lasts: ours stays until the effect ends
        MalumConfig.ENABLE_MALUM_WICKED_EMPOWERMENT_NERF.set(false);
        try {
            Host.run("tick");
            assertEquals(25.0F, player.getMaxHealth());
            player.removeEffect(effect("wicked_empowerment"));
            Host.run("tick", "leave MalTester2");
            // Once the effect is removed and a tick passes, max health is back to 20 and the
            // attack damage modifier is gone, even with the nerf off.
            assertEquals(20.0F, player.getMaxHealth());
            assertEquals(0.0, modifier(player, ATTACK_DAMAGE, "lanraria:malum_wicked_empowerment_attack_damage"));
        } finally {
            MalumConfig.ENABLE_MALUM_WICKED_EMPOWERMENT_NERF.set(true);
        }
    }

    @Test
    @Order(4)
    void howlingGaleAndBurningFervor() {
        StandInMods.present("malum");
        ServerPlayer player = Host.player("MalTester3");
        // Howling gale II (amplifier 1) gets lanraria's 0.1 bonuses, while Malum's own
        // malum:howling_gale attack speed modifier is absent.
        Host.run("/effect give MalTester3 malum:howling_gale 30 1", "/effect give MalTester3 malum:burning_fervor 30", "tick");
        assertEquals(0.0, modifier(player, ATTACK_SPEED, "malum:howling_gale"));
        assertEquals(0.1, modifier(player, MOVEMENT_SPEED, "lanraria:malum_howling_gale_movement_speed"));
        assertEquals(0.1, modifier(player, ATTACK_SPEED, "lanraria:malum_howling_gale_attack_speed"));
        assertEquals(0.1, modifier(player, ATTACK_SPEED, "lanraria:malum_burning_fervor_attack_speed"));

        // With this nerf off, lanraria's howling gale attack speed modifier is gone after the next
        // tick.
        MalumConfig.ENABLE_MALUM_HOWLING_GALE_NERF.set(false);
        try {
            Host.run("tick");
            assertEquals(0.0, modifier(player, ATTACK_SPEED, "lanraria:malum_howling_gale_attack_speed"));
        } finally {
            MalumConfig.ENABLE_MALUM_HOWLING_GALE_NERF.set(true);
        }
        // Removing burning fervor clears its lanraria modifier after the next tick.
        player.removeEffect(effect("burning_fervor"));
        Host.run("tick", "leave MalTester3");
        assertEquals(0.0, modifier(player, ATTACK_SPEED, "lanraria:malum_burning_fervor_attack_speed"));
    }

    @Test
    @Order(5)
    void stoneWardAndOakenMight() {
        StandInMods.present("malum");
        ServerPlayer attacker = Host.player("MalTester4");
        ServerPlayer target = Host.player("MalTester5");
        Host.run("/effect give MalTester4 malum:oaken_might 30", "tick 5");
        // Malum: 1 + 2 (empty hand); configured: 1 + 0.5 * 2
        assertEquals(2.0F, hit(attacker, target), 1e-4);
        Host.run("/effect give MalTester5 malum:stone_ward 30", "tick 5");
        // unarmored: Malum keeps 1 - 0.1 * 2 = 0.8 of the damage, the config 1 - 0.2 * 2 = 0.6
        assertEquals(1.2F, hit(attacker, target), 1e-4);
        // With the nerf off, Malum's own reduction stands: the 2.0 oaken might hit keeps 0.8 of
        // its damage, 1.6.
        MalumConfig.ENABLE_MALUM_STONE_WARD_NERF.set(false);
        try {
            Host.run("tick 5");
            assertEquals(2.0F * 0.8F, hit(attacker, target), 1e-4);
        } finally {
            MalumConfig.ENABLE_MALUM_STONE_WARD_NERF.set(true);
        }
        target.getInventory().armor.set(2, new ItemStack(Items.IRON_CHESTPLATE));
        Host.run("tick 5");
        // Wearing an iron chestplate changes the unarmored 1.2 to 1.6.
        assertEquals(1.6F, hit(attacker, target), 1e-4);
        target.getInventory().armor.set(2, ItemStack.EMPTY);

        // A cap of 1.0 and 0.95 per level cut the 2.0 hit to 0.1; finally restores 0.5 and 0.2.
        MalumConfig.MALUM_STONE_WARD_MAX_REDUCTION.set(1.0);
        MalumConfig.MALUM_STONE_WARD_REDUCTION_PER_LEVEL.set(0.95);
        try {
            Host.run("tick 5");
            assertEquals(0.1F, hit(attacker, target), 1e-4);
        } finally {
            MalumConfig.MALUM_STONE_WARD_MAX_REDUCTION.set(0.5);
            MalumConfig.MALUM_STONE_WARD_REDUCTION_PER_LEVEL.set(0.2);
        }
        target.removeEffect(effect("stone_ward"));

        // charge 0.9: Malum's bonus applied and is taken out, the configured 1.0 adds none
        attacker.getAttribute(ATTACK_SPEED).setBaseValue(2.0);
        MalumConfig.MALUM_OAKEN_MIGHT_MIN_ATTACK_CHARGE.set(1.0);
        try {
            Host.run("tick 9");
            // The expected value is vanilla's partial-charge scaling, 0.2 + 0.8 * c * c with c =
            // 0.95, applied to the base damage of 1, so no oaken might bonus is left in it.
            assertEquals(0.2F + 0.8F * 0.95F * 0.95F, hit(attacker, target), 1e-4);
        } finally {
            MalumConfig.MALUM_OAKEN_MIGHT_MIN_ATTACK_CHARGE.set(0.9);
        }

        // Oaken might also applies to a LoboHelsingEntity attacker: a 3-damage mob attack takes
        // the target from 20 to 16.
        LoboHelsingEntity lobo = ModEntities.LOBO_HELSING.get().create(target.serverLevel());
        target.serverLevel().addFreshEntity(lobo);
        lobo.addEffect(new MobEffectInstance(effect("oaken_might"), 600, 0));
        target.setHealth(20.0F);
        target.hurt(target.serverLevel().damageSources().mobAttack(lobo), 3.0F);
        assertEquals(16.0F, target.getHealth(), 1e-4);
        // The entity is discarded so it does not stay in the shared world.
        lobo.discard();
        Host.run("leave MalTester4", "leave MalTester5");
    }

    @Test
    @Order(6)
    void effectTooltips() {
        StandInMods.present("malum");
        try {
            Host.run("/effect give Alice malum:wicked_empowerment 30", "/effect give Alice malum:howling_gale 30 1");
            // Opens a container menu so the client shows a screen where the effect tooltips are
            // drawn, each listing the percentage and multiplier of lanraria's bonuses.
            Host.alice().openMenu(new SimpleMenuProvider((id, inventory, p) -> new StorageMenu(id, inventory), Component.literal("Baú")));
            Host.run("tick");
            assertTrue(ClientDriver.screen().containsAll(List.of(
                    "effect tooltip \"Wicked Empowerment\" | \"+25% Attack Knockback [x1.25]\" | \"+25% Max Health [x1.25]\" | \"+25% Attack Damage [x1.25]\"",
                    "effect tooltip \"Howling Gale II\" | \"+10% Speed [x1.1]\" | \"+10% Attack Speed [x1.1]\"")), ClientDriver.screen()::toString);
        } finally {
            // Closing the screen and removing both effects in finally keeps Alice clean for other
            // tests.
            Minecraft.getInstance().screen.onClose();
            List.of("wicked_empowerment", "howling_gale").forEach(name -> Host.alice().removeEffect(effect(name)));
            Host.run("tick");
        }
    }
}
