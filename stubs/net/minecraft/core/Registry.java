// Stand-in for a Minecraft registry: values by id, and the values bound to each tag.
package net.minecraft.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> ids = new HashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    public T register(ResourceLocation id, T value) {
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public T get(ResourceLocation id) {
        return byId.get(id);
    }

    public ResourceLocation getKey(T value) {
        return ids.get(value);
    }

    /** The values bound to the tag; binding one is adding it here. */
    public Set<T> getTag(TagKey<T> tag) {
        return tags.computeIfAbsent(tag, t -> new HashSet<>());
    }
}
