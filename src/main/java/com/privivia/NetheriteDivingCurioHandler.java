/*
 * Recomputes whether a living entity wears a full netherite diving set and switches Create's fire
 * immunity to match. Equipment-change and curio-change events both call recompute, which builds a
 * four-bit mask from per-piece checks that look at the vanilla armor slot first and then, except
 * for the legs, at curio slots. The mask is cached in the entity's persistent data, so
 * setFireImmune runs only when the mask changes or was never stored.
 */
package com.privivia;

import com.simibubi.create.content.equipment.armor.BacktankUtil;
import com.simibubi.create.content.equipment.armor.NetheriteDivingHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;

import top.theillusivec4.curios.api.event.CurioChangeEvent;

/**
 * Keeps Create's netherite diving fire immunity in sync with the four pieces
 * (head/chest/legs/boots) the entity is wearing, checking vanilla armor slots
 * and the "head", "back"/"tank" and "boots" curio slots. Full set -> immune,
 * any subset -> not. The chest piece is satisfied by a netherite backtank with
 * air remaining or by any item in the create_sa:netherite_chest_substitute tag.
 */
public class NetheriteDivingCurioHandler {

    /**
     * One bit per armor slot index; the mask equals this only when all four pieces were found.
     */
    private static final byte FULL_SET = 0b1111;
    private static final TagKey<Item> NETHERITE_CHEST_SUBSTITUTE =
        ItemTags.create(ResourceLocation.fromNamespaceAndPath("create_sa", "netherite_chest_substitute"));

    public static void register() {
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, LivingEquipmentChangeEvent.class,
                event -> recompute(event.getEntity()));

        NeoForge.EVENT_BUS.addListener(CurioChangeEvent.class, event -> recompute(event.getEntity()));
    }

    private static void recompute(LivingEntity entity) {
        byte bits = 0;

        // Each bit is 1 shifted by the slot's index; for example, helmet, leggings and boots
        // without a chest piece leave the CHEST bit clear, so the mask differs from FULL_SET and
        // immunity is turned off.
        if (hasDivingHelmet(entity)) bits |= 1 << EquipmentSlot.HEAD.getIndex();
        if (hasPressurizedBacktank(entity)) bits |= 1 << EquipmentSlot.CHEST.getIndex();
        // Leggings are read only from the vanilla LEGS slot; no curio slot is scanned for them.
        if (NetheriteDivingHandler.isNetheriteArmor(entity.getItemBySlot(EquipmentSlot.LEGS))) {
            bits |= 1 << EquipmentSlot.LEGS.getIndex();
        }
        if (hasDivingBoots(entity)) bits |= 1 << EquipmentSlot.FEET.getIndex();

        CompoundTag data = entity.getPersistentData();
        // getByte yields 0 for a missing key, so without the contains check an entity wearing
        // nothing would never have its mask stored or its immunity cleared on its first recompute.
        byte previous = data.getByte("CreateNetheriteDivingBits");
        if (previous == bits && data.contains("CreateNetheriteDivingBits")) {
            return;
        }

        data.putByte("CreateNetheriteDivingBits", bits);
        // Immunity is set only for the full mask; any partial or empty set clears it.
        NetheriteDivingHandler.setFireImmune(entity, bits == FULL_SET);
    }

    // --- Per-piece checks (vanilla armor slot first, then curio fallback) ---

    private static boolean hasDivingHelmet(LivingEntity entity) {
        if (NetheriteDivingHandler.isNetheriteDivingHelmet(entity.getItemBySlot(EquipmentSlot.HEAD))) return true;
        return CurioSlotScanner.isWearing(entity, "head", NetheriteDivingHandler::isNetheriteDivingHelmet);
    }

    private static boolean hasDivingBoots(LivingEntity entity) {
        if (NetheriteDivingHandler.isNetheriteArmor(entity.getItemBySlot(EquipmentSlot.FEET))) return true;
        return CurioSlotScanner.isWearing(entity, "boots", NetheriteDivingHandler::isNetheriteArmor);
    }

    private static boolean hasPressurizedBacktank(LivingEntity entity) {
        if (satisfiesChestPiece(entity.getItemBySlot(EquipmentSlot.CHEST))) return true;
        // Falls back to the back curio slot, then the tank slot, stopping at the first match.
        return CurioSlotScanner.isWearing(entity, "back", NetheriteDivingCurioHandler::satisfiesChestPiece)
            || CurioSlotScanner.isWearing(entity, "tank", NetheriteDivingCurioHandler::satisfiesChestPiece);
    }

    private static boolean satisfiesChestPiece(ItemStack stack) {
        if (stack.is(NETHERITE_CHEST_SUBSTITUTE)) return true;
        // A tagged substitute counts whatever its air, while a netherite backtank counts only
        // while it still holds air.
        return NetheriteDivingHandler.isNetheriteBacktank(stack) && BacktankUtil.hasAirRemaining(stack);
    }
}
