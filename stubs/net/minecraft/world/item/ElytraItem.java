// Stand-in for Minecraft's elytra item: it can always fly.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class ElytraItem extends Item {
    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        return true;
    }
}
