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
import net.lanraria.bnwkb.eykyjgwyon;
import net.lanraria.bnwkb.fvpkpvxltn;
import net.lanraria.bnwkb.jwgowwglku;
import net.lanraria.bnwkb.qdrlwhzahf;
import net.lanraria.bnwkb.tupozypglr;
import net.lanraria.bnwkb.xopdbnxswy;
import net.lanraria.ktmgl.gzzbfneemv;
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
import net.lanraria.wibvi.hsdgjfidkt;
import net.lanraria.wibvi.rwbegdlvnd;
import net.lanraria.ykqfp.HomeCommands;
import net.lanraria.ykqfp.JadenameCommands;
import net.lanraria.ykqfp.LanrariaCommands;
import net.lanraria.ykqfp.ShopCommands;
import net.lanraria.ykqfp.VanishCommand;
import net.lanraria.zgegp.npwko.xespafjnio;
import net.lanraria.zgegp.qypru.ouxqaslmch;

import org.slf4j.Logger;

@Mod("lanraria")
public class tejwtuaxqa {
    public static final Logger LOGGER = LogUtils.getLogger();

    public tejwtuaxqa(IEventBus modEventBus, ModContainer container) {
        ModAttachments.register(modEventBus);
        VanishAttachments.register(modEventBus);
        net.lanraria.rouby.wsfqj.ModAttachments.register(modEventBus);
        gzzbfneemv.register(modEventBus);
        eykyjgwyon.register(modEventBus);
        qdrlwhzahf.register(modEventBus);
        tupozypglr.register(modEventBus);
        fvpkpvxltn.register(modEventBus);
        jwgowwglku.register(modEventBus);
        xopdbnxswy.register(modEventBus);
        xespafjnio.register(modEventBus);

        container.registerConfig(ModConfig.Type.COMMON, SkinConfig.SPEC);
        container.registerConfig(ModConfig.Type.SERVER, hsdgjfidkt.SPEC);
        // Two COMMON specs would share lanraria-common.toml, so the Malum one gets its own file.
        container.registerConfig(ModConfig.Type.COMMON, rwbegdlvnd.SPEC, "lanraria-malum-common.toml");

        NeoForge.EVENT_BUS.addListener(this::onRegisterCommands);
        NeoForge.EVENT_BUS.addListener(this::onPlayerLoggedIn);
        NeoForge.EVENT_BUS.addListener(this::onPlayerLoggedOut);
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        HomeCommands.register(event.getDispatcher());
        ShopCommands.register(event.getDispatcher());
        VanishCommand.register(event.getDispatcher());
        LanrariaCommands.register(event.getDispatcher());
        JadenameCommands.register(event.getDispatcher());
        SkinCommand.register(event.getDispatcher());
    }

    private void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Marked pending before asking, so an answer that arrives at once is not overwritten.
            ModListCache.markPending(player);
            PacketDistributor.sendToPlayer(player, new ClientModlistRequestPayload());
            ResourcePackTracker.markPending(player);
            PacketDistributor.sendToPlayer(player, new ResourcePackListRequestPayload());
            PlayerNames.syncVisibleOnlineNamesTo(player);
            PlayerNames.syncTargetToVisiblePlayers(player);
            PacketDistributor.sendToPlayer(player, new SyncBloodmoonPayload(ouxqaslmch.get(player.serverLevel()).isActive()));
            for (ServerPlayer online : player.server.getPlayerList().getPlayers()) {
                if (VanishVisibility.isVanished(online)) {
                    VanishVisibility.refreshVisibility(online);
                }
            }
        }
    }

    private void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        ModListCache.clear(event.getEntity().getUUID());
        ResourcePackTracker.clear(event.getEntity().getUUID());
    }
}
