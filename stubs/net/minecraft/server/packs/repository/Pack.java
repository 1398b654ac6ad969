// Stand-in for Minecraft's pack: offered only when its pack.mcmeta can be read.
package net.minecraft.server.packs.repository;

import com.google.gson.JsonParser;

import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;

public record Pack(PackLocationInfo location, ResourcesSupplier resources, PackSelectionConfig selectionConfig) {
    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type, PackSelectionConfig selection) {
        try {
            String meta = resources.openPrimary(location).getRootResource("pack.mcmeta");
            // Only needs an integer pack_format; Minecraft parses the full pack section and logs
            // failures.
            JsonParser.parseString(meta).getAsJsonObject().getAsJsonObject("pack").get("pack_format").getAsInt();
        } catch (Exception e) {
            return null;
        }
        return new Pack(location, resources, selection);
    }

    public PathPackResources open() {
        return resources.openPrimary(location);
    }

    public interface ResourcesSupplier {
        PathPackResources openPrimary(PackLocationInfo location);
    }

    public enum Position {
        TOP
    }
}
