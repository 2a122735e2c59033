/*
 * Zeroes every movement impulse and key flag on a client Input, so a scoped player neither walks,
 * strafes, jumps nor sneaks.
 */
package com.example.cbcscope.client;

import net.minecraft.client.player.Input;

public final class ScopedMovementSuppressor {
    private ScopedMovementSuppressor() {
    }

    public static void clear(Input input) {
        input.leftImpulse = 0.0F;
        input.forwardImpulse = 0.0F;
        input.up = false;
        input.down = false;
        input.left = false;
        input.right = false;
        input.jumping = false;
        input.shiftKeyDown = false;
    }
}
