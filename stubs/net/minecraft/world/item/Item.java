// Stand-in for Minecraft's item.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class Item {
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        return false;
    }
}
