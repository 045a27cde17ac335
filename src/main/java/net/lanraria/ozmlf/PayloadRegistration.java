package net.lanraria.ozmlf;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.lanraria.ixfpb.cuxognlski;
import net.lanraria.nmyjl.ozmlf.wmnxeylvhl;
import net.lanraria.rouby.ozmlf.nfxhxoyzrs;
import net.lanraria.sboqf.ozmlf.jndejmelfw;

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
        // Both sides must declare the same version string, or the channel is rejected during
        // connection.
        PayloadRegistrar registrar = event.registrar("lanraria").versioned("1.0.0");
        // playToClient handlers run only on the client and playToServer handlers only on the
        // server; a payload registered in the wrong direction is never handled.
        registrar.playToClient(OpenSetHomePayload.TYPE, OpenSetHomePayload.STREAM_CODEC, OpenSetHomePayload::handle);
        registrar.playToClient(fxhkbnnvjw.TYPE, fxhkbnnvjw.STREAM_CODEC, fxhkbnnvjw::handle);
        registrar.playToServer(ddzayeqyfy.TYPE, ddzayeqyfy.STREAM_CODEC, ddzayeqyfy::handle);
        // Server-bound payloads come from the client, so their handlers check permissions
        // themselves.
        registrar.playToServer(SetShopPayload.TYPE, SetShopPayload.STREAM_CODEC, SetShopPayload::handle);
        registrar.playToServer(DeleteHomePayload.TYPE, DeleteHomePayload.STREAM_CODEC, DeleteHomePayload::handle);
        registrar.playToClient(OpenHomeListPayload.TYPE, OpenHomeListPayload.STREAM_CODEC, OpenHomeListPayload::handle);
        registrar.playToClient(OpenShopListPayload.TYPE, OpenShopListPayload.STREAM_CODEC, OpenShopListPayload::handle);
        registrar.playToClient(smfbayhjzr.TYPE, smfbayhjzr.STREAM_CODEC, smfbayhjzr::handle);
        registrar.playToClient(
                nfxhxoyzrs.TYPE,
                nfxhxoyzrs.STREAM_CODEC,
                nfxhxoyzrs::handle
        );
        registrar.playToServer(dxymvxjlar.TYPE, dxymvxjlar.STREAM_CODEC, dxymvxjlar::handle);
        registrar.playToClient(CameraControlPayload.TYPE, CameraControlPayload.STREAM_CODEC, CameraControlPayload::handle);
        registrar.playToClient(
                           wmnxeylvhl.TYPE,
                           wmnxeylvhl.STREAM_CODEC,
                           wmnxeylvhl::handle
                   );

                           registrar.playToClient(
                                   jndejmelfw.TYPE,
                                   jndejmelfw.STREAM_CODEC,
                                   jndejmelfw::handle
                           );
        registrar.playToClient(ylnltybsbn.TYPE, ylnltybsbn.STREAM_CODEC, ylnltybsbn::handle);
        // The request goes to the client; the matching response is registered separately as a
        // server-bound payload.
        registrar.playToClient(ClientModlistRequestPayload.TYPE, ClientModlistRequestPayload.STREAM_CODEC, ClientModlistRequestPayload::handle);
        registrar.playToClient(cepmvpwrqf.TYPE, cepmvpwrqf.STREAM_CODEC, cepmvpwrqf::handle);
        registrar.playToServer(ClientModlistResponsePayload.TYPE, ClientModlistResponsePayload.STREAM_CODEC, ClientModlistResponsePayload::handle);
        registrar.playToServer(vqpmbuhmdn.TYPE, vqpmbuhmdn.STREAM_CODEC, vqpmbuhmdn::handle);
        registrar.playToClient(rhxpxquhre.TYPE, rhxpxquhre.STREAM_CODEC, rhxpxquhre::handle);
        registrar.playToClient(SyncBloodmoonPayload.TYPE, SyncBloodmoonPayload.STREAM_CODEC, SyncBloodmoonPayload::handle);
        registrar.playToClient(bycwiqqagr.TYPE, bycwiqqagr.STREAM_CODEC, bycwiqqagr::handle);
        registrar.playToClient(cuxognlski.TYPE, cuxognlski.STREAM_CODEC, cuxognlski::handle);
        registrar.playToClient(sbwhamwixk.TYPE, sbwhamwixk.STREAM_CODEC, sbwhamwixk::handle);
    }
}
