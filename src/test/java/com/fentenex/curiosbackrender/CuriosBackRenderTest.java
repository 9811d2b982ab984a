package com.fentenex.curiosbackrender;

import static com.fentenex.curiosbackrender.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fentenex.curiosbackrender.client.KnownRenderers;
import java.util.*;
import net.minecraft.client.renderer.MultiBufferSource.Drawn;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import org.junit.jupiter.api.*;

class CuriosBackRenderTest {
    final List<Drawn> drawn = new ArrayList<>();

    @BeforeAll
    static void loadTheMod() throws ReflectiveOperationException {
        ModLoader.load("com.fentenex.curiosbackrender.CuriosBackRender");
    }

    @Test
    void addLayersOnTheModBusDropsTheCaches() {
        var renderer = KnownRenderers.find(BIKINI).orElseThrow();
        assertSame(renderer, KnownRenderers.find(BIKINI).orElseThrow());
        ModLoader.bus.post(new EntityRenderersEvent.AddLayers());
        assertNotSame(renderer, KnownRenderers.find(BIKINI).orElseThrow());
    }
}
