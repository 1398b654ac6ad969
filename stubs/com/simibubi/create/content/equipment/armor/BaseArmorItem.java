// Stand-in for Create's armor item: drawn with its material's armor texture.
package com.simibubi.create.content.equipment.armor;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class BaseArmorItem extends Item {
    protected final String textureBase;

    public BaseArmorItem(String material) {
        this.textureBase = "create:textures/models/armor/" + material + "_diving";
    }

    public ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, Object layer, boolean innerModel) {
        return ResourceLocation.parse(textureBase + "_layer_1.png");
    }
}
