// Stand-in: Minecraft's item data component type.
package net.minecraft.core.component;

public interface DataComponentType<T> {
}
