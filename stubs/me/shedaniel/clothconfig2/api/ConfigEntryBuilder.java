// Stand-in for Cloth Config's entry builder: boolean toggles that save through their consumer.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    public BooleanToggle startBooleanToggle(Component fieldName, boolean value) {
        return new BooleanToggle(fieldName, value);
    }

    /** A toggle on the screen, and its own builder: the user flips value, and save() hands it to the save consumer. */
    public static class BooleanToggle {
        public final Component fieldName;
        public boolean value;
        private Consumer<Boolean> saveConsumer = v -> {};

        BooleanToggle(Component fieldName, boolean value) {
            this.fieldName = fieldName;
            this.value = value;
        }

        public BooleanToggle setTooltip(Component... tooltip) {
            return this;
        }

        public BooleanToggle setDefaultValue(boolean defaultValue) {
            return this;
        }

        public BooleanToggle setSaveConsumer(Consumer<Boolean> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public BooleanToggle build() {
            return this;
        }

        public void save() {
            saveConsumer.accept(value);
        }
    }
}
