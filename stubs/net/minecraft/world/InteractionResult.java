// Stand-in: Minecraft's interaction result.
package net.minecraft.world;

public enum InteractionResult {
    /**
     * Minecraft also has FAIL and others.
     */
    SUCCESS, CONSUME, PASS;

    public static InteractionResult sidedSuccess(boolean isClientSide) { return isClientSide ? SUCCESS : CONSUME; }
}
