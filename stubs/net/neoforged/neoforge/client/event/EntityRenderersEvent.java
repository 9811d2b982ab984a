// Stand-in for NeoForge's renderer events.
package net.neoforged.neoforge.client.event;

public abstract class EntityRenderersEvent extends net.neoforged.bus.api.Event {
    public static class AddLayers extends EntityRenderersEvent {}
}
