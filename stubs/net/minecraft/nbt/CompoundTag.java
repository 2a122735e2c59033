// Stand-in: Minecraft's NBT compound.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private Map<String, Object> values = new HashMap<>();

    public boolean contains(String key) { return values.containsKey(key); }
    public void put(String key, Tag tag) { values.put(key, tag); }
    public void putString(String key, String value) { values.put(key, value); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void putUUID(String key, UUID value) { values.put(key, value); }
    public boolean hasUUID(String key) { return values.get(key) instanceof UUID; }
    public UUID getUUID(String key) { return (UUID) values.get(key); }
    public String getString(String key) { return values.get(key) instanceof String value ? value : ""; }
    public long getLong(String key) { return values.get(key) instanceof Long value ? value : 0L; }
    public CompoundTag getCompound(String key) { return (CompoundTag) values.getOrDefault(key, new CompoundTag()); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        // Copies only the map, so nested tags stay shared, unlike Minecraft's copy, which copies
        // each tag too.
        copy.values.putAll(values);
        return copy;
    }
}
