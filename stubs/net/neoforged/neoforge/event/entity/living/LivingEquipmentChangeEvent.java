// Stand-in for NeoForge's equipment change event.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

/**
 * Carries only the entity, unlike NeoForge's, which also gives the slot and the old and new
 * stacks.
 */
public class LivingEquipmentChangeEvent extends Event {
    private final LivingEntity entity;

    public LivingEquipmentChangeEvent(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getEntity() {
        return entity;
    }
}
