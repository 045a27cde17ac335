/*
 * Lets an operator of level 2 or higher hide or show a player, either flipping the current state
 * or setting it explicitly. The target is the caller or a named player. Every form ends in
 * setTarget, which asks VanishVisibility to apply the state and then reports whether anything
 * changed.
 */
package net.lanraria.ykqfp;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.lanraria.omniq.VanishVisibility;

public class VanishCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The four forms are bare (toggle self), a boolean (set self), a player (toggle that
        // player) and a player plus a boolean (set that player).
        dispatcher.register(Commands.literal("vanish")
            .requires(source -> source.hasPermission(2))
            .executes(context -> toggleSelf(context.getSource()))
            .then(Commands.argument("active", BoolArgumentType.bool())
                .executes(context -> setSelf(context.getSource(), BoolArgumentType.getBool(context, "active"))))
            .then(Commands.argument("player", EntityArgument.player())
                .executes(context -> toggleTarget(context.getSource(), EntityArgument.getPlayer(context, "player")))
                .then(Commands.argument("active", BoolArgumentType.bool())
                    .executes(context -> setTarget(
                        context.getSource(),
                        EntityArgument.getPlayer(context, "player"),
                        BoolArgumentType.getBool(context, "active"))))));
    }

    private static int toggleSelf(CommandSourceStack source) throws CommandSyntaxException {
        // getPlayerOrException throws if the source is not a player, so the self forms need a
        // player to run them.
        ServerPlayer player = source.getPlayerOrException();
        return setTarget(source, player, !VanishVisibility.isVanished(player));
    }

    private static int setSelf(CommandSourceStack source, boolean active) throws CommandSyntaxException {
        return setTarget(source, source.getPlayerOrException(), active);
    }

    /**
     * Named-target forms do not need the source to be a player, so they also work from the
     * console.
     */
    private static int toggleTarget(CommandSourceStack source, ServerPlayer target) {
        return setTarget(source, target, !VanishVisibility.isVanished(target));
    }

    private static int setTarget(CommandSourceStack source, ServerPlayer target, boolean active) {
        // The changed flag is false when the player was already in the requested state, and the
        // "already" message is then chosen.
        boolean changed = VanishVisibility.setVanished(target, active);
        // Passing true to sendSuccess also broadcasts the message to other operators and logs it.
        source.sendSuccess(() -> Component.translatable(changed
                        ? (active ? "lanraria.vanish.enabled" : "lanraria.vanish.disabled")
                        : "lanraria.vanish.already",
                Component.translatable("lanraria.prefix"),
                target.getDisplayName()), true);
        return 1;
    }
}
