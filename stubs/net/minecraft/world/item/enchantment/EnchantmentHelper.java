// Stand-in for Minecraft's enchantment helper.
package net.minecraft.world.item.enchantment;

import java.util.function.BiConsumer;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static void forEachModifier(ItemStack stack, EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
        for (Enchantment enchantment : stack.getEnchantments()) {
            // This stub matches one exact slot only, while Minecraft tests the enchantment's slot
            // groups, which can span several slots.
            if (enchantment.slot() == slot) action.accept(enchantment.attribute(), enchantment.modifier());
        }
    }
}
