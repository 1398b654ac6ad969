// Stand-in for Create's diving helmet: the one worn is the head slot's, as woven by the host's mixins.
package com.simibubi.create.content.equipment.armor;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.MixinWeaver;

public class DivingHelmetItem extends BaseArmorItem {
    public DivingHelmetItem(String material) {
        super(material);
    }

    public static ItemStack getWornItem(Entity entity) {
        ItemStack worn = entity instanceof LivingEntity living ? living.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY;
        return MixinWeaver.atReturn(DivingHelmetItem.class, "getWornItem",
                worn.getItem() instanceof DivingHelmetItem ? worn : ItemStack.EMPTY, entity);
    }
}
