/*
 * Client-only mod entry point. It listens for the renderer layer-registration event and empties
 * the cached armor layers and adapter lookups each time entity renderers are rebuilt.
 */
package com.fentenex.curiosbackrender;

import com.fentenex.curiosbackrender.client.ArmorFallbackRenderer;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@Mod(value = "curiosbackrender", dist = Dist.CLIENT)
public final class CuriosBackRender {
    public CuriosBackRender(IEventBus bus) {
        bus.addListener((EntityRenderersEvent.AddLayers e) -> ArmorFallbackRenderer.clearCache());
    }
}
