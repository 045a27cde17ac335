// Stand-in for Minecraft's Commands: the dispatcher plus the few vanilla commands a player needs to set up a job.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Commands {
    private static final DynamicCommandExceptionType ERROR_INVALID = new DynamicCommandExceptionType(
            value -> Component.translatable("argument.id.invalid", value));
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        // Takes one online player; Minecraft's op and deop accept game-profile arguments, so
        // offline and multiple players also work.
        dispatcher.register(literal("op").requires(s -> s.hasPermission(3))
                .then(argument("targets", EntityArgument.player()).executes(ctx -> {
                    ServerPlayer target = EntityArgument.getPlayer(ctx, "targets");
                    ctx.getSource().getServer().op(target.getGameProfile());
                    ctx.getSource().sendSuccess(() -> Component.translatable("commands.op.success", target.getName()), true);
                    return 1;
                })));
        dispatcher.register(literal("deop").requires(s -> s.hasPermission(3))
                .then(argument("targets", EntityArgument.player()).executes(ctx -> {
                    ServerPlayer target = EntityArgument.getPlayer(ctx, "targets");
                    ctx.getSource().getServer().deop(target.getGameProfile());
                    ctx.getSource().sendSuccess(() -> Component.translatable("commands.deop.success", target.getName()), true);
                    return 1;
                })));
        dispatcher.register(literal("tp").requires(s -> s.hasPermission(2))
                .then(argument("x", number()).then(argument("y", number()).then(argument("z", number()).executes(ctx -> {
                    ServerPlayer player = ctx.getSource().getPlayerOrException();
                    // Pitch is reset to 0 and coordinates must be absolute numbers; Minecraft
                    // keeps the current pitch and also accepts ~ and ^ offsets.
                    player.teleportTo(player.serverLevel(), ctx.getArgument("x", Double.class), ctx.getArgument("y", Double.class),
                            ctx.getArgument("z", Double.class), player.getYRot(), 0);
                    return 1;
                })))));
        dispatcher.register(literal("give").requires(s -> s.hasPermission(2))
                .then(argument("targets", EntityArgument.player()).then(argument("item", id())
                        .executes(ctx -> give(ctx, 1))
                        .then(argument("count", number()).executes(ctx -> give(ctx, ctx.getArgument("count", Double.class).intValue()))))));
        dispatcher.register(literal("effect").requires(s -> s.hasPermission(2))
                .then(literal("give").then(argument("targets", EntityArgument.player()).then(argument("effect", id())
                        .executes(ctx -> effect(ctx, 30, 0))
                        .then(argument("seconds", number()).executes(ctx -> effect(ctx, ctx.getArgument("seconds", Double.class).intValue(), 0))
                                .then(argument("amplifier", number()).executes(ctx -> effect(ctx,
                                        ctx.getArgument("seconds", Double.class).intValue(), ctx.getArgument("amplifier", Double.class).intValue()))))))));
        dispatcher.register(literal("time").requires(s -> s.hasPermission(2))
                .then(literal("set").then(argument("time", StringArgumentType.word()).executes(ctx -> {
                    String value = StringArgumentType.getString(ctx, "time");
                    // Only day, night, midnight and plain tick counts are read; Minecraft also
                    // accepts noon and values with d, s or t units.
                    long time = value.equals("day") ? 1000 : value.equals("night") ? 13000 : value.equals("midnight") ? 18000 : parse(value);
                    ctx.getSource().getServer().getAllLevels().forEach(level -> level.setDayTime(time));
                    ctx.getSource().sendSuccess(() -> Component.translatable("commands.time.set", time), true);
                    return 1;
                }))));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    public void performPrefixedCommand(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            // Sent unstyled with only the exception text; Minecraft colours it red and adds the
            // failing part of the input.
            source.sendFailure(Component.literal(e.getMessage()));
        } catch (RuntimeException e) {
            source.sendFailure(Component.translatable("command.failed"));
            e.printStackTrace();
        }
    }

    private static ArgumentType<Double> number() {
        return reader -> {
            String word = reader.readUnquotedString();
            try {
                return Double.parseDouble(word);
            } catch (NumberFormatException e) {
                throw ERROR_INVALID.create(word);
            }
        };
    }

    private static ArgumentType<String> id() {
        return reader -> {
            int start = reader.getCursor();
            while (reader.canRead() && reader.peek() != ' ') {
                reader.skip();
            }
            return reader.getString().substring(start, reader.getCursor());
        };
    }

    private static long parse(String value) throws CommandSyntaxException {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw ERROR_INVALID.create(value);
        }
    }

    private static <T> T lookup(net.minecraft.core.Registry<T> registry, String id) throws CommandSyntaxException {
        ResourceLocation location = ResourceLocation.tryParse(id);
        T value = location == null ? null : registry.get(location);
        if (value == null) {
            throw ERROR_INVALID.create(id);
        }
        return value;
    }

    private static int give(CommandContext<CommandSourceStack> ctx, int count) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.getPlayer(ctx, "targets");
        Item item = lookup(BuiltInRegistries.ITEM, ctx.getArgument("item", String.class));
        ItemStack stack = new ItemStack(item, count);
        // The whole count goes in one stack; Minecraft splits it into stacks of the item's maximum
        // size, drops what does not fit and rejects huge counts.
        target.getInventory().add(stack);
        ctx.getSource().sendSuccess(() -> Component.translatable("commands.give.success.single", count, stack.getDisplayName(), target.getName()), true);
        return 1;
    }

    private static int effect(CommandContext<CommandSourceStack> ctx, int seconds, int amplifier) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.getPlayer(ctx, "targets");
        ResourceLocation id = ResourceLocation.tryParse(ctx.getArgument("effect", String.class));
        MobEffect effect = lookup(BuiltInRegistries.MOB_EFFECT, ctx.getArgument("effect", String.class));
        boolean added = target.addEffect(new MobEffectInstance(BuiltInRegistries.MOB_EFFECT.getHolder(id).orElseThrow(), seconds * 20, amplifier));
        if (!added) {
            ctx.getSource().sendFailure(Component.translatable("commands.effect.give.failed"));
            return 0;
        }
        ctx.getSource().sendSuccess(() -> Component.translatable("commands.effect.give.success.single",
                Component.translatable(effect.getDescriptionId()), target.getName()), true);
        return 1;
    }
}
