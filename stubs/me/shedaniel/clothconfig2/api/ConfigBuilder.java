// Stand-in for Cloth Config's screen builder: the built screen holds the categories and saves their entries.
package me.shedaniel.clothconfig2.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder {
    private final Map<Component, ConfigCategory> categories = new LinkedHashMap<>();
    private Runnable savingRunnable = () -> {};

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(Screen parent) {
        return this;
    }

    public ConfigBuilder setTitle(Component title) {
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ConfigCategory getOrCreateCategory(Component name) {
        return categories.computeIfAbsent(name, n -> new ConfigCategory());
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigScreen build() {
        return new ConfigScreen();
    }

    public class ConfigScreen extends Screen {
        public Map<Component, ConfigCategory> getCategories() {
            return categories;
        }

        /** What the screen's save button does: each entry saves its value, then the saving runnable runs. */
        public void saveAll() {
            categories.values().forEach(category -> category.getEntries().forEach(ConfigEntryBuilder.BooleanToggle::save));
            savingRunnable.run();
        }
    }
}
