// Stand-in: the compact-mount add-on's mount (pitch only); without the accessor, so reached by reflection.
package com.cubester.cbc_compact_mount;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import net.minecraft.core.BlockPos;
import rbasamoyai.createbigcannons.cannon_control.ControlPitchContraption;
import rbasamoyai.createbigcannons.cannon_control.cannon_mount.ExtendsCannonMount;
import rbasamoyai.createbigcannons.cannon_control.contraption.PitchOrientedContraptionEntity;

public class CompactCannonMountBlockEntity extends KineticBlockEntity implements ControlPitchContraption, ExtendsCannonMount {
    private float cannonPitch, clientPitchDiff;
    public PitchOrientedContraptionEntity mountedContraption;

    public CompactCannonMountBlockEntity(BlockPos pos) { super(pos); }
    private void applyRotation() { mountedContraption.setXRot(cannonPitch); }
}
