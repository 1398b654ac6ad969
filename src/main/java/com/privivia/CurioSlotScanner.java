package com.privivia;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

/**
 * Scans every stack of a curio slot type for an item matching a predicate.
 */
public class CurioSlotScanner {

    /**
     * Returns the first non-empty stack in the given curio slot type that matches,
     * or {@link ItemStack#EMPTY}.
     */
    public static ItemStack findInSlot(Entity entity, String slotId, Predicate<ItemStack> matcher) {
        // Only living entities can carry a curios inventory.
        if (!(entity instanceof LivingEntity living)) return ItemStack.EMPTY;

        ICuriosItemHandler capability = living.getCapability(CuriosCapability.INVENTORY);
        // Null when the entity has no curios inventory.
        if (capability == null) return ItemStack.EMPTY;

        ICurioStacksHandler stacksHandler = capability.getCurios().get(slotId);
        // Null when this slot type is not assigned to the entity, e.g. a slot left out of the
        // generated player.json.
        if (stacksHandler == null) return ItemStack.EMPTY;

        // The first match in slot order wins; empty stacks are never tested.
        int size = stacksHandler.getSlots();
        for (int i = 0; i < size; i++) {
            ItemStack stack = stacksHandler.getStacks().getStackInSlot(i);
            if (!stack.isEmpty() && matcher.test(stack)) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * Whether any stack in the given curio slot type matches.
     */
    public static boolean isWearing(Entity entity, String slotId, Predicate<ItemStack> matcher) {
        // An empty result means no match.
        return !findInSlot(entity, slotId, matcher).isEmpty();
    }

    /**
     * Like {@link #findInSlot}, but only returns a stack whose curio slot is also
     * marked to render.
     */
    public static ItemStack findVisibleInSlot(Entity entity, String slotId, Predicate<ItemStack> matcher) {
        if (!(entity instanceof LivingEntity living)) return ItemStack.EMPTY;

        ICuriosItemHandler capability = living.getCapability(CuriosCapability.INVENTORY);
        if (capability == null) return ItemStack.EMPTY;

        ICurioStacksHandler stacksHandler = capability.getCurios().get(slotId);
        if (stacksHandler == null) return ItemStack.EMPTY;

        int size = stacksHandler.getSlots();
        for (int i = 0; i < size; i++) {
            ItemStack stack = stacksHandler.getStacks().getStackInSlot(i);
            // A render list shorter than the slot count is treated as hidden for the missing
            // indexes.
            if (stacksHandler.getRenders().size() <= i || !stacksHandler.getRenders().get(i)) {
                continue; // slot is not rendered
            }
            if (!stack.isEmpty() && matcher.test(stack)) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }
}
