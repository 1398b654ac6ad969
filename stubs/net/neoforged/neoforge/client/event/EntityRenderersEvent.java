// Stand-in for NeoForge's entity renderer events.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class AddLayers extends EntityRenderersEvent {
    }
}
