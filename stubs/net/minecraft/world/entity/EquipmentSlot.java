// Stand-in for Minecraft's armor equipment slots.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    FEET, LEGS, CHEST, HEAD;

    public int getIndex() {
        return ordinal();
    }
}
