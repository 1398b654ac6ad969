/*
 * Builds the Cloth Config settings screen, which edits the shared config object in place. A single
 * "Slots" category holds one boolean toggle per setting. Each toggle starts from the current field
 * value and writes back through its own save consumer. Once Cloth Config has applied those
 * consumers, the saving runnable persists the whole config with one save() call.
 */
package com.privivia.client;

import com.privivia.PriviViaConfig;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Builds the Cloth Config settings screen. Only called when the
 * {@code me.shedaniel.clothconfig2} API is on the runtime classpath -- see
 * {@link PriviViaClientMod}'s probe-then-register guard.
 */
public class ClothConfigScreenFactory {

    /**
     * The parent screen is where Cloth Config returns when this screen closes. Each call builds a
     * fresh screen from the config values current at that moment.
     */
    public static Screen build(Screen parent) {
        // Every save consumer lambda captures this one instance, so the fields they assign are the
        // same ones that save() later writes out.
        PriviViaConfig config = PriviViaConfig.getInstance();

        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.literal("Create Curios Integration Settings"));

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // getOrCreateCategory returns the existing category if one with this title already exists,
        // so all six toggles below land in the same tab.
        ConfigCategory slots = builder.getOrCreateCategory(Component.literal("Slots"));
        // This toggle can only remove slots. A slot whose own toggle below is false stays off
        // whichever way this is set.
        slots.addEntry(entryBuilder
                .startBooleanToggle(Component.literal("Hide Slots For Missing Mods"), config.hideSlotsForMissingMods)
                .setTooltip(Component.literal(
                        "Automatically hide slots whose items all come from a mod that isn't installed -- e.g. the Tank slot without Create: Stuff and Additions, or the Backpack slot without Sophisticated Backpacks. Only ever hides slots; it can't enable one you've turned off below."))
                .setDefaultValue(true)
                .setSaveConsumer(val -> config.hideSlotsForMissingMods = val)
                .build());
        // Every toggle in this category defaults to true, so the reset button re-enables the slot.
        // The on-screen order of entries follows the order of these addEntry calls.
        slots.addEntry(entryBuilder.startBooleanToggle(Component.literal("Back Slot"), config.backEnabled)
                .setTooltip(Component.literal(
                        "Backtank slot. Disabling removes it entirely from the Curios inventory (not just hides it) -- requires a world reload/restart to take effect."))
                .setDefaultValue(true)
                .setSaveConsumer(val -> config.backEnabled = val)
                .build());
        slots.addEntry(entryBuilder.startBooleanToggle(Component.literal("Goggles Slot"), config.gogglesEnabled)
                .setTooltip(Component.literal(
                        "Goggles slot (Create's Goggles, Aeronautics' Aviator's Goggles). Disabling removes it entirely from the Curios inventory -- requires a world reload/restart to take effect."))
                .setDefaultValue(true)
                .setSaveConsumer(val -> config.gogglesEnabled = val)
                .build());
        slots.addEntry(entryBuilder.startBooleanToggle(Component.literal("Tank Slot"), config.tankEnabled)
                .setTooltip(Component.literal(
                        "Create: Stuff and Additions filling/fueling tank slots. Disabling removes them entirely from the Curios inventory -- requires a world reload/restart to take effect."))
                .setDefaultValue(true)
                .setSaveConsumer(val -> config.tankEnabled = val)
                .build());
        slots.addEntry(entryBuilder.startBooleanToggle(Component.literal("Backpack Slot"), config.backpackEnabled)
                .setTooltip(Component.literal(
                        "Sophisticated Backpacks slot. Disabling removes it entirely from the Curios inventory -- requires a world reload/restart to take effect."))
                .setDefaultValue(true)
                .setSaveConsumer(val -> config.backpackEnabled = val)
                .build());
        slots.addEntry(entryBuilder.startBooleanToggle(Component.literal("Boots Slot"), config.bootsEnabled)
                .setTooltip(Component.literal(
                        "Diving Boots slot. Disabling removes it entirely from the Curios inventory -- requires a world reload/restart to take effect."))
                .setDefaultValue(true)
                .setSaveConsumer(val -> config.bootsEnabled = val)
                .build());
        slots.addEntry(entryBuilder.startBooleanToggle(Component.literal("Elytra Slot"), config.elytraEnabled)
                .setTooltip(Component.literal(
                        "Elytra slot. Disabling removes it entirely from the Curios inventory -- requires a world reload/restart to take effect."))
                .setDefaultValue(true)
                .setSaveConsumer(val -> config.elytraEnabled = val)
                .build());

        // Runs after the save consumers have assigned the edited values. Without it, changes would
        // live only in memory until something else saved the config.
        builder.setSavingRunnable(() -> config.save());

        return builder.build();
    }
}
