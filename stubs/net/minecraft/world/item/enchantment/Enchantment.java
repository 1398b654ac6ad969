// Stand-in for an enchantment: the attribute modifier it gives in one equipment slot.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record Enchantment(EquipmentSlot slot, Holder<Attribute> attribute, AttributeModifier modifier) {
}
