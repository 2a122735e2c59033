// Stand-in: Minecraft's player inventory, the offhand last.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int SLOT_OFFHAND = 40;
    private ItemStack[] items = new ItemStack[41];
    public int selected;

    public Inventory() { clearContent(); }
    public int getContainerSize() { return items.length; }
    /**
     * An index past the end throws here. Minecraft returns EMPTY instead.
     */
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    public ItemStack getSelected() { return items[selected]; }
    public void clearContent() { Arrays.fill(items, ItemStack.EMPTY); }
}
