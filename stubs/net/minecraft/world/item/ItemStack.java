// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

public record ItemStack(Item getItem, boolean hasFoil) {
    /**
     * Its item is null here; Minecraft's empty stack reports air.
     */
    public static final ItemStack EMPTY = new ItemStack(null);

    public ItemStack(Item item) { this(item, false); }
    public boolean isEmpty() { return getItem == null; }
    public boolean is(Item item) { return getItem == item; }
}
