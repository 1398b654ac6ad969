package com.privivia;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;

/**
 * Writes the player entity-slot mapping into a generated server datapack at
 * {@code <configDir>/privivia/generated_datapack/}, which is registered as a
 * pack via {@code AddPackFindersEvent}.
 */
public class PriviViaDatapackGenerator {

    /**
     * Regeneration failures are logged here, never thrown to callers.
     */
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // Data pack format written to pack.mcmeta.
    private static final int DATA_PACK_FORMAT = 48;

    /**
     * The pack finder serves this exact directory, so writer and reader always agree on the
     * location.
     */
    private static final Path PACK_DIR = FMLPaths.CONFIGDIR.get()
            .resolve("privivia")
            .resolve("generated_datapack");

    // Which external mods provide the items for the "tank" / "backpack" slots.
    // Slots not listed here have no mod requirement.
    private static final Map<String, List<String>> SLOT_PROVIDER_MODS = Map.of(
        "tank", List.of("create_sa"),
        "backpack", List.of("sophisticatedbackpacks")
    );

    /**
     * Writes the external datapack's {@code pack.mcmeta} and {@code player.json}
     * entity-slot mapping for the current config.
     */
    public static void regenerate(PriviViaConfig config) {
        // IO errors are logged and swallowed. If the second write fails, the pack can be left with
        // a fresh pack.mcmeta and an older player.json.
        try {
            Path entitiesDir = PACK_DIR.resolve("data").resolve("privivia")
                    .resolve("curios").resolve("entities");
            // Also creates PACK_DIR itself, which the pack.mcmeta write below needs.
            Files.createDirectories(entitiesDir);
            writePackMcmeta();
            writePlayerEntities(entitiesDir.resolve("player.json"), config);
        } catch (IOException e) {
            LOGGER.error("[PriviVia] Failed to regenerate datapack", e);
        }
    }

    public static Path getPackDirectory() {
        return PACK_DIR;
    }

    private static void writePackMcmeta() throws IOException {
        JsonObject pack = new JsonObject();
        pack.addProperty("description", "PriviVia generated slot assignment");
        pack.addProperty("pack_format", DATA_PACK_FORMAT);

        JsonObject root = new JsonObject();
        root.add("pack", pack);

        // Overwritten on every call.
        Files.writeString(PACK_DIR.resolve("pack.mcmeta"), GSON.toJson(root));
    }

    private static void writePlayerEntities(Path file, PriviViaConfig config) throws IOException {
        JsonArray entities = new JsonArray();
        // Only players receive these slots.
        entities.add("minecraft:player");

        JsonArray slots = new JsonArray();
        // Slot order in the array follows these calls. Disabled or hidden slots are left out
        // rather than written as false.
        addSlot(slots, "back", config.backEnabled, config);
        addSlot(slots, "goggles", config.gogglesEnabled, config);
        addSlot(slots, "tank", config.tankEnabled, config);
        addSlot(slots, "backpack", config.backpackEnabled, config);
        addSlot(slots, "boots", config.bootsEnabled, config);
        addSlot(slots, "elytra", config.elytraEnabled, config);

        JsonObject data = new JsonObject();
        data.add("entities", entities);
        data.add("slots", slots);

        Files.writeString(file, GSON.toJson(data));
    }

    /**
     * Adds the slot to the mapping only if enabled in config and, when
     * {@code hideSlotsForMissingMods} is set, at least one mod that provides its
     * items is installed.
     */
    private static void addSlot(JsonArray slots, String slot, boolean enabledInConfig, PriviViaConfig config) {
        if (!enabledInConfig) {
            return;
        }
        // get(slot) below is never null here, because hasAnyProviderMod returns true for slots
        // without an entry.
        if (config.hideSlotsForMissingMods && !hasAnyProviderMod(slot)) {
            LOGGER.info("[PriviVia] Skipping '{}' slot -- none of its items' mods ({}) are installed.",
                    slot, String.join(", ", SLOT_PROVIDER_MODS.get(slot)));
            return;
        }

        slots.add(slot);
    }

    private static boolean hasAnyProviderMod(String slot) {
        List<String> providers = SLOT_PROVIDER_MODS.get(slot);
        // Slots absent from SLOT_PROVIDER_MODS always pass.
        if (providers == null) {
            return true; // no special requirement for this slot
        }
        return providers.stream().anyMatch(PriviViaDatapackGenerator::isModLoaded);
    }

    // When no ModList is available, treat every mod as loaded.
    private static boolean isModLoaded(String modId) {
        ModList list = ModList.get();
        // A null ModList counts as loaded, so slots are kept rather than hidden.
        return list == null || list.isLoaded(modId);
    }
}
