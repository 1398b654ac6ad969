// Stand-in for Minecraft's folder-backed pack: reads the pack's files from its folder.
package net.minecraft.server.packs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.repository.Pack;

public class PathPackResources {
    private final Path root;

    public PathPackResources(Path root) {
        this.root = root;
    }

    public String getRootResource(String file) throws IOException {
        // Returns the text and throws if missing; Minecraft's returns an input supplier, or null.
        return Files.readString(root.resolve(file));
    }

    public String getResource(PackType type, ResourceLocation id) throws IOException {
        return getRootResource(type.getDirectory() + "/" + id.namespace() + "/" + id.path());
    }

    public record PathResourcesSupplier(Path root) implements Pack.ResourcesSupplier {
        @Override
        public PathPackResources openPrimary(PackLocationInfo location) {
            return new PathPackResources(root);
        }
    }
}
