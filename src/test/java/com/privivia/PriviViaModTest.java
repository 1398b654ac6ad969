/*
 * Checks the mod's startup wiring, its JSON config file and the datapack it writes from that
 * config. Tests share the config file and the pack folder under the config directory, so
 * restoreDefaults clears create_sa's loaded flag, deletes the config and reloads it after each
 * test. slots regenerates the pack for a given config and returns the player's curio slot ids in
 * file order, checking along the way that the file applies only to minecraft:player.
 */
package com.privivia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.simibubi.create.AllItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.fml.loading.StandInHost;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

class PriviViaModTest {
    static final Path CONFIG = FMLPaths.CONFIGDIR.get().resolve("privivia.json");
    static final Path PACK = FMLPaths.CONFIGDIR.get().resolve("privivia/generated_datapack");
    static final String PLAYER_JSON = "data/privivia/curios/entities/player.json";

    /**
     * Without this reset, a test that loads create_sa or saves changed settings would alter the
     * slots and values the next test sees.
     */
    @AfterEach
    void restoreDefaults() throws Exception {
        ModList.get().setLoaded("create_sa", false);
        Files.deleteIfExists(CONFIG);
        PriviViaConfig.load();
    }

    static JsonObject read(String file) throws Exception {
        return JsonParser.parseString(Files.readString(PACK.resolve(file))).getAsJsonObject();
    }

    static List<String> slots(PriviViaConfig config) throws Exception {
        PriviViaDatapackGenerator.regenerate(config);
        assertEquals("[\"minecraft:player\"]", read(PLAYER_JSON).get("entities").toString());
        return read(PLAYER_JSON).getAsJsonArray("slots").asList().stream().map(slot -> slot.getAsString()).toList();
    }

    @Test
    void startWritesConfigAndPackAndHooksTheListeners() throws Exception {
        // Deleting player.json first makes the check below prove that building the host writes the
        // pack, rather than finding one an earlier test left.
        Files.deleteIfExists(PACK.resolve(PLAYER_JSON));
        StandInHost host = new StandInHost("create", "curios");
        assertTrue(Files.exists(CONFIG) && Files.exists(PACK.resolve(PLAYER_JSON)));

        // Common setup registers the curios and hooks an equipment listener; after it, a single
        // setItemSlot call, even with an empty stack, leaves the "CreateNetheriteDivingBits" key
        // in persistent data.
        host.modBus.post(new FMLCommonSetupEvent());
        assertTrue(CuriosApi.getRegisteredCurios().containsKey(AllItems.GOGGLES.get()));
        Player player = new Player();
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        assertTrue(player.getPersistentData().contains("CreateNetheriteDivingBits"));

        // Elytra is turned off without saving, yet the served player.json drops "elytra", so the
        // served pack follows the live config rather than the file written at startup.
        PriviViaConfig.getInstance().elytraEnabled = false;
        List<Pack> packs = host.findPacks(PackType.SERVER_DATA);
        assertEquals(1, packs.size());
        assertEquals("privivia_generated", packs.get(0).location().id());
        // The pack is offered as server data only: not required, placed at the top and not fixed
        // in position; no client resource pack is offered.
        assertEquals(new PackSelectionConfig(false, Pack.Position.TOP, false), packs.get(0).selectionConfig());
        String served = packs.get(0).open().getResource(PackType.SERVER_DATA, ResourceLocation.parse("privivia:curios/entities/player.json"));
        assertTrue(served.contains("back") && !served.contains("elytra"));
        assertTrue(host.findPacks(PackType.CLIENT_RESOURCES).isEmpty());
    }

    @Test
    void configKeepsDefaultsForWhatTheFileLacksAndSaveRegenerates() throws Exception {
        // A missing file gives defaults and is written back pretty-printed with a two-space
        // indent.
        Files.deleteIfExists(CONFIG);
        assertTrue(PriviViaConfig.load().gogglesEnabled);
        assertTrue(Files.readString(CONFIG).contains("\n  \"gogglesEnabled\": true"));
        // An empty file and a truncated one both fall back to defaults, as the true values read
        // back show.
        Files.writeString(CONFIG, "");
        assertTrue(PriviViaConfig.load().bootsEnabled);
        Files.writeString(CONFIG, "{\"tankEnabled\": fal");
        assertTrue(PriviViaConfig.load().tankEnabled);

        // A file that sets only tankEnabled keeps that value and defaults for the rest; each load
        // builds a new instance and makes it the current one.
        Files.writeString(CONFIG, "{\"tankEnabled\": false}");
        PriviViaConfig config = PriviViaConfig.getInstance();
        assertTrue(PriviViaConfig.load() == PriviViaConfig.getInstance() && config != PriviViaConfig.getInstance());
        assertFalse(PriviViaConfig.getInstance().tankEnabled);
        assertTrue(PriviViaConfig.getInstance().backEnabled);

        // save writes the file and regenerates the pack, so the disabled boots slot disappears
        // from player.json.
        PriviViaConfig.getInstance().bootsEnabled = false;
        PriviViaConfig.getInstance().save();
        assertTrue(Files.readString(CONFIG).contains("\"bootsEnabled\": false"));
        assertFalse(Files.readString(PACK.resolve(PLAYER_JSON)).contains("boots"));
    }

    @Test
    void datapackListsTheEnabledSlotsInOrderAndHidesThoseOfMissingMods() throws Exception {
        PriviViaConfig config = new PriviViaConfig();
        // With defaults, tank and backpack are left out because their mods are not loaded, giving
        // back, goggles, boots and elytra.
        assertEquals(List.of("back", "goggles", "boots", "elytra"), slots(config));
        assertEquals(48, read("pack.mcmeta").getAsJsonObject("pack").get("pack_format").getAsInt());
        // Loading create_sa puts tank in its fixed place between goggles and boots.
        ModList.get().setLoaded("create_sa", true);
        assertEquals(List.of("back", "goggles", "tank", "boots", "elytra"), slots(config));

        // With hiding turned off, backpack appears although its mod is not loaded, while a slot
        // that is switched off, here goggles, is still left out.
        config.hideSlotsForMissingMods = false;
        config.gogglesEnabled = false;
        assertEquals(List.of("back", "tank", "backpack", "boots", "elytra"), slots(config));
    }
}
