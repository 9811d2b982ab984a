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

    @Test
    void theFrameDrawsCurioArmorKnownItemsAndTheBackSlotBacktank() {
        frame(player(), drawn::add);
        assertEquals(List.of(new Drawn(IRON_CHESTPLATE, "CHEST", "player_outer_armor"), new Drawn(IRON_LEGGINGS, "LEGS", "player_inner_armor"), new Drawn(BIKINI, "body", "bikini"), new Drawn(BEACH_HAT, "HEAD", "player_outer_armor"), new Drawn(BACKTANK, "back", "backtank with glint")), drawn);
        assertEquals(Optional.empty(), KnownRenderers.find(BEACH_HAT));
    }
}
