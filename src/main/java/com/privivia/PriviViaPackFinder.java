package com.privivia;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.neoforge.event.AddPackFindersEvent;

/**
 * Registers the external generated datapack with the server pack repository,
 * placed at the top of the pack order.
 */
public class PriviViaPackFinder {

    public static void onAddPackFinders(AddPackFindersEvent event) {
        // Only server data packs carry the slot mapping; client resource packs are ignored.
        if (event.getPackType() != PackType.SERVER_DATA) {
            return;
        }

        // Make sure the file on disk matches the current config before Minecraft
        // opens it.
        PriviViaDatapackGenerator.regenerate(PriviViaConfig.getInstance());

        // The pack id is "privivia_generated"; the display name shows in pack lists.
        PackLocationInfo packInfo = new PackLocationInfo(
                "privivia_generated",
                Component.literal("Create Curios Integration (Slots)"),
                PackSource.DEFAULT,
                Optional.empty());

        Pack.ResourcesSupplier supplier =
                new PathPackResources.PathResourcesSupplier(PriviViaDatapackGenerator.getPackDirectory());

        // Not required, placed at the top of the pack order, and not fixed in place, so it
        // overrides lower packs' data at the same paths.
        Pack pack = Pack.readMetaAndCreate(
                packInfo,
                supplier,
                PackType.SERVER_DATA,
                new PackSelectionConfig(false, Pack.Position.TOP, false));

        // A null result, for example when pack.mcmeta could not be read, means the pack is simply
        // not offered.
        if (pack != null) {
            event.addRepositorySource(packConsumer -> packConsumer.accept(pack));
        }
    }
}
