// Stand-in: CBC's mounted cannon: a straight barrel; redstone updates are recorded.
package rbasamoyai.createbigcannons.cannon_control.contraption;

import com.simibubi.create.content.contraptions.Contraption;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import rbasamoyai.createbigcannons.cannon_control.ControlPitchContraption;

public class AbstractMountedCannonContraption extends Contraption {
    public final List<String> redstoneUpdates = new ArrayList<>();
    private Direction orientation;

    public AbstractMountedCannonContraption(Direction orientation, int barrelLength) {
        this.orientation = orientation;
        BlockPos pos = getStartPos();
        for (int i = 0; i < barrelLength; i++, pos = pos.relative(orientation)) {
            blocks.put(pos, "cannon_barrel");
        }
    }

    public Direction initialOrientation() { return orientation; }
    public BlockPos getStartPos() { return BlockPos.ZERO; }

    public void onRedstoneUpdate(ServerLevel level, PitchOrientedContraptionEntity entity, boolean togglePower,
                                 int firePower, ControlPitchContraption controller) {
        redstoneUpdates.add(togglePower + " " + firePower);
    }
}
