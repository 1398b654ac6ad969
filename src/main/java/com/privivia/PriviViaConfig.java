package com.privivia;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

/**
 * Settings persisted as pretty-printed JSON in privivia.json. Keys missing from the file keep
 * the field defaults below, because Gson runs the no-arg constructor.
 */
public class PriviViaConfig {

    private static final Path CONFIG_PATH = FMLPaths.CONFIGDIR.get().resolve("privivia.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static PriviViaConfig instance;

    public boolean backEnabled = true;
    public boolean gogglesEnabled = true;
    public boolean tankEnabled = true;
    public boolean backpackEnabled = true;
    public boolean bootsEnabled = true;
    public boolean elytraEnabled = true;
    public boolean hideSlotsForMissingMods = true;

    /**
     * Loads once on first call. Later calls reuse the cached instance even if the file changes on
     * disk.
     */
    public static PriviViaConfig getInstance() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    public static PriviViaConfig load() {
        if (Files.exists(CONFIG_PATH)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                instance = GSON.fromJson(reader, PriviViaConfig.class);
                // Gson returns null for an empty file, so fall back to all defaults.
                if (instance == null) {
                    instance = new PriviViaConfig();
                }
                PriviViaDatapackGenerator.regenerate(instance);
                return instance;
            } catch (IOException | JsonParseException e) {
                // A read or parse failure falls through to the code below, which overwrites the file
                // with defaults.
                System.err.println("[PriviVia] Failed to load config: " + e.getMessage());
            }
        }
        // A missing or unreadable file is replaced with defaults; save() also regenerates the
        // datapack.
        instance = new PriviViaConfig();
        instance.save();
        return instance;
    }

    public void save() {
        try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
            GSON.toJson(this, writer);
        } catch (IOException e) {
            System.err.println("[PriviVia] Failed to save config: " + e.getMessage());
        }
        // Keep the generated entity-slot mapping in sync with config edits.
        PriviViaDatapackGenerator.regenerate(this);
    }
}
