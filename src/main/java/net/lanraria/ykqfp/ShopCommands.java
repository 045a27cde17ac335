/*
 * Manages one server-wide set of named shop locations shared by all players, in contrast to the
 * per-player homes. Creating and deleting entries needs permission level 2, while anyone can list
 * them or travel to one. Each handler fetches ShopStorage from the caller's level. It then changes
 * the storage, sends a payload that opens a client screen, or builds a Tempad timedoor to the
 * stored shop. All handlers catch exceptions, print the stack trace and send a translated failure.
 */
package net.lanraria.ykqfp;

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
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.ozmlf.OpenSetShopScreenPayload;
import net.lanraria.ozmlf.OpenShopListPayload;
import net.lanraria.zgegp.qypru.ShopStorage;

public class ShopCommands {
    /**
     * setloja and delloja gate on permission level 2 at the literal, so their handlers do no check
     * of their own. delloja has no bare branch and always needs a name, and a bare /loja opens the
     * list screen.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // /setloja - Nível 2
        dispatcher.register(Commands.literal("setloja")
            .requires(source -> source.hasPermission(2))
            .then(Commands.argument("name", StringArgumentType.greedyString())
                .executes(context -> {
                    String name = StringArgumentType.getString(context, "name");
                    return setShop(context, name);
                }))
            .executes(ShopCommands::openSetShopGui));

        // /delloja - Nível 2
        dispatcher.register(Commands.literal("delloja")
            .requires(source -> source.hasPermission(2))
            .then(Commands.argument("name", StringArgumentType.greedyString())
                .executes(context -> {
                    String name = StringArgumentType.getString(context, "name");
                    return delShop(context, name);
                })));
            
        // /loja
        dispatcher.register(Commands.literal("loja")
            .then(Commands.argument("name", StringArgumentType.greedyString())
                .executes(context -> {
                    String name = StringArgumentType.getString(context, "name");
                    return goShop(context, name);
                }))
            .executes(ShopCommands::openShopList));
    }

    /**
     * Turns every shared shop into a ShopEntry holding the name, the colour's int value, x, y, z
     * and the dimension id string, in the map's iteration order. No owner fields are sent, since
     * shops belong to no player.
     */
    private static int openShopList(CommandContext<CommandSourceStack> context) {
        try {
            ServerPlayer player = context.getSource().getPlayerOrException();
            ShopStorage storage = ShopStorage.get(player.serverLevel());
            Map<String, NamedGlobalVec3> shops = storage.getShops();
            
            List<OpenShopListPayload.ShopEntry> shopEntries = new ArrayList<>();
            for (Map.Entry<String, NamedGlobalVec3> entry : shops.entrySet()) {
                NamedGlobalVec3 loc = entry.getValue();
                shopEntries.add(new OpenShopListPayload.ShopEntry(
                    entry.getKey(),
                    loc.getColor().getValue(),
                    loc.getPos().x,
                    loc.getPos().y,
                    loc.getPos().z,
                    loc.getDimension().location().toString()
                ));
            }
            
            PacketDistributor.sendToPlayer(player, new OpenShopListPayload(shopEntries));
        } catch (Exception e) {
            e.printStackTrace();
            context.getSource().sendFailure(Component.translatable("lanraria.shop.error.gui", Component.translatable("lanraria.prefix"), e.getMessage()));
        }
        return 1;
    }

    /**
     * Only tells the client to open its set-shop screen, and nothing is stored here.
     */
    private static int openSetShopGui(CommandContext<CommandSourceStack> context) {
        try {
            ServerPlayer player = context.getSource().getPlayerOrException();
            PacketDistributor.sendToPlayer(player, new OpenSetShopScreenPayload());
        } catch (Exception e) {
            e.printStackTrace();
            context.getSource().sendFailure(Component.translatable("lanraria.shop.error.gui", Component.translatable("lanraria.prefix"), e.getMessage()));
        }
        return 1;
    }

    /**
     * No limit is applied, unlike for homes. The shop records the caller's position, dimension,
     * yaw and the default colour under the typed name.
     */
    private static int setShop(CommandContext<CommandSourceStack> context, String name) {
        try {
            ServerPlayer player = context.getSource().getPlayerOrException();
            ServerLevel level = player.serverLevel();
            ShopStorage storage = ShopStorage.get(level);
            
            NamedGlobalVec3 location = new NamedGlobalVec3(
                Component.literal(name),
                player.position(),
                player.level().dimension(),
                player.getYRot(),
                Color.DEFAULT
            );
            
            storage.addShop(name, location);
            context.getSource().sendSuccess(() -> Component.translatable("lanraria.shop.set", Component.translatable("lanraria.prefix"), Component.literal(name).withStyle(ChatFormatting.GOLD)), false);
        } catch (Exception e) {
            e.printStackTrace();
            context.getSource().sendFailure(Component.translatable("lanraria.shop.error.set", Component.translatable("lanraria.prefix"), e.getMessage()));
        }
        return 1;
    }

    /**
     * removeShop's boolean picks the removed or not-found message, and the result is 1 either way.
     */
    private static int delShop(CommandContext<CommandSourceStack> context, String name) {
        try {
            ServerPlayer player = context.getSource().getPlayerOrException();
            ShopStorage storage = ShopStorage.get(player.serverLevel());
            
            if (storage.removeShop(name)) {
                context.getSource().sendSuccess(() -> Component.translatable("lanraria.shop.removed", Component.translatable("lanraria.prefix"), Component.literal(name).withStyle(ChatFormatting.GOLD)), false);
            } else {
                context.getSource().sendFailure(Component.translatable("lanraria.shop.not_found", Component.translatable("lanraria.prefix"), Component.literal(name).withStyle(ChatFormatting.GOLD)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            context.getSource().sendFailure(Component.translatable("lanraria.shop.error.remove", Component.translatable("lanraria.prefix"), e.getMessage()));
        }
        return 1;
    }

    /**
     * Looks the name up directly with no colon handling, and a miss returns 0. A found shop gets a
     * timedoor in the same way as a home: owner set to the caller, entry placed at the caller,
     * then added to the level.
     */
    private static int goShop(CommandContext<CommandSourceStack> context, String name) {
        try {
            ServerPlayer player = context.getSource().getPlayerOrException();
            ShopStorage storage = ShopStorage.get(player.serverLevel());
            NamedGlobalVec3 location = storage.getShop(name);
            
            if (location == null) {
                context.getSource().sendFailure(Component.translatable("lanraria.shop.not_found", Component.translatable("lanraria.prefix"), Component.literal(name).withStyle(ChatFormatting.GOLD)));
                return 0;
            }
            
            // Lógica de teleporte
            Either<TimedoorEntity, Component> result = TimedoorEntity.Companion.getTimedoor(player.serverLevel(), location, true);
            // The left side holds the created door, and the right side holds the error component
            // used in the else branch.
            Optional<TimedoorEntity> timedoorOpt = result.left();
            
            if (timedoorOpt.isPresent()) {
                TimedoorEntity timedoor = timedoorOpt.get();
                timedoor.setOwner(player.getUUID());
                
                // Reposiciona o Timedoor na posição do jogador
                timedoor.getSizing().placeTimedoor(DoorType.ENTRY, player.position(), player.getYRot(), timedoor);
                
                player.serverLevel().addFreshEntity(timedoor);
                
                // Invokes the TimedoorEntity method tryInitReceivingPortal by reflection. If that
                // fails, only a failure message is sent, and the door remains spawned and the
                // teleporting message still follows.
                try {
                    Method initMethod = TimedoorEntity.class.getDeclaredMethod("tryInitReceivingPortal");
                    initMethod.setAccessible(true);
                    initMethod.invoke(timedoor);
                } catch (Exception e) {
                    e.printStackTrace();
                    context.getSource().sendFailure(Component.translatable("lanraria.shop.error.init_portal", Component.translatable("lanraria.prefix")));
                }
                
                context.getSource().sendSuccess(() -> Component.translatable("lanraria.shop.teleporting", Component.translatable("lanraria.prefix"), Component.literal(name).withStyle(ChatFormatting.GOLD)), false);
            } else {
                // Falls back to the shop unknown-error key when no error component is present.
                context.getSource().sendFailure(result.right().orElse(Component.translatable("lanraria.shop.error.unknown", Component.translatable("lanraria.prefix"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
            context.getSource().sendFailure(Component.translatable("lanraria.shop.error.teleport", Component.translatable("lanraria.prefix"), e.getMessage()));
        }
        // The result is 1 for every path past the not-found check, including caught exceptions.
        return 1;
    }
}
