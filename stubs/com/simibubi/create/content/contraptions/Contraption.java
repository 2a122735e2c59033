// Stand-in: Create's contraption: its blocks by contraption-local position.
package com.simibubi.create.content.contraptions;

import java.util.*;
import net.minecraft.core.BlockPos;

public class Contraption {
    protected final Map<BlockPos, String> blocks = new HashMap<>();

    public Map<BlockPos, String> getBlocks() { return blocks; }
}
