/*
 * Adds a jadename branch under /lanraria that sets, clears or shows a custom display name stored
 * through PlayerNames, either for a named profile or for the executing player. Target forms
 * resolve their profile through getSingleProfile, and self forms use the sender's own game
 * profile. Both kinds feed the same handlers: setProfileName, clearTarget and showTarget. Set and
 * clear write through PlayerNames and, for an online target, call syncTargetToVisiblePlayers,
 * while show only reads. Handlers return 1 on success and 0 after sending a failure.
 */
package net.lanraria.ykqfp;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.GameProfileArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.lanraria.sboqf.PlayerNames;

/**
 * Comandos de nomes customizados.
 */
public class JadenameCommands {

    /**
     * Reuses the vanilla too-many-entities translation key; getSingleProfile throws it for any
     * match count other than one, including zero.
     */
    private static final SimpleCommandExceptionType ERROR_MULTIPLE_PROFILES =
            new SimpleCommandExceptionType(Component.translatable("argument.entity.toomany"));

    /**
     * Also sits under /lanraria and needs permission level 2, including the self variants.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // greedyString consumes the rest of the input, so names may contain spaces and must be the
        // final argument in their branch.
        dispatcher.register(
            Commands.literal("lanraria")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("jadename")
                    .then(Commands.literal("set")
                        .then(Commands.argument("target", GameProfileArgument.gameProfile())
                            .then(Commands.argument("name", StringArgumentType.greedyString())
                                .executes(ctx -> setTarget(ctx, getSingleProfile(ctx, "target"), StringArgumentType.getString(ctx, "name")))
                            )
                        )
                    )
                    .then(Commands.literal("clear")
                        .then(Commands.argument("target", GameProfileArgument.gameProfile())
                            .executes(ctx -> clearTarget(ctx.getSource(), getSingleProfile(ctx, "target")))
                        )
                    )
                    .then(Commands.literal("show")
                        .then(Commands.argument("target", GameProfileArgument.gameProfile())
                            .executes(ctx -> showTarget(ctx.getSource(), getSingleProfile(ctx, "target")))
                        )
                    )
                    .then(Commands.literal("setself")
                        .then(Commands.argument("name", StringArgumentType.greedyString())
                            .executes(ctx -> setSelf(ctx.getSource(), StringArgumentType.getString(ctx, "name")))
                        )
                    )
                    .then(Commands.literal("clearself")
                        .executes(ctx -> clearSelf(ctx.getSource()))
                    )
                    .then(Commands.literal("showself")
                        .executes(ctx -> showSelf(ctx.getSource()))
                    )
                )
        );
    }

    /**
     * Unwraps the command source so the set branch shares setProfileName with setSelf.
     */
    private static int setTarget(CommandContext<CommandSourceStack> context, GameProfile target, String rawName) {
        return setProfileName(context.getSource(), target, rawName);
    }

    private static int setProfileName(CommandSourceStack source, GameProfile target, String rawName) {
        // Normalization happens before the blank check, so input that normalizes to only
        // whitespace is refused with the empty-name error and nothing is stored.
        String customName = PlayerNames.normalizeName(rawName);

        if (customName.isBlank()) {
            source.sendFailure(Component.translatable(
                "lanraria.jadename.error.empty",
                Component.translatable("lanraria.prefix")
            ));
            return 0;
        }

        // Storage and lookup are keyed by UUID, so a profile whose id is null is rejected before
        // any write and reported by its profile name.
        if (target.getId() == null) {
            source.sendFailure(Component.translatable(
                "lanraria.jadename.error.unknown",
                Component.translatable("lanraria.prefix"),
                Component.literal(PlayerNames.getProfileName(target))
            ));
            return 0;
        }

        // The name is stored whether or not the target is online; only a target found by UUID in
        // the live player list is then passed to syncTargetToVisiblePlayers.
        PlayerNames.setCustomName(source.getServer(), target.getId(), customName);
        ServerPlayer onlineTarget = source.getServer().getPlayerList().getPlayer(target.getId());
        if (onlineTarget != null) {
            PlayerNames.syncTargetToVisiblePlayers(onlineTarget);
        }

        // Passing true also broadcasts the change to other operators, while the show replies pass
        // false and reach only the sender.
        source.sendSuccess(() -> Component.translatable(
            "lanraria.jadename.set",
            Component.translatable("lanraria.prefix"),
            Component.literal(PlayerNames.getProfileName(target)).withStyle(ChatFormatting.GOLD),
            Component.literal(customName)
        ), true);
        return 1;
    }

    private static int clearTarget(CommandSourceStack source, GameProfile target) {
        if (target.getId() == null) {
            source.sendFailure(Component.translatable(
                "lanraria.jadename.error.unknown",
                Component.translatable("lanraria.prefix"),
                Component.literal(PlayerNames.getProfileName(target))
            ));
            return 0;
        }

        PlayerNames.clearCustomName(source.getServer(), target.getId());
        ServerPlayer onlineTarget = source.getServer().getPlayerList().getPlayer(target.getId());
        if (onlineTarget != null) {
            PlayerNames.syncTargetToVisiblePlayers(onlineTarget);
        }

        source.sendSuccess(() -> Component.translatable(
            "lanraria.jadename.cleared",
            Component.translatable("lanraria.prefix"),
            Component.literal(PlayerNames.getProfileName(target)).withStyle(ChatFormatting.GOLD)
        ), true);
        return 1;
    }

    private static int showTarget(CommandSourceStack source, GameProfile target) {
        if (target.getId() == null) {
            source.sendFailure(Component.translatable(
                "lanraria.jadename.error.unknown",
                Component.translatable("lanraria.prefix"),
                Component.literal(PlayerNames.getProfileName(target))
            ));
            return 0;
        }

        String customName = PlayerNames.getCustomName(source.getServer(), target.getId());
        // A null or blank stored name both count as having no custom name, and the query still
        // returns 1 because reporting none is a successful answer.
        if (customName == null || customName.isBlank()) {
            source.sendSuccess(() -> Component.translatable(
                "lanraria.jadename.show.none",
                Component.translatable("lanraria.prefix"),
                Component.literal(PlayerNames.getProfileName(target)).withStyle(ChatFormatting.GOLD)
            ), false);
            return 1;
        }

        source.sendSuccess(() -> Component.translatable(
            "lanraria.jadename.show",
            Component.translatable("lanraria.prefix"),
            Component.literal(PlayerNames.getProfileName(target)).withStyle(ChatFormatting.GOLD),
            Component.literal(customName)
        ), false);
        return 1;
    }

    /**
     * getPlayerOrException throws a CommandSyntaxException when the source is not a player, such
     * as the server console, so the self variants work only for players.
     */
    private static int setSelf(CommandSourceStack source, String rawName) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        return setProfileName(source, player.getGameProfile(), rawName);
    }

    private static int clearSelf(CommandSourceStack source) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        return clearTarget(source, source.getPlayerOrException().getGameProfile());
    }

    private static int showSelf(CommandSourceStack source) throws CommandSyntaxException {
        return showTarget(source, source.getPlayerOrException().getGameProfile());
    }

    /**
     * A profile argument can match several profiles through a selector; any count other than
     * exactly one aborts before a handler runs.
     */
    private static GameProfile getSingleProfile(CommandContext<CommandSourceStack> context, String argument)
            throws CommandSyntaxException {
        Collection<GameProfile> profiles = GameProfileArgument.getGameProfiles(context, argument);
        if (profiles.size() != 1) {
            throw ERROR_MULTIPLE_PROFILES.create();
        }
        return profiles.iterator().next();
    }
}
