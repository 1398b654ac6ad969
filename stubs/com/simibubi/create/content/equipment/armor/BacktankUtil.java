// Stand-in for Create's backtank air: the air each backtank stack holds.
package com.simibubi.create.content.equipment.armor;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.item.ItemStack;

public class BacktankUtil {
    private static final Map<ItemStack, Integer> AIR = new WeakHashMap<>();

    public static void setAir(ItemStack stack, int air) {
        AIR.put(stack, air);
    }

    public static boolean hasAirRemaining(ItemStack stack) {
        return AIR.getOrDefault(stack, 0) > 0;
    }
}
