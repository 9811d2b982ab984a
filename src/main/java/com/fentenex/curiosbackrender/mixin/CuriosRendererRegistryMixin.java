/*
 * Lets ArmorFallbackRenderer.fallback see, and replace, every answer Curios' renderer registry
 * gives for an item. Per the tests, a renderer registered by another mod comes back unchanged, and
 * an item that is not armor still gets none.
 */
package com.fentenex.curiosbackrender.mixin;

import com.fentenex.curiosbackrender.client.ArmorFallbackRenderer;

import java.util.Optional;

import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import top.theillusivec4.curios.api.client.*;

@Mixin(value = CuriosRendererRegistry.class, remap = false)
public abstract class CuriosRendererRegistryMixin {
    @Inject(method = "getRenderer", at = @At("RETURN"), cancellable = true, remap = false)
    private static void curiosbackrender$fallback(Item item, CallbackInfoReturnable<Optional<ICurioRenderer>> cir) {
        // Injecting at RETURN means the registry's own lookup has already run, so its result is
        // passed in rather than bypassed.
        cir.setReturnValue(ArmorFallbackRenderer.fallback(item, cir.getReturnValue()));
    }
}
