/*
 * Decides on the server whether a player may control a cannon named by UUID. The player must be
 * alive and carry a connector whose binding names that UUID in the player's current dimension. The
 * UUID must also resolve to a pitch-oriented contraption in that level that has not been removed.
 */
package com.example.cbcscope.network;

import com.example.cbcscope.target.ScopeBinding;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;

import rbasamoyai.createbigcannons.cannon_control.contraption.PitchOrientedContraptionEntity;

public final class RemoteControlAuthorization {
    private RemoteControlAuthorization() {
    }

    public static Optional<PitchOrientedContraptionEntity> resolve(ServerPlayer player, UUID targetId) {
        // A null id, a dead or dying player or no matching binding each give empty before any
        // entity lookup.
        if (targetId == null || player.isDeadOrDying() || !holdsBinding(player, targetId)) {
            return Optional.empty();
        }
        return player.serverLevel().getEntity(targetId) instanceof PitchOrientedContraptionEntity cannon
                && !cannon.isRemoved() ? Optional.of(cannon) : Optional.empty();
    }

    /** The inventory's slots include the offhand. */
    private static boolean holdsBinding(ServerPlayer player, UUID targetId) {
        // Bindings without a UUID never match, so a connector bound to an empty controller
        // authorises nothing.
        Predicate<ScopeBinding> names = binding -> targetId.equals(binding.entityId())
                && binding.anchor().dimension().equals(player.serverLevel().dimension());
        Inventory inventory = player.getInventory();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            // Stacks without binding data give empty from ScopeBinding.from and are skipped.
            if (ScopeBinding.from(inventory.getItem(i)).filter(names).isPresent()) {
                return true;
            }
        }
        return false;
    }
}
