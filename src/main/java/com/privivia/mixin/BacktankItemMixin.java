/*
 * Extends Create's static backtank lookup. When getWornBy finds no backtank, the injection checks
 * the entity's visible Curios "back" slot and returns the backtank item found there.
 */
package com.privivia.mixin;

import com.privivia.CurioSlotScanner;
import com.simibubi.create.content.equipment.armor.BacktankItem;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BacktankItem.class)
public class BacktankItemMixin {

    @Inject(method = "getWornBy", at = @At("RETURN"), cancellable = true)
    private static void privivia$checkCuriosSlot(Entity entity, CallbackInfoReturnable<BacktankItem> cir) {
        // A non-null original result wins, so Create's own lookup always takes precedence over the
        // Curios slot.
        if (cir.getReturnValue() != null) return;

        ItemStack curioStack = CurioSlotScanner.findVisibleInSlot(entity, "back", s -> s.getItem() instanceof BacktankItem);
        if (!curioStack.isEmpty()) {
            // The method returns an item type rather than a stack, so the stack's item is cast and
            // returned.
            cir.setReturnValue((BacktankItem) curioStack.getItem());
        }
    }
}
