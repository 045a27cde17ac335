/*
 * Registers the mod's network payloads with NeoForge when the mod event bus fires
 * RegisterPayloadHandlersEvent. Each call pairs a payload's TYPE with its codec and handler and
 * fixes the direction. playToClient payloads are sent by the server and handled on the client, and
 * playToServer payloads go the other way. Some form request and reply pairs, such as the mod list
 * request going to the client and its response coming back to the server.
 */
package net.lanraria.ozmlf;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.lanraria.wijlz.ozmlf.BubblePayload;
import net.lanraria.wijlz.ozmlf.CloseBrowserPayload;
import net.lanraria.wijlz.ozmlf.CloseOverlayPayload;
import net.lanraria.wijlz.ozmlf.OpenBrowserPayload;
import net.lanraria.wijlz.ozmlf.VidaOverlayPayload;
import net.lanraria.nmyjl.ozmlf.GhostSyncPayload;
import net.lanraria.rouby.ozmlf.SkinSyncPacket;
import net.lanraria.sboqf.ozmlf.NamePayload;

/**
 * Registra todos os canais de payload disponíveis e vincula seus manipuladores.
 */
@EventBusSubscriber(modid = "lanraria", bus = EventBusSubscriber.Bus.MOD)
public class PayloadRegistration {

    /**
     * Conecta cada payload à rotina responsável por tratá-lo no lado correto.
     */
    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // All registrations share the lanraria namespace and the version string 1.0.0. NeoForge
        // checks this version between the two sides when they connect, so both sides must register
        // the same one.
        PayloadRegistrar registrar = event.registrar("lanraria").versioned("1.0.0");
        registrar.playToClient(OpenSetHomePayload.TYPE, OpenSetHomePayload.STREAM_CODEC, OpenSetHomePayload::handle);
        registrar.playToClient(OpenSetShopScreenPayload.TYPE, OpenSetShopScreenPayload.STREAM_CODEC, OpenSetShopScreenPayload::handle);
        // Server-bound handlers run on the server and read the sending player from the context, as
        // DeleteHomePayload and SetShopPayload do.
        registrar.playToServer(SetHomePayload.TYPE, SetHomePayload.STREAM_CODEC, SetHomePayload::handle);
        registrar.playToServer(SetShopPayload.TYPE, SetShopPayload.STREAM_CODEC, SetShopPayload::handle);
        registrar.playToServer(DeleteHomePayload.TYPE, DeleteHomePayload.STREAM_CODEC, DeleteHomePayload::handle);
        // Home and shop lists are client-bound: the server builds the entries and the client hands
        // them to ScreenNavigation.
        registrar.playToClient(OpenHomeListPayload.TYPE, OpenHomeListPayload.STREAM_CODEC, OpenHomeListPayload::handle);
        registrar.playToClient(OpenShopListPayload.TYPE, OpenShopListPayload.STREAM_CODEC, OpenShopListPayload::handle);
        registrar.playToClient(NotifyTpaPayload.TYPE, NotifyTpaPayload.STREAM_CODEC, NotifyTpaPayload::handle);
        registrar.playToClient(
                SkinSyncPacket.TYPE,
                SkinSyncPacket.STREAM_CODEC,
                SkinSyncPacket::handle
        );
        registrar.playToServer(PingItemPayload.TYPE, PingItemPayload.STREAM_CODEC, PingItemPayload::handle);
        // Registered client-bound to match CameraControlPayload.handle, which writes client-side
        // camera state.
        registrar.playToClient(CameraControlPayload.TYPE, CameraControlPayload.STREAM_CODEC, CameraControlPayload::handle);
        registrar.playToClient(
                           GhostSyncPayload.TYPE,
                           GhostSyncPayload.STREAM_CODEC,
                           GhostSyncPayload::handle
                   );

                           registrar.playToClient(
                                   NamePayload.TYPE,
                                   NamePayload.STREAM_CODEC,
                                   NamePayload::handle
                           );
        registrar.playToClient(PvpCombatPayload.TYPE, PvpCombatPayload.STREAM_CODEC, PvpCombatPayload::handle);
        // The request goes to the client, and the matching response, registered below as
        // playToServer, carries the answer back. Both halves must be registered for the exchange
        // to complete.
        registrar.playToClient(ClientModlistRequestPayload.TYPE, ClientModlistRequestPayload.STREAM_CODEC, ClientModlistRequestPayload::handle);
        registrar.playToClient(ResourcePackListRequestPayload.TYPE, ResourcePackListRequestPayload.STREAM_CODEC, ResourcePackListRequestPayload::handle);
        // Responses are server-bound, so their handlers can read the sending player from the
        // context and store what that client reported.
        registrar.playToServer(ClientModlistResponsePayload.TYPE, ClientModlistResponsePayload.STREAM_CODEC, ClientModlistResponsePayload::handle);
        registrar.playToServer(ClientResourcePackListResponsePayload.TYPE, ClientResourcePackListResponsePayload.STREAM_CODEC, ClientResourcePackListResponsePayload::handle);
        registrar.playToClient(SyncBanItemTooltipPayload.TYPE, SyncBanItemTooltipPayload.STREAM_CODEC, SyncBanItemTooltipPayload::handle);
        // Client-bound, to match SyncBloodmoonPayload.handle, which updates BloodmoonClientState.
        registrar.playToClient(SyncBloodmoonPayload.TYPE, SyncBloodmoonPayload.STREAM_CODEC, SyncBloodmoonPayload::handle);
        registrar.playToClient(SyncLogoPayload.TYPE, SyncLogoPayload.STREAM_CODEC, SyncLogoPayload::handle);
        registrar.playToClient(VidaOverlayPayload.TYPE, VidaOverlayPayload.STREAM_CODEC, VidaOverlayPayload::handle);
        registrar.playToClient(VampireBiteAnimPayload.TYPE, VampireBiteAnimPayload.STREAM_CODEC, VampireBiteAnimPayload::handle);
        registrar.playToClient(BubblePayload.TYPE, BubblePayload.STREAM_CODEC, BubblePayload::handle);
        registrar.playToClient(OpenBrowserPayload.TYPE, OpenBrowserPayload.STREAM_CODEC, OpenBrowserPayload::handle);
        registrar.playToClient(CloseBrowserPayload.TYPE, CloseBrowserPayload.STREAM_CODEC, CloseBrowserPayload::handle);
        registrar.playToClient(CloseOverlayPayload.TYPE, CloseOverlayPayload.STREAM_CODEC, CloseOverlayPayload::handle);
    }
}
