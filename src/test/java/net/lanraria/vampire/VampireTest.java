/*
 * Tests the vampire features: the blood moon switch and its client tint, bite stacks that decay
 * over game time and drive the anemia effect and its penalties, permission-based vampire buffs
 * during a blood moon night, and the mod and resource pack reports. Bites are applied directly
 * through VampireBloodHandler at the current game time. Decay is checked by passing a later time
 * to getCurrentStacks instead of waiting. After each test, restore() turns both blood moon
 * switches off and writes back the time of day read when the test instance was built.
 */
package net.lanraria.vampire;

import static net.lanraria.wzfgv.VampireBloodHandler.calculateBiteDamage;
import static net.lanraria.wzfgv.VampireBloodHandler.getCurrentStacks;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.lanraria.Host;
import net.lanraria.bnwkb.ModEffects;
import net.lanraria.cuhpc.dkfpq.IronsSpellsAttributes;
import net.lanraria.psfrx.BloodmoonClientState;
import net.lanraria.wzfgv.VampireBloodHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.ClientDriver;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class VampireTest {
    /**
     * JUnit builds a new instance for each test, so this holds the time of day just before that
     * test.
     */
    private final long dayTime = Host.alice().server.overworld().getDayTime();

    @AfterEach
    void restore() {
        Host.run("/lanraria bloodmoon off", "/lanraria bloodmoon playerbloodonly off", "/time set " + dayTime);
    }

    private static long now() {
        return Host.alice().serverLevel().getGameTime();
    }

    /**
     * Every call stamps its stack with the same game time, so n calls are n bites in one tick.
     */
    private static void bite(ServerPlayer target, int times) {
        for (int i = 0; i < times; i++) {
            VampireBloodHandler.applyBiteStack(target, now());
        }
    }

    /**
     * Looks up the modifier in the lanraria namespace, rounded to two decimals, with 0.0 when it
     * is absent.
     */
    private static double modifier(AttributeInstance attribute, String path) {
        AttributeModifier modifier = attribute.getModifier(ResourceLocation.fromNamespaceAndPath("lanraria", path));
        return modifier == null ? 0.0 : Math.round(modifier.amount() * 100) / 100.0;
    }

    private static boolean tinted() {
        return frameHas("#22FF0000");
    }

    /**
     * Any record of the last frame that contains the text counts.
     */
    private static boolean frameHas(String record) {
        return ClientDriver.lastFrame().records().stream().anyMatch(r -> r.contains(record));
    }

    @Test
    void modAndPackReports() {
        List<String> out = Host.run("/lanraria modlist Alice", "/lanraria resourcelist Alice");
        // Mod lines are told apart from the header by the "- " prefix and the @ before the
        // version, and they must already be in sorted order.
        List<String> mods = out.stream().filter(l -> l.startsWith("[Alice] - ") && l.contains("@")).toList();
        assertTrue(mods.containsAll(List.of("[Alice] - lanraria@1.0.0", "[Alice] - minecraft@1.21.1")));
        assertEquals(mods.stream().sorted().toList(), mods);
        // the hidden mod/lanraria pack is left out
        assertEquals(List.of("[Alice] [Lanraria] Resource packs de Alice (2):", "[Alice] - vanilla [builtin] Default",
                "[Alice] - mod_resources [default] Mod Resources"), out.subList(mods.size() + 1, out.size()));

        // For a newly joined player, both lists are requested from the client, and the commands
        // answer that they have not arrived yet.
        out = Host.run("join RepTester1", "/lanraria modlist RepTester1", "/lanraria resourcelist RepTester1");
        assertTrue(out.containsAll(List.of("[RepTester1 <- lanraria:client_modlist_request] ClientModlistRequestPayload[]",
                "[RepTester1 <- lanraria:client_resourcepacklist_request] ResourcePackListRequestPayload[]")));
        assertEquals(List.of("[Alice] A modlist de RepTester1 ainda nao foi recebida.",
                "[Alice] A lista de resource packs de RepTester1 ainda nao foi recebida."), out.subList(out.size() - 2, out.size()));

        // After the logout event, the reply changes from not yet received to none available.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(Host.player("RepTester1")));
        assertEquals(List.of("[Alice] Nao ha modlist disponivel para RepTester1.", "[Alice] Nao ha resource packs disponiveis para RepTester1."),
                Host.run("/lanraria modlist RepTester1", "/lanraria resourcelist RepTester1"));
        Host.run("leave RepTester1");
    }

    @Test
    void bloodMoonSwitchAndTint() {
        Host.player("MoonTester1");
        // Turning the moon on syncs the flag to every online client, and at 13000, which is night,
        // the frame under open sky is tinted.
        List<String> out = Host.run("/lanraria bloodmoon on", "/lanraria bloodmoon status", "/time set 13000", "tick");
        assertTrue(out.contains("[MoonTester1 <- lanraria:sync_bloodmoon] SyncBloodmoonPayload[enabled=true]"));
        assertTrue(out.contains("[Alice] [Lanraria] Lua de Sangue: ativa."));
        assertTrue(tinted());
        assertTrue(Host.run("join MoonTester2").contains("[MoonTester2 <- lanraria:sync_bloodmoon] SyncBloodmoonPayload[enabled=true]"));

        Minecraft mc = Minecraft.getInstance();
        // A stone block four above the client player's position covers the sky, and the tint goes
        // away.
        BlockPos roof = mc.player.blockPosition().above(4);
        mc.level.setBlock(roof, Blocks.STONE.defaultBlockState(), 3);
        Host.run("tick");
        assertFalse(tinted());
        mc.level.setBlock(roof, Blocks.AIR.defaultBlockState(), 3);
        // At 23500 there is no tint even with the moon on and open sky.
        Host.run("/time set 23500", "tick");
        assertFalse(tinted());

        out = Host.run("/time set 13000", "/lanraria bloodmoon off", "tick");
        assertTrue(out.contains("[MoonTester1 <- lanraria:sync_bloodmoon] SyncBloodmoonPayload[enabled=false]"));
        assertFalse(tinted());

        assertEquals(List.of("[Alice] [Lanraria] Vampiros agora só se saciam com sangue de jogadores.",
                "[Alice] [Lanraria] Saciedade só com sangue de jogadores: ativa."),
                Host.run("/lanraria bloodmoon playerbloodonly on", "/lanraria bloodmoon playerbloodonly status"));

        // a fresh client after a restart learns the stored flag at login
        Host.run("/lanraria bloodmoon on");
        // The client flag is cleared by hand, so the tint after the restart cannot be left over
        // from the earlier sync.
        BloodmoonClientState.setEnabled(false);
        Main.restartServer();
        Host.run("/time set 13000", "tick");
        assertTrue(tinted());
    }

    @Test
    void bitesDecayAndCap() {
        ServerPlayer target = Host.player("BiteTester1");
        bite(target, 7);
        // Each stack adds 0.5 to a 4.0 bite, so seven stacks give 7.5.
        assertEquals(4.0F + 7 * 0.5F, calculateBiteDamage(Host.alice(), target, 4.0F, now()));
        // Seven stacks show as heavy tier 1 plus 2 light stacks, which is five stacks to a tier,
        // with the next decay 100 ticks away.
        assertEquals(List.of("[Alice] [Lanraria] Informações de vampiro para BiteTester1:", "[Alice] - Stacks atuais: 7",
                "[Alice] - Tier pesado atual: 1", "[Alice] - Stacks leves atuais: 2", "[Alice] - Próxima queda de stack em: 100 ticks (5.0s)"),
                Host.run("/lanraria bloodmoon info BiteTester1"));

        // due at +100; at +350 the due stack and two missed intervals are made up, next due at +400
        long t = now();
        // 7 - 3 = 4 stacks remain, and from +350 to the next due time at +400 is 50 ticks.
        assertEquals(4, getCurrentStacks(target, t + 350));
        assertEquals(50, VampireBloodHandler.getTicksUntilNextDecay(target, t + 350));
        // By +5000 every stack has decayed.
        assertEquals(0, getCurrentStacks(target, t + 5000));

        // Twenty bites stop at 15 stacks, and at that count anemia has amplifier 2.
        bite(target, 20);
        assertEquals(15, getCurrentStacks(target, now()));
        assertEquals(2, target.getEffect(ModEffects.ANEMIA).getAmplifier());
        Host.run("leave BiteTester1");
    }

    @Test
    void tiersAndBloodMoonRebuildPenalties() {
        ServerPlayer target = Host.player("TierTester1");
        AttributeInstance speed = target.getAttribute(Attributes.MOVEMENT_SPEED);
        AttributeInstance resist = IronsSpellsAttributes.getBloodMagicResistAttribute(target);
        bite(target, 5);
        // Five stacks reach the first tier, which gives -0.1 to both speed and blood magic
        // resistance, and ten stacks give -0.2.
        assertEquals(-0.1, modifier(speed, "anemia_speed_penalty"));
        assertEquals(-0.1, modifier(resist, "anemia_blood_magic_resist_penalty"));
        bite(target, 5);
        assertEquals(-0.2, modifier(speed, "anemia_speed_penalty"));

        // On a blood moon night the penalty rises one step to -0.3, and a bite deals 4 + 10 * 0.5
        // + 2 = 11.
        Host.run("/lanraria bloodmoon on", "/time set 13000", "tick 20");
        assertEquals(-0.3, modifier(speed, "anemia_speed_penalty"));
        assertEquals(-0.3, modifier(resist, "anemia_blood_magic_resist_penalty"));
        assertEquals(4.0F + 5.0F + 2.0F, calculateBiteDamage(Host.alice(), target, 4.0F, now()));
        // With the moon off, the penalty is rebuilt to -0.2 within 20 ticks.
        Host.run("/lanraria bloodmoon off", "tick 20");
        assertEquals(-0.2, modifier(speed, "anemia_speed_penalty"));

        // The result is not used; the call applies 600 ticks of decay to the target, and the
        // following ticks remove anemia and both modifiers.
        getCurrentStacks(target, now() + 600);
        Host.run("tick 20");
        assertFalse(target.hasEffect(ModEffects.ANEMIA));
        assertEquals(0.0, modifier(speed, "anemia_speed_penalty") + modifier(resist, "anemia_blood_magic_resist_penalty"));
        Host.run("leave TierTester1");
    }

    @Test
    void vampireBuffs() {
        ServerPlayer vampire = Host.player("FangTester1");
        ServerPlayer human = Host.player("FangTester2");
        try {
            // The lanraria.vampire permission plus a blood moon night give 25 max health, a 0.2
            // speed bonus and 1.25 blood spell power, while the player without it stays at 20.
            Host.run("/lp user FangTester1 permission set lanraria.vampire true", "/lanraria bloodmoon on", "/time set 13000", "tick 20");
            assertEquals(25.0F, vampire.getMaxHealth());
            assertEquals(0.2, modifier(vampire.getAttribute(Attributes.MOVEMENT_SPEED), "vampire_bloodmoon_speed_bonus"));
            assertEquals(1.25, IronsSpellsAttributes.getBloodSpellPowerAttribute(vampire).getValue(), 1e-9);
            assertEquals(20.0F, human.getMaxHealth());

            // At 25 health, switching to day removes the bonus, and health is cut to the new 20
            // maximum.
            vampire.setHealth(25.0F);
            Host.run("/time set 1000", "tick 20");
            assertEquals(20.0F, vampire.getMaxHealth());
            assertEquals(20.0F, vampire.getHealth());
            assertEquals(1.0, IronsSpellsAttributes.getBloodSpellPowerAttribute(vampire).getValue(), 1e-9);
        } finally {
            // Revoking the permission in finally keeps it from reaching later tests.
            Host.run("/lp user FangTester1 permission set lanraria.vampire false", "leave FangTester1", "leave FangTester2");
        }
    }

    @Test
    void anemiaDrainAndClient() {
        ServerPlayer target = Host.player("DrainTester1");
        target.getFoodData().setSaturation(2.0F);
        bite(target, 15);
        // amplifier 2: a drain of 3 every 100 / 3 = 33 ticks, so exactly two drains in 66 ticks
        Host.run("tick 66", "leave DrainTester1");
        assertEquals(0.0F, target.getFoodData().getSaturationLevel());
        assertEquals(17, target.getFoodData().getFoodLevel());

        ServerPlayer alice = Host.alice();
        int food = alice.getFoodData().getFoodLevel();
        float saturation = alice.getFoodData().getSaturationLevel();
        // Five bites on Alice give the client anemia; over 100 ticks at least one frame must show
        // the overlay and one a camera record whose last value is not zero.
        bite(alice, 5);
        boolean overlay = false;
        boolean sway = false;
        for (int i = 0; i < 100; i++) {
            Host.run("tick");
            overlay |= frameHas("anemia_overlay.png");
            // A camera record ending in ,0.00 or ,-0.00 counts as still, and any other last value
            // counts as sway.
            sway |= ClientDriver.lastFrame().records().stream().anyMatch(r -> r.startsWith("camera") && !r.matches(".*,-?0\\.00"));
        }
        assertTrue(overlay && sway);
        // Decays all of Alice's stacks, then puts her food and saturation back, because she is
        // shared by every test.
        getCurrentStacks(alice, now() + 5000);
        Host.run("tick 100");
        alice.getFoodData().setFoodLevel(food);
        alice.getFoodData().setSaturation(saturation);
        assertFalse(alice.hasEffect(ModEffects.ANEMIA));
        assertFalse(frameHas("anemia_overlay.png"));
        // With anemia gone, the camera is back to all zeros.
        assertTrue(frameHas("camera 0.00,0.00,0.00"));
    }

    @Test
    void beneficialTick() {
        ServerPlayer target = Host.player("BoonTester1");
        target.setHealth(10.0F);
        // Five seconds of beneficial_tick over 20 ticks raise health from 10 to 11.
        Host.run("/effect give BoonTester1 lanraria:beneficial_tick 5", "tick 20", "leave BoonTester1");
        assertEquals(11.0F, target.getHealth(), 1e-3);
    }
}
