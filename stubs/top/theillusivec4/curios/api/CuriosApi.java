// Stand-in for Curios' API: curio inventories by slot type.
package top.theillusivec4.curios.api;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class CuriosApi {
    private static final Map<Object, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    /**
     * Any entity gets an inventory here, made on first request; Curios gives one only to entities
     * with curios, else empty.
     */
    public static Optional<ICuriosItemHandler> getCuriosInventory(net.minecraft.world.entity.LivingEntity entity) { return Optional.of(INVENTORIES.computeIfAbsent(entity, key -> new ICuriosItemHandler(new LinkedHashMap<>()))); }

    public record ICuriosItemHandler(Map<String, ICurioStacksHandler> getCurios) {
        public Optional<ICurioStacksHandler> getStacksHandler(String identifier) { return Optional.ofNullable(getCurios.get(identifier)); }
    }

    public record ICurioStacksHandler(IDynamicStackHandler getStacks, IDynamicStackHandler getCosmeticStacks, List<Boolean> getRenders) {
        // No cosmetic stacks, every render flag on.
        public ICurioStacksHandler(ItemStack... stacks) { this(new IDynamicStackHandler(List.of(stacks)), new IDynamicStackHandler(Collections.nCopies(stacks.length, ItemStack.EMPTY)), new ArrayList<>(Collections.nCopies(stacks.length, true))); }
    }

    public static class IDynamicStackHandler extends ArrayList<ItemStack> {
        IDynamicStackHandler(List<ItemStack> stacks) { super(stacks); }
        public int getSlots() { return size(); }
        public ItemStack getStackInSlot(int slot) { return get(slot); }
    }
}
