// Stand-in for Curios' event posted when a curio stack changes.
package top.theillusivec4.curios.api.event;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

public class CurioChangeEvent extends Event {
    private final LivingEntity entity;

    public CurioChangeEvent(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getEntity() {
        return entity;
    }
}
