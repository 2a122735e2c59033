// Stand-in: Minecraft's server player.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, Inventory inventory) { super(level, inventory); }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }
}
