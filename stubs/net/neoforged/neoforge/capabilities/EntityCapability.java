// Stand-in for NeoForge's entity capability: asks the provider registered with it.
package net.neoforged.neoforge.capabilities;

import java.util.function.Function;

import net.minecraft.world.entity.Entity;

public class EntityCapability<T, C> {
    private final Function<Entity, T> provider;

    public EntityCapability(Function<Entity, T> provider) {
        this.provider = provider;
    }

    public T getCapability(Entity entity) {
        return provider.apply(entity);
    }
}
