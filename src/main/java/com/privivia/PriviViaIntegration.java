package com.privivia;

import com.google.common.collect.Multimap;
import com.simibubi.create.AllItems;
import com.simibubi.create.content.equipment.goggles.GogglesItem;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Registers Create items, and those of optional mods when present, as curios.
 */
public class PriviViaIntegration {

    /**
     * Constant no operation curio for all items not needing custom functionality
     */
    private static final ICurioItem GENERIC_CURIO = new ICurioItem() {};

    /**
     * Diving helmet — adds the stack's enchantment attribute modifiers for the head slot to the curio's modifiers.
     */
    private static final ICurioItem DIVING_HELMET_CURIO = new ICurioItem() {

        @Override
        public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(
            SlotContext slotContext, ResourceLocation id, ItemStack stack) {

            // Starts from the default curio modifiers, then adds the helmet's enchantment
            // modifiers as if it were worn in the HEAD slot, their ids suffixed with this curio
            // slot's so they do not replace those of a helmet in the HEAD slot.
            Multimap<Holder<Attribute>, AttributeModifier> map = ICurioItem.super.getAttributeModifiers(slotContext, id, stack);
            EnchantmentHelper.forEachModifier(stack, EquipmentSlot.HEAD, (attribute, modifier) -> map.put(attribute,
                new AttributeModifier(modifier.id().withSuffix("/" + id.getPath()), modifier.amount(), modifier.operation())));
            return map;
        }
    };

    public static void registerCurios() {
        // Create core items
        CuriosApi.registerCurio(AllItems.GOGGLES.get(), GENERIC_CURIO);
        // Backtanks use the no-op curio; their role as the diving chest piece is handled by
        // NetheriteDivingCurioHandler.
        CuriosApi.registerCurio(AllItems.COPPER_BACKTANK.get(), GENERIC_CURIO);
        CuriosApi.registerCurio(AllItems.NETHERITE_BACKTANK.get(), GENERIC_CURIO);
        CuriosApi.registerCurio(AllItems.COPPER_DIVING_HELMET.get(), DIVING_HELMET_CURIO);
        CuriosApi.registerCurio(AllItems.NETHERITE_DIVING_HELMET.get(), DIVING_HELMET_CURIO);

        // Aeronautics goggles - allow equipping in accessory slot
        registerIfPresent("aeronautics", "aviators_goggles");

        // Create Stuff & Additions filling and fueling tanks — no item-specific
        // logic, so registering with the generic no-op curio is enough.
        registerIfPresent("create_sa", "small_filling_tank");
        registerIfPresent("create_sa", "medium_filling_tank");
        registerIfPresent("create_sa", "large_filling_tank");
        registerIfPresent("create_sa", "creative_filling_tank");
        registerIfPresent("create_sa", "small_fueling_tank");
        registerIfPresent("create_sa", "medium_fueling_tank");
        registerIfPresent("create_sa", "large_fueling_tank");

        registerAeronauticsGogglesWearingCheck();
    }

    /**
     * These items come from optional mods, so an id absent from the item registry is logged and
     * skipped rather than registered.
     */
    private static void registerIfPresent(String namespace, String path) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, path);
        // Checked before get() so an unknown id is never registered as a curio.
        if (!BuiltInRegistries.ITEM.containsKey(id)) {
            PriviViaMod.LOGGER.info("[PriviVia] {} not found (mod not installed?), skipping its curio registration.", id);
            return;
        }

        CuriosApi.registerCurio(BuiltInRegistries.ITEM.get(id), GENERIC_CURIO);
        PriviViaMod.LOGGER.info("[PriviVia] Registered curio support for {}.", id);
    }

    /**
     * Adds a goggles "is wearing" predicate so Aeronautics goggles in the
     * "goggles" curio slot count as worn goggles for Create.
     * Skipped silently if Aeronautics isn't installed.
     */
    private static void registerAeronauticsGogglesWearingCheck() {
        // Same id as registered above; the predicate matches stacks only by this registry key.
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("aeronautics", "aviators_goggles");
        if (!BuiltInRegistries.ITEM.containsKey(id)) {
            return;
        }

        // Only the "goggles" curio slot is searched, so these goggles in any other curio slot do
        // not count as worn.
        GogglesItem.addIsWearingPredicate(player ->
            CurioSlotScanner.isWearing(player, "goggles",
                stack -> id.equals(BuiltInRegistries.ITEM.getKey(stack.getItem()))));

        PriviViaMod.LOGGER.info("[PriviVia] Registered goggles-wearing check for {}.", id);
    }
}
