/*
 * Mod entry point for the lanraria namespace. The constructor hands the mod event bus to each
 * registration class so blocks, items, effects, entities, attachments, tree decorators and the
 * storage menu are created when the registry events fire. It then registers three config specs and
 * adds three game-bus listeners. Commands are added whenever the server builds its dispatcher. On
 * login a server player is marked pending, asked for its mod list and resource packs, and sent
 * name and bloodmoon sync, and vanished players are refreshed. On logout the mod list and pack
 * records for that UUID are dropped.
 */
package net.lanraria;

import com.mojang.logging.LogUtils;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.bnwkb.ModBlockEntities;
import net.lanraria.bnwkb.ModBlocks;
import net.lanraria.bnwkb.ModEffects;
import net.lanraria.bnwkb.ModEntities;
import net.lanraria.bnwkb.ModItems;
import net.lanraria.bnwkb.ModTreeDecoratorTypes;
import net.lanraria.ktmgl.VampireAttachments;
import net.lanraria.nmyjl.wsfqj.ModAttachments;
import net.lanraria.omniq.VanishVisibility;
import net.lanraria.omniq.wsfqj.VanishAttachments;
import net.lanraria.ozmlf.ClientModlistRequestPayload;
import net.lanraria.ozmlf.ResourcePackListRequestPayload;
import net.lanraria.ozmlf.SyncBloodmoonPayload;
import net.lanraria.rkxka.ResourcePackTracker;
import net.lanraria.rouby.qeiao.SkinCommand;
import net.lanraria.rouby.rqckl.SkinConfig;
import net.lanraria.rsjvn.ModListCache;
import net.lanraria.sboqf.PlayerNames;
import net.lanraria.wibvi.MalumConfig;
import net.lanraria.wibvi.VampireConfig;
import net.lanraria.ykqfp.HomeCommands;
import net.lanraria.ykqfp.JadenameCommands;
import net.lanraria.ykqfp.LanrariaCommands;
import net.lanraria.ykqfp.ShopCommands;
import net.lanraria.ykqfp.VanishCommand;
import net.lanraria.zgegp.npwko.StorageMenu;
import net.lanraria.zgegp.qypru.BloodmoonStorage;

import org.slf4j.Logger;

@Mod("lanraria")
public class Lanraria {
    /**
     * Shared logger for the mod, reachable from any class as Lanraria.LOGGER.
     */
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Runs once while the mod loads; the deferred registers must be bound to the mod bus here,
     * before the registry events fire, or their holders never resolve.
     */
    public Lanraria(IEventBus modEventBus, ModContainer container) {
        ModAttachments.register(modEventBus);
        VanishAttachments.register(modEventBus);
        net.lanraria.rouby.wsfqj.ModAttachments.register(modEventBus);
        VampireAttachments.register(modEventBus);
        ModEffects.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModEntities.register(modEventBus);
        ModTreeDecoratorTypes.register(modEventBus);
        StorageMenu.register(modEventBus);

        // SkinConfig uses the default common file, while VampireConfig is server-scoped and so is
        // stored with each world rather than globally.
        container.registerConfig(ModConfig.Type.COMMON, SkinConfig.SPEC);
        container.registerConfig(ModConfig.Type.SERVER, VampireConfig.SPEC);
        // Two COMMON specs would share lanraria-common.toml, so the Malum one gets its own file.
        container.registerConfig(ModConfig.Type.COMMON, MalumConfig.SPEC, "lanraria-malum-common.toml");

        // These go on the game bus, not the mod bus, because command registration and player login
        // and logout are game events.
        NeoForge.EVENT_BUS.addListener(this::onRegisterCommands);
        NeoForge.EVENT_BUS.addListener(this::onPlayerLoggedIn);
        NeoForge.EVENT_BUS.addListener(this::onPlayerLoggedOut);
    }

    /**
     * Runs each time the server builds its command dispatcher; each class adds its own command
     * tree to the same dispatcher.
     */
    private void onRegisterCommands(RegisterCommandsEvent event) {
        HomeCommands.register(event.getDispatcher());
        ShopCommands.register(event.getDispatcher());
        VanishCommand.register(event.getDispatcher());
        LanrariaCommands.register(event.getDispatcher());
        JadenameCommands.register(event.getDispatcher());
        SkinCommand.register(event.getDispatcher());
    }

    private void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The pattern match narrows the entity to ServerPlayer, which the packet sends and the
        // level lookup below need.
        if (event.getEntity() instanceof ServerPlayer player) {
            // Marked pending before asking, so an answer that arrives at once is not overwritten.
            ModListCache.markPending(player);
            PacketDistributor.sendToPlayer(player, new ClientModlistRequestPayload());
            // Same mark-then-ask order as the mod list, for the resource pack list.
            ResourcePackTracker.markPending(player);
            PacketDistributor.sendToPlayer(player, new ResourcePackListRequestPayload());
            // Two name syncs run: one sends visible online names to the newcomer, the other sends
            // the newcomer's name to players who can see them.
            PlayerNames.syncVisibleOnlineNamesTo(player);
            PlayerNames.syncTargetToVisiblePlayers(player);
            // Sends the bloodmoon flag of the player's own level so the client starts with the
            // current state instead of a default.
            PacketDistributor.sendToPlayer(player, new SyncBloodmoonPayload(BloodmoonStorage.get(player.serverLevel()).isActive()));
            // Each vanished online player, the newcomer included, is refreshed so visibility is
            // worked out again now that the newcomer is in the player list.
            for (ServerPlayer online : player.server.getPlayerList().getPlayers()) {
                if (VanishVisibility.isVanished(online)) {
                    VanishVisibility.refreshVisibility(online);
                }
            }
        }
    }

    /**
     * Clears both per-player records by UUID so a later login starts again from a fresh pending
     * state.
     */
    private void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        ModListCache.clear(event.getEntity().getUUID());
        ResourcePackTracker.clear(event.getEntity().getUUID());
    }
}
