/*
 * Checks the client side: the render layers added on EntityRenderersEvent.AddLayers and the Cloth
 * Config screen. The host is built once with cloth_config loaded, and the static block posts the
 * layer event, so every test draws with the same layers on the "slim" player renderer. render
 * returns one string per draw pass (render type, texture, model parts), and wear puts one item
 * into a new one-slot curio slot and returns that slot so a test can hide it.
 */
package com.privivia.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.privivia.PriviViaConfig;
import com.simibubi.create.AllItems;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder.BooleanToggle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.common.CuriosInventory;

class PriviViaClientModTest {
    static final StandInHost HOST = new StandInHost("create", "curios", "cloth_config");
    static final String ARMOR = "armor_cutout_no_cull create:textures/models/armor/";

    static {
        HOST.modBus.post(new EntityRenderersEvent.AddLayers());
    }

    @SuppressWarnings("unchecked")
    static List<String> render(Player player) {
        return ((LivingEntityRenderer<Player, HumanoidModel<Player>>) Minecraft.getInstance()
                .getEntityRenderDispatcher().getSkinMap().get("slim")).render(player);
    }

    static CuriosInventory.Stacks wear(Player player, String slot, Item item) {
        CuriosInventory.Stacks stacks = CuriosInventory.attach(player).addSlot(slot, 1);
        stacks.setStackInSlot(0, new ItemStack(item));
        return stacks;
    }

    @Test
    void armorLayerDrawsCreateArmorInVisibleCurioSlots() {
        Player player = new Player();
        // An enchanted helmet is foiled, so it gets the glint pass.
        wear(player, "head", AllItems.COPPER_DIVING_HELMET.get()).getStackInSlot(0).getEnchantments().add(null);
        wear(player, "boots", AllItems.NETHERITE_DIVING_BOOTS.get());
        CuriosInventory.Stacks back = wear(player, "back", AllItems.COPPER_BACKTANK.get());
        wear(player, "goggles", AllItems.GOGGLES.get());
        // Passes come in the order the slots were added: the helmet plus its glint on head and
        // hat, the boots' layer 2 then layer 1 on the legs, and the backtank's layer_1 texture on
        // body and arms; goggles draw nothing.
        assertEquals(List.of(ARMOR + "copper_diving_layer_1.png head,hat", "armor_entity_glint head,hat",
                ARMOR + "netherite_diving_layer_2.png right_leg,left_leg", ARMOR + "netherite_diving_layer_1.png right_leg,left_leg",
                ARMOR + "copper_diving_layer_1.png body,right_arm,left_arm"), render(player));

        // Hiding the back slot removes only the backtank pass, so 5 - 1 = 4 remain.
        back.getRenders().set(0, false);
        assertEquals(4, render(player).size());
    }

    @Test
    void elytraLayerDrawsAnElytraInAVisibleElytraSlot() {
        Player player = new Player();
        CuriosInventory.Stacks elytra = wear(player, "elytra", new ElytraItem());
        // One pass with the elytra texture on both wings; an unenchanted elytra gets no glint
        // pass.
        assertEquals(List.of("armor_cutout_no_cull minecraft:textures/entity/elytra.png left_wing,right_wing"), render(player));
        elytra.getRenders().set(0, false);
        assertEquals(List.of(), render(player));
    }

    @Test
    void configScreenShowsTheSettingsAndSavingWritesThem() throws Exception {
        Path file = FMLPaths.CONFIGDIR.get().resolve("privivia.json");
        // This is set before the screen is built, so the false shown for Tank Slot proves the
        // screen reads the live config.
        PriviViaConfig.getInstance().tankEnabled = false;
        ConfigBuilder.ConfigScreen screen = (ConfigBuilder.ConfigScreen) HOST.container
                .getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(HOST.container, null);
        List<BooleanToggle> toggles = screen.getCategories().values().iterator().next().getEntries();
        assertEquals(List.of("Hide Slots For Missing Mods", "Back Slot", "Goggles Slot", "Tank Slot", "Backpack Slot", "Boots Slot", "Elytra Slot"),
                toggles.stream().map(toggle -> toggle.fieldName.text()).toList());
        assertEquals(List.of(true, true, true, false, true, true, true), toggles.stream().map(toggle -> toggle.value).toList());

        // Index 2 is Goggles Slot and index 3 is Tank Slot.
        toggles.get(2).value = false;
        toggles.get(3).value = true;
        // saveAll writes the file in field order, goggles then tank, and regenerates the pack.
        screen.saveAll();
        try {
            assertTrue(Files.readString(file).contains("\"gogglesEnabled\": false,\n  \"tankEnabled\": true"));
            assertFalse(Files.readString(FMLPaths.CONFIGDIR.get().resolve("privivia/generated_datapack/data/privivia/curios/entities/player.json")).contains("goggles"));
        } finally {
            Files.delete(file);
            PriviViaConfig.load();
        }
    }
}
