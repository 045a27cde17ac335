// Stand-in for Minecraft's DamageType: only what the lanraria mod calls.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
