// Stand-in for Minecraft's item registry.
package net.minecraft.core.registries;

import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final Registry ITEM = new Registry();

    public static class Registry extends java.util.IdentityHashMap<Item, String> {
        public <T extends Item> T register(String id, T item) { put(item, id); return item; }
        /**
         * An unregistered item gives null here; Minecraft's item registry gives its default key.
         */
        public String getKey(Item item) { return get(item); }
    }
}
