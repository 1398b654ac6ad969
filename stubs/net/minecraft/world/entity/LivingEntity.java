// Stand-in for Minecraft's living entity: armor slots, persistent data and capabilities.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.EntityCapability;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;

public class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final CompoundTag persistentData = new CompoundTag();

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
        // Posts on every set; NeoForge posts it during the tick, only when a slot changed.
        NeoForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this));
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public <T> T getCapability(EntityCapability<T, Void> capability) {
        return capability.getCapability(this);
    }
}
