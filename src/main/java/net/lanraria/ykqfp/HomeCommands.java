/*
 * Registers the player commands that save, delete, list and travel to per-player named locations,
 * plus an operator command that opens another player's list. Each handler resolves the calling
 * ServerPlayer and fetches HomeStorage from that player's level. It then does one of three things:
 * changes the storage, sends a payload so the client opens a screen, or builds a Tempad timedoor
 * that leads to the stored location. Names are greedy strings, so they may hold spaces and colons,
 * and goHome gives a colon its own meaning. Every handler catches exceptions, prints the stack
 * trace and sends a translated failure to the command source.
 */
package net.lanraria.ykqfp;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.datafixers.util.Either;
import com.teamresourceful.resourcefullib.common.color.Color;

import earth.terrarium.tempad.api.locations.NamedGlobalVec3;
import earth.terrarium.tempad.api.sizing.DoorType;
import earth.terrarium.tempad.common.entity.TimedoorEntity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.GameProfileArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.ozmlf.OpenHomeListPayload;
import net.lanraria.ozmlf.OpenSetHomePayload;
import net.lanraria.rubum.HomeLimits;
import net.lanraria.zgegp.qypru.HomeStorage;

public class HomeCommands {
    /**
     * Each literal gets an argument branch and, except dev_home, a bare branch that brigadier runs
     * when nothing follows the literal. greedyString takes the whole rest of the input, so "/home
     * my base" passes "my base". dev_home checks permission level 2 on the literal itself, so its
     * handler does no further check.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // /sethome - Command or GUI
        dispatcher.register(Commands.literal("sethome")
            .then(Commands.argument("name", StringArgumentType.greedyString())
                .executes(context -> {
                    String name = StringArgumentType.getString(context, "name");
                    return setHome(context, name);
                }))
            .executes(HomeCommands::openSetHomeGui));

        // /delhome
        dispatcher.register(Commands.literal("delhome")
            .then(Commands.argument("name", StringArgumentType.greedyString())
                .executes(context -> {
                    // The argument branch removes the named home, while a bare /delhome falls back
                    // to the fixed name "home".
                    String name = StringArgumentType.getString(context, "name");
                    return delHome(context, name);
                }))
            .executes(context -> delHome(context, "home")));
            
        // /home
        dispatcher.register(Commands.literal("home")
            .then(Commands.argument("name", StringArgumentType.greedyString())
                .executes(context -> {
                    // A named /home teleports, while a bare /home opens the list screen instead.
                    String name = StringArgumentType.getString(context, "name");
                    return goHome(context, name);
                }))
            .executes(HomeCommands::openHomeList));

        // /dev_home - Admin command
        dispatcher.register(Commands.literal("dev_home")
            .requires(source -> source.hasPermission(2))
            .then(Commands.argument("target", GameProfileArgument.gameProfile())
                .executes(HomeCommands::openDevHomeList)));
    }

    /**
     * Flattens each stored home into a HomeEntry holding the key, the colour's int value, x, y, z
     * and the dimension id as a string such as "minecraft:overworld". This way the client payload
     * needs no NamedGlobalVec3. Entries follow the iteration order of the map that getHomes
     * returns. An empty map still sends the payload with an empty list.
     */
    private static int openHomeList(CommandContext<CommandSourceStack> context) {
        try {
            ServerPlayer player = context.getSource().getPlayerOrException();
            HomeStorage storage = HomeStorage.get(player.serverLevel());
            Map<String, NamedGlobalVec3> homes = storage.getHomes(player.getUUID());
            
            List<OpenHomeListPayload.HomeEntry> homeEntries = new ArrayList<>();
            for (Map.Entry<String, NamedGlobalVec3> entry : homes.entrySet()) {
                NamedGlobalVec3 loc = entry.getValue();
                homeEntries.add(new OpenHomeListPayload.HomeEntry(
                    entry.getKey(),
                    loc.getColor().getValue(),
                    loc.getPos().x,
                    loc.getPos().y,
                    loc.getPos().z,
                    loc.getDimension().location().toString()
                ));
            }
            
            // The owner UUID and name travel with the list, which lets the same payload serve
            // dev_home, where the owner is someone other than the receiver.
            PacketDistributor.sendToPlayer(player, new OpenHomeListPayload(homeEntries, player.getUUID(), player.getName().getString()));
        } catch (Exception e) {
            e.printStackTrace();
            context.getSource().sendFailure(Component.translatable("lanraria.home.error.gui", Component.translatable("lanraria.prefix"), e.getMessage()));
        }
        // Returns 1 even after a caught exception, so only the chat message tells the caller that
        // something failed.
        return 1;
    }

    /**
     * Only asks the client to open its set-home screen, and nothing is stored here.
     */
    private static int openSetHomeGui(CommandContext<CommandSourceStack> context) {
        try {
            ServerPlayer player = context.getSource().getPlayerOrException();
            PacketDistributor.sendToPlayer(player, new OpenSetHomePayload());
        } catch (Exception e) {
            e.printStackTrace();
            context.getSource().sendFailure(
                Component.translatable("lanraria.home.error.gui", 
                    Component.translatable("lanraria.prefix"), 
                    e.getMessage()));
        }
        return 1;
    }

    /**
     * Runs the HomeLimits check before building anything, so a refused request leaves storage
     * untouched. The stored value takes the caller's position, dimension, yaw and the default
     * colour, with the name as a literal component. The plain name string is the storage key.
     */
    private static int setHome(CommandContext<CommandSourceStack> context, String name) {
        try {
            ServerPlayer player = context.getSource().getPlayerOrException();
            ServerLevel level = player.serverLevel();
            HomeStorage storage = HomeStorage.get(level);
            
            // Verificar limite de homes antes de criar
            HomeLimits.HomeLimitCheck limitCheck = HomeLimits.checkHomeCreation(player, storage, name);
            // Returning 0 here, unlike the 1 returned on success, reports a failed command result
            // to brigadier.
            if (!limitCheck.allowed()) {
                context.getSource().sendFailure(HomeLimits.createLimitReachedMessage(limitCheck));
                return 0;
            }
            
            NamedGlobalVec3 location = new NamedGlobalVec3(
                Component.literal(name),
                player.position(),
                player.level().dimension(),
                player.getYRot(),
                Color.DEFAULT
            );
            
            storage.addHome(player.getUUID(), name, location);
            context.getSource().sendSuccess(() -> Component.translatable("lanraria.home.set", Component.translatable("lanraria.prefix"), Component.literal(name).withStyle(ChatFormatting.GOLD)), false);
        } catch (Exception e) {
            e.printStackTrace();
            context.getSource().sendFailure(Component.translatable("lanraria.home.error.set", Component.translatable("lanraria.prefix"), e.getMessage()));
        }
        return 1;
    }

    /**
     * removeHome's boolean picks the removed or not-found message, and both paths still return 1.
     */
    private static int delHome(CommandContext<CommandSourceStack> context, String name) {
        try {
            ServerPlayer player = context.getSource().getPlayerOrException();
            ServerLevel level = player.serverLevel();
            HomeStorage storage = HomeStorage.get(level);
            
            if (storage.removeHome(player.getUUID(), name)) {
                context.getSource().sendSuccess(() -> Component.translatable("lanraria.home.removed", Component.translatable("lanraria.prefix"), Component.literal(name).withStyle(ChatFormatting.GOLD)), false);
            } else {
                context.getSource().sendFailure(Component.translatable("lanraria.home.not_found", Component.translatable("lanraria.prefix"), Component.literal(name).withStyle(ChatFormatting.GOLD)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            context.getSource().sendFailure(Component.translatable("lanraria.home.error.remove", Component.translatable("lanraria.prefix"), e.getMessage()));
        }
        return 1;
    }

    /**
     * The profile argument can resolve several profiles, but only the first is used. Homes are
     * read by that profile's UUID, so the target does not need to be online. The list goes to the
     * operator, while the owner fields in the payload come from the target.
     */
    private static int openDevHomeList(CommandContext<CommandSourceStack> context) {
        try {
            ServerPlayer player = context.getSource().getPlayerOrException();
            Collection<GameProfile> profiles = GameProfileArgument.getGameProfiles(context, "target");
            
            // An empty profile collection stops here with result 0 before storage is read.
            if (profiles.isEmpty()) {
                context.getSource().sendFailure(Component.literal("Jogador não encontrado."));
                return 0;
            }
            
            GameProfile target = profiles.iterator().next();
            HomeStorage storage = HomeStorage.get(player.serverLevel());
            Map<String, NamedGlobalVec3> homes = storage.getHomes(target.getId());
            
            List<OpenHomeListPayload.HomeEntry> homeEntries = new ArrayList<>();
            for (Map.Entry<String, NamedGlobalVec3> entry : homes.entrySet()) {
                NamedGlobalVec3 loc = entry.getValue();
                homeEntries.add(new OpenHomeListPayload.HomeEntry(
                    entry.getKey(),
                    loc.getColor().getValue(),
                    loc.getPos().x,
                    loc.getPos().y,
                    loc.getPos().z,
                    loc.getDimension().location().toString()
                ));
            }
            
            PacketDistributor.sendToPlayer(player, new OpenHomeListPayload(homeEntries, target.getId(), target.getName()));
        } catch (Exception e) {
            e.printStackTrace();
            context.getSource().sendFailure(Component.translatable("lanraria.home.error.gui", Component.translatable("lanraria.prefix"), e.getMessage()));
        }
        return 1;
    }

    /**
     * A name containing a colon, unless it is one of the caller's own homes, is read as
     * "player:home" and needs permission level 2. Otherwise the name is looked up among the
     * caller's own homes.
     */
    private static int goHome(CommandContext<CommandSourceStack> context, String name) {
        try {
            ServerPlayer player = context.getSource().getPlayerOrException();
            ServerLevel level = player.serverLevel();
            HomeStorage storage = HomeStorage.get(level);
            
            // Verificar se é o formato [player:home]
            UUID targetUUID = player.getUUID();
            // Both values start as the caller's own UUID and the full typed name, so no colon, or
            // an own home that matches, needs no further work.
            String homeName = name;
            
            // The caller's own homes are checked first, so an own home literally named "p1:base"
            // wins over reading it as player p1's home "base".
            if (name.contains(":") && storage.getHome(targetUUID, name) == null) {
                // Verificar permissão de nível 2 (OP)
                if (!player.hasPermissions(2)) {
                    context.getSource().sendFailure(Component.literal("§cVocê não tem permissão para visitar homes de outros jogadores."));
                    return 0;
                }
                
                // Separar nome do jogador e nome da home
                String[] parts = name.split(":", 2);
                // The split uses limit 2, so later colons stay in the home name: "p1:farm:north"
                // gives player "p1" and home "farm:north".
                String targetName = parts[0];
                homeName = parts[1];
                
                // Tentar buscar o jogador pelo nome
                ServerPlayer targetPlayer = context.getSource().getServer().getPlayerList().getPlayerByName(targetName);
                // Online players are searched first, then the server's profile cache for offline
                // players. A name found in neither ends with result 0.
                if (targetPlayer != null) {
                    targetUUID = targetPlayer.getUUID();
                } else {
                    // Tentar buscar offline pelo GameProfileCache
                    Optional<GameProfile> profile = context.getSource().getServer().getProfileCache().get(targetName);
                    if (profile.isPresent()) {
                        targetUUID = profile.get().getId();
                    } else {
                        context.getSource().sendFailure(Component.literal("§cJogador não encontrado: " + targetName));
                        return 0;
                    }
                }
            }
            
            // The lookup uses the resolved owner and the home part of the name, and a miss returns
            // 0 with the home part shown in the message.
            NamedGlobalVec3 location = storage.getHome(targetUUID, homeName);
            
            if (location == null) {
                context.getSource().sendFailure(Component.translatable("lanraria.home.not_found", Component.translatable("lanraria.prefix"), Component.literal(homeName).withStyle(ChatFormatting.GOLD)));
                return 0;
            }
            
            // Lógica de teleporte
            Either<TimedoorEntity, Component> result = TimedoorEntity.Companion.getTimedoor(level, location, true);
            // The Either's left side holds the new door, and its right side holds an error
            // component that is used when no door was made.
            Optional<TimedoorEntity> timedoorOpt = result.left();
            
            if (timedoorOpt.isPresent()) {
                TimedoorEntity timedoor = timedoorOpt.get();
                // The door's owner is always the caller, including when visiting another player's
                // home.
                timedoor.setOwner(player.getUUID());
                
                // Reposiciona o Timedoor na posição do jogador
                // Places the entry door at the caller's position and yaw before adding it to the
                // world.
                timedoor.getSizing().placeTimedoor(DoorType.ENTRY, player.position(), player.getYRot(), timedoor);
                
                // The entity is added to the caller's level only after placement, so it appears at
                // the entry position.
                level.addFreshEntity(timedoor);
                
                try {
                    // tryInitReceivingPortal is looked up on TimedoorEntity and made accessible
                    // before it is invoked. If this throws, a failure is sent but the door stays
                    // in the world and the teleporting message below is still sent.
                    Method initMethod = TimedoorEntity.class.getDeclaredMethod("tryInitReceivingPortal");
                    initMethod.setAccessible(true);
                    initMethod.invoke(timedoor);
                } catch (Exception e) {
                    e.printStackTrace();
                    context.getSource().sendFailure(Component.translatable("lanraria.home.error.init_portal", Component.translatable("lanraria.prefix")));
                }
                
                // The message shows the name exactly as typed, including any "player:" prefix.
                context.getSource().sendSuccess(() -> Component.translatable("lanraria.home.teleporting", Component.translatable("lanraria.prefix"), Component.literal(name).withStyle(ChatFormatting.GOLD)), false);
            } else {
                // When the Either carries no error component, the generic unknown-error key is
                // sent instead.
                context.getSource().sendFailure(result.right().orElse(Component.translatable("lanraria.home.error.unknown", Component.translatable("lanraria.prefix"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
            context.getSource().sendFailure(
                Component.translatable("lanraria.home.error.teleport", 
                    Component.translatable("lanraria.prefix"), 
                    e.getMessage()));
        }
        return 1;
    }
}
