/*
 * Registers the scope connector item through a deferred register, which the constructor attaches
 * to the mod event bus, and exposes the overlay's resource id for the code that draws the scope.
 */
package com.example.cbcscope;

import com.example.cbcscope.item.ScopeConnectorItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("cbcscope")
public class CBCScopeMod {
    public static final ResourceLocation SCOPE_OVERLAY_ID =
            ResourceLocation.fromNamespaceAndPath("cbcscope", "scope_overlay");

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("cbcscope");
    /**
     * Each connector stacks to one, because its binding lives in that stack's custom data.
     */
    public static final DeferredItem<ScopeConnectorItem> SCOPE_CONNECTOR = ITEMS.register("scope_connector",
            () -> new ScopeConnectorItem(new Item.Properties().stacksTo(1)));

    public CBCScopeMod(IEventBus modEventBus) {
        // Items in the register exist only after it is attached to the mod bus here.
        ITEMS.register(modEventBus);
    }
}
