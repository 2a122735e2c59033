// Stand-in: NeoForge's deferred register.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    /** Stands in for Minecraft's item registry. */
    public static final Map<String, Supplier<? extends Item>> ITEM_REGISTRY = new HashMap<>();

    public static Items createItems(String namespace) { return new Items(namespace); }

    public static class Items extends DeferredRegister<Item> {
        private String namespace;
        private Map<String, DeferredItem<?>> entries = new HashMap<>();

        private Items(String namespace) { this.namespace = namespace; }
        public void register(IEventBus modEventBus) { ITEM_REGISTRY.putAll(entries); }

        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> factory) {
            DeferredItem<I> item = new DeferredItem<>(factory);
            // A duplicate name replaces the entry. NeoForge throws.
            entries.put(namespace + ":" + name, item);
            return item;
        }
    }
}
