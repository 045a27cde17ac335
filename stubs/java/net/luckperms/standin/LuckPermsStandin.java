// Stand-in for the LuckPerms plugin: only what the lanraria mod calls.
package net.luckperms.standin;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.cacheddata.CachedDataManager;
import net.luckperms.api.cacheddata.CachedPermissionData;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public final class LuckPermsStandin {
    /**
     * Permissions live only in this map and are lost on restart, unlike LuckPerms, which saves
     * them to its storage.
     */
    private static final Map<UUID, Map<String, Boolean>> PERMISSIONS = new ConcurrentHashMap<>();

    private LuckPermsStandin() {
    }

    public static void enable() {
        // A User comes back for any UUID, with an empty permission map if none was set, whereas
        // LuckPerms gives null for a user it has not loaded.
        UserManager users = proxy(UserManager.class, "getUser", new Class<?>[] {UUID.class}, args -> user((UUID) args[0]));
        LuckPerms luckPerms = proxy(LuckPerms.class, "getUserManager", new Class<?>[0], args -> users);
        try {
            Method register = LuckPermsProvider.class.getDeclaredMethod("register", LuckPerms.class);
            register.setAccessible(true);
            register.invoke(null, luckPerms);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not register the LuckPerms stand-in", e);
        }
        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, LuckPermsStandin::registerCommands);
    }

    private static User user(UUID id) {
        CachedPermissionData permissionData = proxy(CachedPermissionData.class, "getPermissionMap", new Class<?>[0],
                args -> Map.copyOf(PERMISSIONS.getOrDefault(id, Map.of())));
        CachedDataManager cachedData = proxy(CachedDataManager.class, "getPermissionData", new Class<?>[0], args -> permissionData);
        return proxy(User.class, "getCachedData", new Class<?>[0], args -> cachedData);
    }

    /**
     * Every method except the named one throws, apart from equals, hashCode and toString, while
     * LuckPerms implements all of them.
     */
    private static <T> T proxy(Class<T> type, String name, Class<?>[] parameters, Function<Object[], Object> answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            if (method.getName().equals(name) && Arrays.equals(method.getParameterTypes(), parameters)) {
                return answer.apply(args);
            }
            return switch (method.getName()) {
                case "equals" -> self == args[0];
                case "hashCode" -> System.identityHashCode(self);
                case "toString" -> "LuckPerms stand-in " + type.getSimpleName();
                default -> throw new UnsupportedOperationException("LuckPerms stand-in has no " + method.getName());
            };
        }));
    }

    private static void registerCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("lp")
                .requires(source -> source.hasPermission(4))
                .then(Commands.literal("user")
                        .then(Commands.argument("name", StringArgumentType.word())
                                .then(Commands.literal("permission")
                                        .then(Commands.literal("set")
                                                .then(Commands.argument("node", StringArgumentType.word())
                                                        .then(Commands.argument("value", BoolArgumentType.bool())
                                                                .executes(LuckPermsStandin::setPermission))))))));
    }

    private static int setPermission(CommandContext<CommandSourceStack> context) {
        String name = StringArgumentType.getString(context, "name");
        String node = StringArgumentType.getString(context, "node");
        boolean value = BoolArgumentType.getBool(context, "value");
        MinecraftServer server = context.getSource().getServer();
        ServerPlayer online = server.getPlayerList().getPlayerByName(name);
        Optional<GameProfile> profile = online != null ? Optional.of(online.getGameProfile()) : server.getProfileCache().get(name);
        if (profile.isEmpty()) {
            context.getSource().sendFailure(Component.literal("A user could not be found with the name " + name + "."));
            return 0;
        }
        PERMISSIONS.computeIfAbsent(profile.get().getId(), id -> new ConcurrentHashMap<>()).put(node, value);
        context.getSource().sendSuccess(() -> Component.literal("Set " + node + " to " + value + " for " + profile.get().getName() + "."), true);
        return 1;
    }
}
