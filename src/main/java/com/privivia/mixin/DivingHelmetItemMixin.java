/*
 * Extends Create's diving helmet lookup. Only when getWornItem returns an empty stack does the
 * injection search the Curios "head" slot, and it returns that stack.
 */
package com.privivia.mixin;

import com.privivia.CurioSlotScanner;
import com.simibubi.create.content.equipment.armor.DivingHelmetItem;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DivingHelmetItem.class)
public class DivingHelmetItemMixin {

    @Inject(method = "getWornItem", at = @At("RETURN"), cancellable = true)
    private static void privivia$checkCuriosSlot(Entity entity, CallbackInfoReturnable<ItemStack> cir) {
        // A non-empty original result is kept, so Create's own lookup takes precedence over the
        // Curios slot.
        if (!cir.getReturnValue().isEmpty()) return;

        // This lookup uses findInSlot, not the findVisibleInSlot call used by the renderer for the
        // same "head" slot.
        ItemStack curioStack = CurioSlotScanner.findInSlot(entity, "head", s -> s.getItem() instanceof DivingHelmetItem);
        if (!curioStack.isEmpty()) {
            cir.setReturnValue(curioStack);
        }
    }
}
