// Stand-in for Minecraft's GameProfileArgument: online players or the profile cache by name.
package net.minecraft.commands.arguments;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class GameProfileArgument {
    private static final SimpleCommandExceptionType ERROR_UNKNOWN_PLAYER =
            new SimpleCommandExceptionType(Component.translatable("argument.player.unknown"));

    private GameProfileArgument() {
    }

    public static ArgumentType<String> gameProfile() {
        // Reads one bare name; Minecraft also accepts entity selectors such as @a, giving several
        // profiles.
        return reader -> reader.readUnquotedString();
    }

    public static Collection<GameProfile> getGameProfiles(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String target = context.getArgument(name, String.class);
        MinecraftServer server = context.getSource().getServer();
        ServerPlayer online = server.getPlayerList().getPlayerByName(target);
        if (online != null) {
            return List.of(online.getGameProfile());
        }
        return List.of(server.getProfileCache().get(target).orElseThrow(ERROR_UNKNOWN_PLAYER::create));
    }
}
