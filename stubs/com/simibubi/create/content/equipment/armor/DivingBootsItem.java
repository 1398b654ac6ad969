// Stand-in for Create's diving boots, drawn in two layers: the pair worn is the feet slot's, as woven by the host's mixins.
package com.simibubi.create.content.equipment.armor;

import com.simibubi.create.foundation.item.LayeredArmorItem;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.MixinWeaver;

public class DivingBootsItem extends BaseArmorItem implements LayeredArmorItem {
    public DivingBootsItem(String material) {
        super(material);
    }

    @Override
    public String getArmorTextureLocation(LivingEntity entity, EquipmentSlot slot, ItemStack stack, int layer) {
        return textureBase + "_layer_" + layer + ".png";
    }

    public static ItemStack getWornItem(Entity entity) {
        ItemStack worn = entity instanceof LivingEntity living ? living.getItemBySlot(EquipmentSlot.FEET) : ItemStack.EMPTY;
        return MixinWeaver.atReturn(DivingBootsItem.class, "getWornItem",
                worn.getItem() instanceof DivingBootsItem ? worn : ItemStack.EMPTY, entity);
    }
}
