// Stand-in for Create's backtank: the one worn is the chest slot's, as woven by the host's mixins.
package com.simibubi.create.content.equipment.armor;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.fml.loading.MixinWeaver;

public class BacktankItem extends BaseArmorItem {
    public BacktankItem(String material) {
        super(material);
    }

    public static BacktankItem getWornBy(Entity entity) {
        BacktankItem worn = entity instanceof LivingEntity living
                && living.getItemBySlot(EquipmentSlot.CHEST).getItem() instanceof BacktankItem backtank ? backtank : null;
        return MixinWeaver.atReturn(BacktankItem.class, "getWornBy", worn, entity);
    }
}
