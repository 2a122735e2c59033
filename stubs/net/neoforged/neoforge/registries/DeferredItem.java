// Stand-in: NeoForge's handle on a registered item.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.util.Lazy;

public class DeferredItem<T extends Item> implements Supplier<T> {
    private Lazy<T> item;

    DeferredItem(Supplier<? extends T> factory) { this.item = Lazy.of(factory::get); }
    /**
     * The item is built on first get. NeoForge throws if it is unregistered.
     */
    public T get() { return item.get(); }
}
