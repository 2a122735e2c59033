// Stand-in: Minecraft's item stack with its data components.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.DataComponentType;

public class ItemStack {
    /**
     * Its item is null. Minecraft's empty stack gives air.
     */
    public static final ItemStack EMPTY = new ItemStack(null);
    private Item item;
    private Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) { this.item = item; }
    public Item getItem() { return item; }
    @SuppressWarnings("unchecked") public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public <T> void set(DataComponentType<? super T> type, T value) { components.put(type, value); }
}
