/*
 * Stores a connector's binding in the stack's custom data under one key: the dimension id as a
 * string, the block position packed into a long and an optional UUID. from reads it back, and
 * writeTo replaces the stack's whole custom data with a new tag holding only that key.
 */
package com.example.cbcscope.target;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import org.jetbrains.annotations.Nullable;

/** A connector's cannon: its controller's place, and the cannon's UUID once assembled. */
public record ScopeBinding(GlobalPos anchor, @Nullable UUID entityId) {
    private static final String KEY = "cbcscope_binding";

    public boolean isAssembled() {
        return entityId != null;
    }

    public static Optional<ScopeBinding> from(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        CompoundTag root = data == null ? null : data.copyTag();
        // No custom data, or no binding key, gives empty.
        if (root == null || !root.contains(KEY)) {
            return Optional.empty();
        }
        CompoundTag tag = root.getCompound(KEY);
        GlobalPos anchor = new GlobalPos(
                ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(tag.getString("dimension"))),
                BlockPos.of(tag.getLong("pos")));
        // A tag without the entity UUID reads back as an unassembled binding.
        return Optional.of(new ScopeBinding(anchor, tag.hasUUID("entity") ? tag.getUUID("entity") : null));
    }

    public void writeTo(ItemStack stack) {
        CompoundTag tag = new CompoundTag();
        // Saved as the location string and parsed back with ResourceLocation.parse in from.
        tag.putString("dimension", anchor.dimension().location().toString());
        // asLong packs x, y and z into one long, and BlockPos.of in from unpacks it.
        tag.putLong("pos", anchor.pos().asLong());
        if (entityId != null) {
            tag.putUUID("entity", entityId);
        }
        CompoundTag root = new CompoundTag();
        root.put(KEY, tag);
        // Overwrites all other custom data on the stack, not only the binding key.
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
    }
}
