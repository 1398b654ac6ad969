package com.privivia.mixin.client;

import com.privivia.CurioSlotScanner;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Makes elytra flight work when an elytra is in a Curios "elytra" slot.
 *
 * getItemBySlot only checks the vanilla equipment slots, so an elytra worn in a
 * Curios slot is never found.  We redirect the getItemBySlot call in aiStep and
 * fall back to a Curios scan when the vanilla stack cannot fly.
 */
@Mixin(LocalPlayer.class)
public class LocalPlayerElytraMixin {

    /**
     * With no ordinal given, this replaces every getItemBySlot call in aiStep, so the Curios
     * fallback runs for whatever slot is passed.
     */
    @Redirect(
            method = "aiStep",
            at = @At(value = "INVOKE",
                     target = "getItemBySlot"
                            + "(Lnet/minecraft/world/entity/EquipmentSlot;)"
                            + "Lnet/minecraft/world/item/ItemStack;")
    )
    private ItemStack privivia$checkCuriosSlot(LocalPlayer player, EquipmentSlot slot) {
        ItemStack vanillaStack = player.getItemBySlot(slot);
        // A flyable vanilla stack wins; Curios is scanned only when it cannot fly.
        if (vanillaStack.canElytraFly(player)) return vanillaStack;

        ItemStack curioStack = CurioSlotScanner.findInSlot(player, "elytra",
                s -> s.canElytraFly(player));
        // If no curio can fly, callers get the vanilla stack unchanged.
        return curioStack.isEmpty() ? vanillaStack : curioStack;
    }
}
