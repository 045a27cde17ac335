// Stand-in for Minecraft's RegistryFriendlyByteBuf: only what the lanraria mod calls.
package net.minecraft.network;

/**
 * Carries no registry access, unlike Minecraft's.
 */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
