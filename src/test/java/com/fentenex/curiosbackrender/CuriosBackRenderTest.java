package com.fentenex.curiosbackrender;

import static net.minecraft.core.registries.BuiltInRegistries.ITEM;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fentenex.curiosbackrender.client.KnownRenderers;
import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.equipment.armor.*;
import java.util.*;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.MultiBufferSource.Drawn;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import org.junit.jupiter.api.*;
import top.theillusivec4.curios.api.*;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.client.CuriosClientConfig;

// The tests; main is the example, printing one frame of a player wearing curios.
class CuriosBackRenderTest {
    static final Item IRON_CHESTPLATE = ITEM.register("minecraft:iron_chestplate", new ArmorItem(CHEST));
    static final Item IRON_LEGGINGS = ITEM.register("minecraft:iron_leggings", new ArmorItem(LEGS));
    static final Item BIKINI = ITEM.register("beachparty:bikini", new ArmorItem(LEGS));
    static final Item BEACH_HAT = ITEM.register("beachparty:beach_hat", new ArmorItem(HEAD));
    static final Item BACKTANK = ITEM.register("create:copper_backtank", new BacktankItem());

    public static void main(String[] args) throws ReflectiveOperationException {
        ModLoader.load("com.fentenex.curiosbackrender.CuriosBackRender");
        ModLoader.bus.post(new EntityRenderersEvent.AddLayers());
        frame(player(), System.out::println);
    }

    static LivingEntity player() {
        var player = new LivingEntity();
        var curios = CuriosApi.getCuriosInventory(player).orElseThrow().getCurios();
        curios.put("body", new CuriosApi.ICurioStacksHandler(new ItemStack(IRON_CHESTPLATE), new ItemStack(IRON_LEGGINGS), new ItemStack(BIKINI), new ItemStack(BEACH_HAT)));
        curios.put("back", new CuriosApi.ICurioStacksHandler(new ItemStack(BACKTANK, true)));
        return player;
    }

    // Curios' layer renders each shown stack, the cosmetic one or else one with its render flag on; then Create's layer.
    static void frame(LivingEntity entity, MultiBufferSource buffer) {
        CuriosApi.getCuriosInventory(entity).orElseThrow().getCurios().forEach((identifier, stacks) -> {
            for (int slot = 0; slot < stacks.getStacks().getSlots(); slot++) {
                var cosmetic = stacks.getCosmeticStacks().getStackInSlot(slot);
                boolean visible = stacks.getRenders().get(slot);
                var stack = !cosmetic.isEmpty() ? cosmetic : visible ? stacks.getStacks().getStackInSlot(slot) : ItemStack.EMPTY;
                var context = new SlotContext(identifier, entity, slot, !cosmetic.isEmpty(), visible);
                if (!stack.isEmpty()) CuriosRendererRegistry.getRenderer(stack.getItem()).ifPresent(renderer -> renderer.render(stack, context, new PoseStack(), () -> new HumanoidModel<>("player"), buffer, 0, 0, 0, 0, 0, 0, 0));
            }
        });
        new BacktankArmorLayer().render(new PoseStack(), buffer, 0, entity, 0, 0, 0, 0, 0, 0);
    }

    final List<Drawn> drawn = new ArrayList<>();

    @Test
    void addLayersOnTheModBusDropsTheCaches() throws ReflectiveOperationException {
        ModLoader.load("com.fentenex.curiosbackrender.CuriosBackRender");
        var renderer = KnownRenderers.find(BIKINI).orElseThrow();
        assertSame(renderer, KnownRenderers.find(BIKINI).orElseThrow());
        ModLoader.bus.post(new EntityRenderersEvent.AddLayers());
        assertNotSame(renderer, KnownRenderers.find(BIKINI).orElseThrow());
    }

    @Test
    void theFrameDrawsCurioArmorKnownItemsAndTheBackSlotBacktank() {
        frame(player(), drawn::add);
        assertEquals(List.of(new Drawn(IRON_CHESTPLATE, "CHEST", "player_outer_armor"), new Drawn(IRON_LEGGINGS, "LEGS", "player_inner_armor"), new Drawn(BIKINI, "body", "bikini"), new Drawn(BEACH_HAT, "HEAD", "player_outer_armor"), new Drawn(BACKTANK, "back", "backtank with glint")), drawn);
        assertTrue(KnownRenderers.find(BEACH_HAT).isEmpty());
    }

    @Test
    void nothingIsDrawnWhenHiddenOrWithCurioRenderingOffNorForArmorWorn() {
        var player = player();
        player.setInvisible(true);
        frame(player, drawn::add);
        player.setInvisible(false);
        CuriosClientConfig.CLIENT.renderCurios.set(false);
        frame(player, drawn::add);
        CuriosClientConfig.CLIENT.renderCurios.set(true);
        player.setItemSlot(CHEST, new ItemStack(IRON_CHESTPLATE));
        player.setItemSlot(LEGS, new ItemStack(BIKINI));
        frame(player, drawn::add);
        assertEquals(List.of(IRON_LEGGINGS, BEACH_HAT, BACKTANK), drawn.stream().map(Drawn::item).toList());
    }
}
