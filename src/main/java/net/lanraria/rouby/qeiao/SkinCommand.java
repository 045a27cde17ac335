/*
 * Registers an operator-only command that takes a model choice, an image URL and an optional
 * target player, then passes the URL to SkinApiClient to be handled off the server thread. When
 * the external service answers with a public URL, the work moves back onto the server thread.
 * There it stores the URL and model in the player's SkinData attachment and broadcasts a
 * SkinSyncPacket to every client. Chat messages report validation errors, progress and the outcome
 * to whoever ran the command.
 */
package net.lanraria.rouby.qeiao;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.rouby.ozmlf.SkinSyncPacket;
import net.lanraria.rouby.rqckl.SkinApiClient;
import net.lanraria.rouby.wsfqj.ModAttachments;
import net.lanraria.rouby.wsfqj.SkinData;

public class SkinCommand {

    /**
     * Prepended to every chat message this command sends, so all replies carry the same tag.
     */
    private static final String PREFIX = "§f§l[§6§lSMK§f§l] ";

    /**
     * Command shape is setskin <model> <url> [target]. Without a target the sender is the subject.
     * Both branches call setSkin and differ only by the flag, which must match whether a "target"
     * argument exists in the context.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("setskin")
                        .requires(source -> source.hasPermission(2)) // Requer permissão de OP
                        .then(
                                Commands.argument("model", StringArgumentType.word())
                                        .suggests((ctx, builder) -> {
                                            // These are only suggestions: word() accepts any
                                            // single token, so setSkin checks the value again.
                                            builder.suggest("classic");
                                            builder.suggest("slim");
                                            return builder.buildFuture();
                                        })
                                        .then(
                                                Commands.argument("url", StringArgumentType.string())
                                                        .executes(context -> setSkin(context, false))
                                                        .then(
                                                                Commands.argument("target", EntityArgument.player())
                                                                        .executes(context -> setSkin(context, true))
                                                        )
                                        )
                        )
        );
    }

    /**
     * Returns 1 once the request has been dispatched, not once the skin is applied, because the
     * real outcome arrives later through chat. It returns 0 only for an invalid model or a
     * non-player sender without a target.
     */
    private static int setSkin(CommandContext<CommandSourceStack> context, boolean hasTargetArg) {
        CommandSourceStack source = context.getSource();
        String modelInput = StringArgumentType.getString(context, "model");
        String urlInput = StringArgumentType.getString(context, "url");

        // The comparison ignores case, so "SLIM" or "Classic" pass.
        if (!modelInput.equalsIgnoreCase("slim") && !modelInput.equalsIgnoreCase("classic")) {
            source.sendFailure(Component.literal(PREFIX + "§cModelo inválido! Use 'slim' ou 'classic'."));
            return 0;
        }

        // "classic" is mapped to "default", so the stored and sent model type is always "slim" or
        // "default", never "classic".
        String modelType = modelInput.equalsIgnoreCase("slim") ? "slim" : "default";

        try {
            final java.util.Collection<ServerPlayer> targets;

            if (hasTargetArg) {
                // Throws a CommandSyntaxException if the selector does not resolve to one player;
                // the outer catch reports it.
                targets = java.util.Collections.singleton(EntityArgument.getPlayer(context, "target"));
            } else {
                // Null when the source is not a player, for example the server console.
                ServerPlayer sender = source.getPlayer();
                if (sender == null) {
                    source.sendFailure(Component.literal(PREFIX + "§cConsole deve especificar um jogador!"));
                    return 0;
                }
                targets = java.util.Collections.singleton(sender);
            }

            // Validar URL
            new java.net.URL(urlInput);

            // Reached only if the URL constructor above parsed the input; a MalformedURLException
            // instead goes to the outer catch before any request is made.
            source.sendSystemMessage(Component.literal(PREFIX + "§eProcessando skin no provedor configurado... Aguarde."));

            for (ServerPlayer player : targets) {
                // processSkin does the HTTP exchange on another thread. Its callback therefore
                // queues the attachment update and packet send onto the server thread through
                // execute() rather than touching the player directly.
                SkinApiClient.processSkin(player.getUUID(), urlInput)
                        .thenAccept(publicUrl -> {
                            // Executar na thread principal do servidor
                            source.getServer().execute(() -> {
                                try {
                                    // Appending "?t=<current millis>" makes each application a
                                    // distinct URL, so clients that cache by URL fetch the image
                                    // again even if the service returns the same public URL.
                                    String urlWithCacheBuster = publicUrl + "?t=" + System.currentTimeMillis();

                                    // Atualizar attachment
                                    SkinData skinData = player.getData(ModAttachments.SKIN_DATA);
                                    // The attachment keeps the URL and model so SkinEventHandler
                                    // can resend them on login, respawn and tracking.
                                    skinData.setSkin(urlWithCacheBuster);
                                    skinData.setModelType(modelType);

                                    // Enviar para todos
                                    SkinSyncPacket packet = new SkinSyncPacket(player.getUUID(), urlWithCacheBuster, modelType, false);
                                    // The transparency flag is sent as false here, and this
                                    // command does not write it to SkinData.
                                    PacketDistributor.sendToAllPlayers(packet);

                                    source.sendSystemMessage(Component.literal(PREFIX + "§aSkin de " + player.getName().getString() + " alterada com sucesso!"));
                                    // Reference comparison: the target gets its own notice only
                                    // when someone else ran the command.
                                    if (source.getEntity() != player) {
                                        player.sendSystemMessage(Component.literal(PREFIX + "§aSua skin foi alterada!"));
                                    }

                                } catch (Exception e) {
                                    source.sendFailure(Component.literal(PREFIX + "§cErro ao aplicar skin em " + player.getName().getString() + ": " + e.getMessage()));
                                    e.printStackTrace();
                                }
                            });
                        })
                        .exceptionally(ex -> {
                            // Failures from the HTTP request or a bad response land here.
                            // Returning null completes the chained future normally, so nothing is
                            // rethrown.
                            source.sendFailure(Component.literal(PREFIX + "§cErro ao processar skin: " + ex.getMessage()));
                            return null;
                        });
            }

        } catch (Exception e) {
            // Catches target resolution and URL parsing errors; the method still falls through and
            // returns 1.
            source.sendFailure(Component.literal(PREFIX + "§cErro: " + e.getMessage()));
        }

        return 1;
    }
}
