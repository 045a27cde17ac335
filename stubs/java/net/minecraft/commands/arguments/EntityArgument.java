// Stand-in for Minecraft's EntityArgument: a player by name or @s, only what the lanraria mod calls.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class EntityArgument {
    private static final SimpleCommandExceptionType NO_PLAYERS_FOUND =
            new SimpleCommandExceptionType(Component.translatable("argument.entity.notfound.player"));

    private EntityArgument() {
    }

    public static ArgumentType<String> player() {
        return reader -> {
            int start = reader.getCursor();
            if (reader.canRead() && reader.peek() == '@') {
                reader.skip();
            }
            String name = reader.readUnquotedString();
            return reader.getString().substring(start, start + (reader.getCursor() - start));
        };
    }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        // @p means the command's own player here, where Minecraft picks the nearest player; other
        // selectors and UUIDs are not resolved, only exact names.
        ServerPlayer player = selector.equals("@s") || selector.equals("@p") ? context.getSource().getPlayer()
                : context.getSource().getServer().getPlayerList().getPlayerByName(selector);
        if (player == null) {
            throw NO_PLAYERS_FOUND.create();
        }
        return player;
    }
}
