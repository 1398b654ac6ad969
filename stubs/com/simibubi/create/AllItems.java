// Stand-in for Create's items: the equipment the mod reads, registered as create:<name>.
package com.simibubi.create;

import java.util.function.Supplier;

import com.simibubi.create.content.equipment.armor.BacktankItem;
import com.simibubi.create.content.equipment.armor.DivingBootsItem;
import com.simibubi.create.content.equipment.armor.DivingHelmetItem;
import com.simibubi.create.content.equipment.armor.NetheriteDivingHandler;
import com.simibubi.create.content.equipment.goggles.GogglesItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class AllItems {
    public static final Supplier<GogglesItem> GOGGLES = register("goggles", new GogglesItem());
    public static final Supplier<BacktankItem> COPPER_BACKTANK = register("copper_backtank", new BacktankItem("copper"));
    public static final Supplier<BacktankItem> NETHERITE_BACKTANK = register("netherite_backtank", new BacktankItem("netherite"));
    public static final Supplier<DivingHelmetItem> COPPER_DIVING_HELMET = register("copper_diving_helmet", new DivingHelmetItem("copper"));
    public static final Supplier<DivingHelmetItem> NETHERITE_DIVING_HELMET = register("netherite_diving_helmet", new DivingHelmetItem("netherite"));
    public static final Supplier<DivingBootsItem> COPPER_DIVING_BOOTS = register("copper_diving_boots", new DivingBootsItem("copper"));
    public static final Supplier<DivingBootsItem> NETHERITE_DIVING_BOOTS = register("netherite_diving_boots", new DivingBootsItem("netherite"));

    private static <T extends Item> Supplier<T> register(String name, T item) {
        BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("create", name), item);
        // Each netherite item is bound to the tag in code when it is registered; in Minecraft,
        // item tags are filled from data pack tag files instead.
        if (name.startsWith("netherite")) BuiltInRegistries.ITEM.getTag(NetheriteDivingHandler.NETHERITE_ARMOR).add(item);
        return () -> item;
    }
}
