// Stand-in for Minecraft's DamageSources: only what the lanraria mod and the host call.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource generic() {
        return new DamageSource(Holder.direct(DamageTypes.GENERIC), null, null);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(Holder.direct(DamageTypes.PLAYER_ATTACK), player, player);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource(Holder.direct(DamageTypes.MOB_ATTACK), mob, mob);
    }
}
