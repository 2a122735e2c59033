// Stand-in: Minecraft's block view.
package net.minecraft.world.level;

public interface BlockGetter {
}
