// Stand-in for Create's netherite diving gear: which stacks are netherite pieces, and the fire immunity it grants.
package com.simibubi.create.content.equipment.armor;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class NetheriteDivingHandler {
    public static final TagKey<Item> NETHERITE_ARMOR = ItemTags.create(ResourceLocation.fromNamespaceAndPath("create", "netherite_armor"));
    private static final String FIRE_IMMUNE_KEY = "CreateNetheriteDivingFireImmune";

    public static boolean isNetheriteArmor(ItemStack stack) {
        return stack.is(NETHERITE_ARMOR);
    }

    public static boolean isNetheriteDivingHelmet(ItemStack stack) {
        return stack.getItem() instanceof DivingHelmetItem && isNetheriteArmor(stack);
    }

    public static boolean isNetheriteBacktank(ItemStack stack) {
        return stack.getItem() instanceof BacktankItem && isNetheriteArmor(stack);
    }

    public static void setFireImmune(LivingEntity entity, boolean fireImmune) {
        entity.getPersistentData().putByte(FIRE_IMMUNE_KEY, (byte) (fireImmune ? 1 : 0));
    }

    public static boolean isFireImmune(LivingEntity entity) {
        return entity.getPersistentData().getByte(FIRE_IMMUNE_KEY) == 1;
    }
}
