/*
 * Registers operator commands under /lanraria that list a player's reported mods and resource
 * packs, print their vampire blood state, and toggle the bloodmoon flag and a player-blood-only
 * satiation flag. Both flags live in BloodmoonStorage obtained from the overworld, so each is one
 * server-wide setting whatever dimension the sender is in. Toggling bloodmoon also sends a
 * SyncBloodmoonPayload to every connected player. The blood-only flag changes only on the server.
 * The list commands read snapshots from ModListCache and ResourcePackTracker.
 */
package net.lanraria.ykqfp;

import com.mojang.brigadier.CommandDispatcher;

import java.util.List;
import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.ozmlf.SyncBloodmoonPayload;
import net.lanraria.rkxka.ResourcePackInfo;
import net.lanraria.rkxka.ResourcePackTracker;
import net.lanraria.rsjvn.ModInfo;
import net.lanraria.rsjvn.ModListCache;
import net.lanraria.wzfgv.VampireBloodHandler;
import net.lanraria.zgegp.qypru.BloodmoonStorage;

/**
 * Comandos utilitários para consultar modlists e controlar o sistema de modo sangrento.
 */
public class LanrariaCommands {

    /**
     * Registers the operator-only (permission level 2) /lanraria tree. Each subcommand returns 1 on
     * success. modlist and resourcelist instead return the number of entries listed and return 0
     * when no data is available yet.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("lanraria")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("modlist")
                    .then(Commands.argument("player", EntityArgument.player())
                        .executes(ctx -> modlist(ctx.getSource(), EntityArgument.getPlayer(ctx, "player")))
                    )
                )
                .then(Commands.literal("resourcelist")
                    .then(Commands.argument("player", EntityArgument.player())
                        .executes(ctx -> resourcelist(ctx.getSource(), EntityArgument.getPlayer(ctx, "player")))
                    )
                )
                .then(Commands.literal("bloodmoon")
                    .then(Commands.literal("on")
                        .executes(ctx -> setBloodmoon(ctx.getSource(), true))
                    )
                    .then(Commands.literal("off")
                        .executes(ctx -> setBloodmoon(ctx.getSource(), false))
                    )
                    .then(Commands.literal("status")
                        .executes(ctx -> status(ctx.getSource()))
                    )
                    .then(Commands.literal("playerbloodonly")
                        .then(Commands.literal("on")
                            .executes(ctx -> setPlayerBloodOnly(ctx.getSource(), true))
                        )
                        .then(Commands.literal("off")
                            .executes(ctx -> setPlayerBloodOnly(ctx.getSource(), false))
                        )
                        .then(Commands.literal("status")
                            .executes(ctx -> playerBloodOnlyStatus(ctx.getSource()))
                        )
                    )
                    .then(Commands.literal("info")
                        .then(Commands.argument("player", EntityArgument.player())
                            .executes(ctx -> info(ctx.getSource(), EntityArgument.getPlayer(ctx, "player")))
                        )
                    )
                )
        );
    }

    // =========================================================================
    // BLOODMOON
    // =========================================================================

    private static int setBloodmoon(CommandSourceStack source, boolean enabled) {
        ServerLevel level = source.getServer().overworld();
        BloodmoonStorage data = BloodmoonStorage.get(level);
        // Storage is written before the payload goes out. The payload is sent even when the value
        // was already the same, so every call resyncs all clients.
        data.setActive(enabled);
        PacketDistributor.sendToAllPlayers(new SyncBloodmoonPayload(enabled));
        // Broadcast to other operators (true) because this changes state; the status query passes
        // false.
        source.sendSuccess(() -> Component.translatable(
            enabled ? "lanraria.bloodmoon.enabled" : "lanraria.bloodmoon.disabled",
            Component.translatable("lanraria.prefix")
        ), true);
        return 1;
    }

    private static int status(CommandSourceStack source) {
        boolean enabled = BloodmoonStorage.get(source.getServer().overworld()).isActive();
        source.sendSuccess(() -> Component.translatable(
            enabled ? "lanraria.bloodmoon.status.on" : "lanraria.bloodmoon.status.off",
            Component.translatable("lanraria.prefix")
        ), false);
        return 1;
    }


    private static int setPlayerBloodOnly(CommandSourceStack source, boolean enabled) {
        BloodmoonStorage data = BloodmoonStorage.get(source.getServer().overworld());
        // Unlike setBloodmoon, no packet is sent here, so clients are not told about this flag.
        data.setPlayerBloodOnlySatiation(enabled);
        source.sendSuccess(() -> Component.translatable(
            enabled ? "lanraria.vampire.playerbloodonly.enabled" : "lanraria.vampire.playerbloodonly.disabled",
            Component.translatable("lanraria.prefix")
        ), true);
        return 1;
    }

    private static int playerBloodOnlyStatus(CommandSourceStack source) {
        boolean enabled = BloodmoonStorage.get(source.getServer().overworld()).isPlayerBloodOnlySatiation();
        source.sendSuccess(() -> Component.translatable(
            enabled ? "lanraria.vampire.playerbloodonly.status.on" : "lanraria.vampire.playerbloodonly.status.off",
            Component.translatable("lanraria.prefix")
        ), false);
        return 1;
    }

    // =========================================================================
    // INFO / MODLIST / RESOURCELIST
    // =========================================================================

    private static int info(CommandSourceStack source, ServerPlayer player) {
        // One game time from the player's own level is passed to every VampireBloodHandler call,
        // so all four readings describe the same instant.
        long gameTime = player.serverLevel().getGameTime();
        int stacks = VampireBloodHandler.getCurrentStacks(player, gameTime);
        int heavyTier = VampireBloodHandler.getCurrentHeavyTier(player, gameTime);
        int lightStacks = VampireBloodHandler.getCurrentLightStacks(player, gameTime);
        long ticksUntilNextDecay = VampireBloodHandler.getTicksUntilNextDecay(player, gameTime);
        // Assumes 20 ticks per second, so 130 ticks prints as 6.5s.
        double secondsUntilNextDecay = ticksUntilNextDecay / 20.0D;

        // The header uses the game profile name, not any custom jadename.
        source.sendSuccess(() -> Component.literal("[Lanraria] Informações de vampiro para "
            + player.getGameProfile().getName() + ":"), false);
        source.sendSuccess(() -> Component.literal("- Stacks atuais: " + stacks), false);
        source.sendSuccess(() -> Component.literal("- Tier pesado atual: " + heavyTier), false);
        source.sendSuccess(() -> Component.literal("- Stacks leves atuais: " + lightStacks), false);
        // Locale.ROOT keeps a dot as the decimal separator regardless of the server's default
        // locale.
        source.sendSuccess(() -> Component.literal(
            "- Próxima queda de stack em: " + ticksUntilNextDecay + " ticks"
                + " (" + String.format(Locale.ROOT, "%.1f", secondsUntilNextDecay) + "s)"), false);
        return 1;
    }

    private static int modlist(CommandSourceStack source, ServerPlayer player) {
        ModListCache.ModListSnapshot snapshot = ModListCache.getSnapshot(player);
        // A null snapshot means nothing was recorded for this player, and PENDING means the list
        // has not been received yet; both return 0 without listing anything.
        if (snapshot == null) {
            source.sendFailure(Component.literal("Nao ha modlist disponivel para " + player.getGameProfile().getName() + "."));
            return 0;
        }
        if (snapshot.status() == ModListCache.Status.PENDING) {
            source.sendFailure(Component.literal("A modlist de " + player.getGameProfile().getName() + " ainda nao foi recebida."));
            return 0;
        }
        // Any status other than PENDING is treated as ready, and its mods print as one
        // modId@version line each after a header with the count.
        List<ModInfo> mods = snapshot.mods();
        source.sendSuccess(() -> Component.literal("[Lanraria] Mods de " + player.getGameProfile().getName() + " (" + mods.size() + "):"), false);
        for (ModInfo mod : mods) {
            source.sendSuccess(() -> Component.literal("- " + mod.modId() + "@" + mod.version()), false);
        }
        // Returning the count exposes how many mods were listed; an empty list returns 0 just like
        // the failure cases, but still prints the header.
        return mods.size();
    }

    private static int resourcelist(CommandSourceStack source, ServerPlayer player) {
        ResourcePackTracker.ResourcePackSnapshot snapshot = ResourcePackTracker.getSnapshot(player);
        if (snapshot == null) {
            source.sendFailure(Component.literal("Nao ha resource packs disponiveis para " + player.getGameProfile().getName() + "."));
            return 0;
        }
        // Same two-stage check as modlist: a missing snapshot and a pending one each fail with
        // their own message.
        if (snapshot.status() == ResourcePackTracker.Status.PENDING) {
            source.sendFailure(Component.literal("A lista de resource packs de " + player.getGameProfile().getName() + " ainda nao foi recebida."));
            return 0;
        }
        List<ResourcePackInfo> packs = snapshot.packs();
        source.sendSuccess(() -> Component.literal("[Lanraria] Resource packs de " + player.getGameProfile().getName() + " (" + packs.size() + "):"), false);
        for (ResourcePackInfo pack : packs) {
            // Each line shows the pack id, its source in brackets, then its title.
            source.sendSuccess(() -> Component.literal("- " + pack.id() + " [" + pack.source() + "] " + pack.title()), false);
        }
        return packs.size();
    }
}
