/*
 * Loads the mod through ModLoader and checks, as MultiBufferSource.Drawn records, what a frame of
 * a curio-wearing entity draws. frame walks each curio slot in insertion order and draws every
 * stack that CuriosRendererRegistry gives a renderer for. It then runs Create's backtank layer, so
 * curios always come first and the backtank last. player builds the fixture the drawing tests
 * start from: a body slot with four armor items and a back slot with a foiled backtank. The other
 * tests each pin down one rule of the mod's client classes by asserting on these records or on
 * returned stacks.
 */
package com.fentenex.curiosbackrender;

import static net.minecraft.core.registries.BuiltInRegistries.ITEM;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fentenex.curiosbackrender.client.*;
import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.equipment.armor.*;
import java.util.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.MultiBufferSource.Drawn;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.satisfy.beachparty.neoforge.client.integration.CuriosBikiniRenderer;
import org.junit.jupiter.api.*;
import top.theillusivec4.curios.api.*;
import top.theillusivec4.curios.api.client.*;
import top.theillusivec4.curios.client.CuriosClientConfig;

// The tests; main is the example, printing one frame of a player wearing curios.
class CuriosBackRenderTest {
    /**
     * The ids are registered so Item.toString, and with it each printed Drawn record, shows them.
     * Each item's equipment slot decides the slot name and armor model the tests expect; for
     * example, IRON_LEGGINGS draws as LEGS with player_inner_armor.
     */
    static final Item IRON_CHESTPLATE = ITEM.register("minecraft:iron_chestplate", new ArmorItem(CHEST));
    static final Item IRON_LEGGINGS = ITEM.register("minecraft:iron_leggings", new ArmorItem(LEGS));
    static final Item BIKINI = ITEM.register("beachparty:bikini", new ArmorItem(LEGS));
    static final Item BEACH_HAT = ITEM.register("beachparty:beach_hat", new ArmorItem(HEAD));
    static final Item BACKTANK = ITEM.register("create:copper_backtank", new BacktankItem());

    /**
     * ModLoader.load finds the mod class through the system class loader, so ModLoader has to be
     * that loader for the mixins to be applied as classes load.
     */
    public static void main(String[] args) throws ReflectiveOperationException {
        ModLoader.load("com.fentenex.curiosbackrender.CuriosBackRender");
        // load replaces the static bus, so this event must follow it to reach the mod; the first
        // test shows the event replaces renderers KnownRenderers had cached.
        ModLoader.bus.post(new EntityRenderersEvent.AddLayers());
        // Each Drawn prints as a record, e.g. Drawn[item=minecraft:iron_chestplate, slot=CHEST,
        // model=player_outer_armor].
        frame(player(), System.out::println);
    }

    static LivingEntity player() {
        var player = new LivingEntity();
        // The inventory map is made on first request and kept for this entity, so the puts below
        // stay on the player; it is a LinkedHashMap, so body is drawn before back.
        var curios = CuriosApi.getCuriosInventory(player).orElseThrow().getCurios();
        // This stack order is the draw order the frame test asserts: chestplate, leggings, bikini,
        // hat.
        curios.put("body", new CuriosApi.ICurioStacksHandler(new ItemStack(IRON_CHESTPLATE), new ItemStack(IRON_LEGGINGS), new ItemStack(BIKINI), new ItemStack(BEACH_HAT)));
        // The true marks the stack as foiled, which is why the backtank draws "with glint" though
        // the chest slot is empty.
        curios.put("back", new CuriosApi.ICurioStacksHandler(new ItemStack(BACKTANK, true)));
        return player;
    }

    // Curios' layer renders each curio stack with its renderer; then Create's layer.
    static void frame(LivingEntity entity, MultiBufferSource buffer) {
        // The lambda serves as the layer parent and always gives a HumanoidModel, and ifPresent
        // skips items with no renderer. Light and all angles are zero, since only the records are
        // checked.
        CuriosApi.getCuriosInventory(entity).orElseThrow().getCurios().forEach((identifier, stacks) -> stacks.getStacks().forEach(stack -> CuriosRendererRegistry.getRenderer(stack.getItem()).ifPresent(renderer -> renderer.render(stack, new SlotContext(identifier, entity), new PoseStack(), () -> new HumanoidModel<>("player"), buffer, 0, 0, 0, 0, 0, 0, 0))));
        // Running Create's layer after the curios puts the backtank last in every frame's records.
        new BacktankArmorLayer().render(new PoseStack(), buffer, 0, entity, 0, 0, 0, 0, 0, 0);
    }

    /**
     * JUnit makes a new test instance per test method, so this list starts empty in each.
     */
    final List<Drawn> drawn = new ArrayList<>();

    @Test
    void addLayersOnTheModBusDropsTheCaches() throws ReflectiveOperationException {
        // load builds a fresh bus and constructs the mod with it, so the event posted below
        // reaches this load's mod.
        ModLoader.load("com.fentenex.curiosbackrender.CuriosBackRender");
        var renderer = KnownRenderers.find(BIKINI).orElseThrow();
        // Two finds with no event in between give the same renderer, showing it is cached.
        assertSame(renderer, KnownRenderers.find(BIKINI).orElseThrow());
        ModLoader.bus.post(new EntityRenderersEvent.AddLayers());
        assertNotSame(renderer, KnownRenderers.find(BIKINI).orElseThrow());
    }

    @Test
    void theFrameDrawsCurioArmorKnownItemsAndTheBackSlotBacktank() {
        frame(player(), drawn::add);
        // Armor drawn by the fallback is named by equipment slot and armor model, as the armor
        // layer draws it. The bikini's own renderer is named with the curio slot identifier
        // "body". The backtank comes from the back slot, as the chest is empty.
        assertEquals(List.of(new Drawn(IRON_CHESTPLATE, "CHEST", "player_outer_armor"), new Drawn(IRON_LEGGINGS, "LEGS", "player_inner_armor"), new Drawn(BIKINI, "body", "CuriosBikiniRenderer"), new Drawn(BEACH_HAT, "HEAD", "player_outer_armor"), new Drawn(BACKTANK, "back", "backtank with glint")), drawn);
        // The hat is drawn even though KnownRenderers has nothing for it, so armor gets a fallback
        // without being known.
        assertTrue(KnownRenderers.find(BEACH_HAT).isEmpty());
    }

    @Test
    void nothingIsDrawnWhenHiddenWithCurioRenderingOffOnANonHumanoidModelOrForArmorWorn() {
        var player = player();
        // A parent whose model is a plain EntityModel rather than a HumanoidModel draws nothing,
        // even when the renderer is called directly.
        CuriosRendererRegistry.getRenderer(IRON_CHESTPLATE).orElseThrow().render(new ItemStack(IRON_CHESTPLATE), new SlotContext("body", player), new PoseStack(), () -> new EntityModel<LivingEntity>() {}, drawn::add, 0, 0, 0, 0, 0, 0, 0);
        player.setInvisible(true);
        // Invisibility hides both the curios and the back-slot backtank.
        frame(player, drawn::add);
        player.setInvisible(false);
        CuriosClientConfig.CLIENT.renderCurios.set(false);
        // With the Curios render setting off, nothing is drawn either, backtank included.
        frame(player, drawn::add);
        CuriosClientConfig.CLIENT.renderCurios.set(true);
        // Wearing the chestplate and bikini in armor slots hides the curio copies of those same
        // items, while the leggings curio still draws though the legs slot is taken. The back-slot
        // tank is still found because the chest holds no backtank.
        player.setItemSlot(CHEST, new ItemStack(IRON_CHESTPLATE));
        player.setItemSlot(LEGS, new ItemStack(BIKINI));
        frame(player, drawn::add);
        // Only the last frame drew anything.
        assertEquals(List.of(IRON_LEGGINGS, BEACH_HAT, BACKTANK), drawn.stream().map(Drawn::item).toList());
    }

    @Test
    void ownRenderersAreKeptAndItemsThatAreNotArmorGetNone() {
        var helmet = new ArmorItem(HEAD);
        // helmet is never put in ITEM; its registered renderer comes back unchanged rather than
        // replaced by a fallback.
        CuriosRendererRegistry.register(helmet, CuriosBikiniRenderer::new);
        assertInstanceOf(CuriosBikiniRenderer.class, CuriosRendererRegistry.getRenderer(helmet).orElseThrow());
        // A registered plain Item that is not armor still gets no renderer.
        assertTrue(CuriosRendererRegistry.getRenderer(ITEM.register("minecraft:stick", new Item())).isEmpty());
    }

    @Test
    void stackForGivesTheEntitySlotOutsideAScopeAndClosingANestedScopeRestoresTheOuter() {
        var player = new LivingEntity();
        var chestplate = new ItemStack(IRON_CHESTPLATE);
        try (var outer = ArmorRenderScope.open(this, player, CHEST, chestplate)) {
            // Opening and closing an inner scope for the same layer, entity and slot must leave
            // the outer scope's stack in force.
            ArmorRenderScope.open(this, player, CHEST, ItemStack.EMPTY).close();
            assertSame(chestplate, ArmorRenderScope.stackFor(this, player, CHEST));
        }
        // Once the outer scope closes, stackFor falls back to the entity's own slot, which holds
        // nothing here.
        assertSame(ItemStack.EMPTY, ArmorRenderScope.stackFor(this, player, CHEST));
    }

    @Test
    void theBacktankFoundIsOnTheChestElseTheShownBackSlotOneWithoutARendererOfItsOwn() {
        var player = player();
        var back = CuriosApi.getCuriosInventory(player).orElseThrow().getCurios().get("back");
        var cosmetic = new ItemStack(BACKTANK);
        // A cosmetic backtank is found even with the slot's render flag off.
        back.getCosmeticStacks().set(0, cosmetic);
        back.getRenders().set(0, false);
        assertSame(cosmetic, VisibleBacktank.find(player));
        // Without the cosmetic, a back slot whose render flag is off gives the empty stack rather
        // than its foiled tank.
        back.getCosmeticStacks().set(0, ItemStack.EMPTY);
        assertSame(ItemStack.EMPTY, VisibleBacktank.find(player));
        var tank = new BacktankItem();
        CuriosRendererRegistry.register(tank, CuriosBikiniRenderer::new);
        back.getStacks().set(0, new ItemStack(tank));
        back.getRenders().set(0, true);
        // A back-slot tank whose item has its own registered renderer is not returned, even with
        // its render flag on.
        assertSame(ItemStack.EMPTY, VisibleBacktank.find(player));
        var chest = new ItemStack(BACKTANK);
        player.setItemSlot(CHEST, chest);
        player.setInvisible(true);
        // A backtank in the chest slot is found even while the entity is invisible.
        assertSame(chest, VisibleBacktank.find(player));
        // An entity with no curio slots and an empty chest gives the empty stack.
        assertSame(ItemStack.EMPTY, VisibleBacktank.find(new LivingEntity()));
    }
}
