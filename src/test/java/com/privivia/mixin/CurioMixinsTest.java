/*
 * Checks the mixins that make Create's worn-item lookups and the player's elytra flight also use
 * curio slots. The host is built once before all tests, which applies the mixins, and each test
 * uses its own LocalPlayer. In the backtank, boots and helmet tests an item in the vanilla armor
 * slot takes priority over the curio one.
 */
package com.privivia.mixin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.AllItems;
import com.simibubi.create.content.equipment.armor.BacktankItem;
import com.simibubi.create.content.equipment.armor.DivingBootsItem;
import com.simibubi.create.content.equipment.armor.DivingHelmetItem;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInHost;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.common.CuriosInventory;

class CurioMixinsTest {
    @BeforeAll
    static void start() {
        new StandInHost("create", "curios");
    }

    @Test
    void backtankInTheVisibleBackSlotIsWornUnlessTheChestHasOne() {
        LocalPlayer player = new LocalPlayer();
        var back = CuriosInventory.attach(player).addSlot("back", 1);
        back.setStackInSlot(0, new ItemStack(AllItems.COPPER_BACKTANK.get()));
        // With the chest empty, the copper backtank in the visible back slot is the one worn.
        assertSame(AllItems.COPPER_BACKTANK.get(), BacktankItem.getWornBy(player));

        // Once the back slot is hidden, its backtank no longer counts.
        back.getRenders().set(0, false);
        assertNull(BacktankItem.getWornBy(player));

        // A backtank in the chest wins even with the back slot shown again, so the netherite one
        // is returned, not the copper.
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(AllItems.NETHERITE_BACKTANK.get()));
        back.getRenders().set(0, true);
        assertSame(AllItems.NETHERITE_BACKTANK.get(), BacktankItem.getWornBy(player));
    }

    @Test
    void divingBootsAndHelmetInCurioSlotsAreWornUnlessTheArmorSlotHasThem() {
        LocalPlayer player = new LocalPlayer();
        CuriosInventory inventory = CuriosInventory.attach(player);
        ItemStack curioBoots = new ItemStack(AllItems.COPPER_DIVING_BOOTS.get());
        ItemStack curioHelmet = new ItemStack(AllItems.COPPER_DIVING_HELMET.get());
        inventory.addSlot("boots", 1).setStackInSlot(0, curioBoots);
        inventory.addSlot("head", 1).setStackInSlot(0, curioHelmet);
        // assertSame shows the exact curio stack is returned, not a copy.
        assertSame(curioBoots, DivingBootsItem.getWornItem(player));
        assertSame(curioHelmet, DivingHelmetItem.getWornItem(player));

        ItemStack boots = new ItemStack(AllItems.NETHERITE_DIVING_BOOTS.get());
        ItemStack helmet = new ItemStack(AllItems.NETHERITE_DIVING_HELMET.get());
        // Once the armor slots hold items, those win over the curio ones.
        player.setItemSlot(EquipmentSlot.FEET, boots);
        player.setItemSlot(EquipmentSlot.HEAD, helmet);
        assertSame(boots, DivingBootsItem.getWornItem(player));
        assertSame(helmet, DivingHelmetItem.getWornItem(player));
    }

    @Test
    void elytraInTheElytraSlotStartsFlightWhenTheChestCannotFly() {
        LocalPlayer player = new LocalPlayer();
        // A backtank in the chest cannot fly, and an empty elytra slot leaves flight off.
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(AllItems.COPPER_BACKTANK.get()));
        var elytra = CuriosInventory.attach(player).addSlot("elytra", 1);
        player.aiStep();
        assertFalse(player.isFallFlying());

        // With an elytra in the slot, the next aiStep starts fall flying, so the slot is read on
        // each step.
        elytra.setStackInSlot(0, new ItemStack(new ElytraItem()));
        player.aiStep();
        assertTrue(player.isFallFlying());
    }
}
