// Stand-in: CBC's cannon mount, with the woven accessor mixin; its speed is its shaft interfaces'.
package rbasamoyai.createbigcannons.cannon_control.cannon_mount;

import com.example.cbcscope.mixin.CannonMountBlockEntityAccessor;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import net.minecraft.core.*;
import rbasamoyai.createbigcannons.cannon_control.ControlPitchContraption;
import rbasamoyai.createbigcannons.cannon_control.contraption.PitchOrientedContraptionEntity;

public class CannonMountBlockEntity extends KineticBlockEntity
        implements ControlPitchContraption, ExtendsCannonMount, CannonMountBlockEntityAccessor {
    private float cannonYaw, cannonPitch, clientYawDiff, clientPitchDiff;
    private CannonMountInterfaceBlockEntity pitchInterface, yawInterface;
    public PitchOrientedContraptionEntity mountedContraption;

    public CannonMountBlockEntity(BlockPos pos, Direction facing) {
        super(pos);
        this.cannonYaw = facing.toYRot();
        this.pitchInterface = new CannonMountInterfaceBlockEntity(pos);
        this.yawInterface = new CannonMountInterfaceBlockEntity(pos);
    }

    public void setSpeed(float speed) {
        pitchInterface.setSpeed(speed);
        yawInterface.setSpeed(speed);
    }

    protected void applyRotation() {
        mountedContraption.setYRot(cannonYaw);
        mountedContraption.setXRot(cannonPitch);
    }

    public float cbcscope$getCannonYaw() { return cannonYaw; }
    public void cbcscope$setCannonYaw(float value) { cannonYaw = value; }
    public float cbcscope$getCannonPitch() { return cannonPitch; }
    public void cbcscope$setCannonPitch(float value) { cannonPitch = value; }
    public void cbcscope$setClientYawDiff(float value) { clientYawDiff = value; }
    public void cbcscope$setClientPitchDiff(float value) { clientPitchDiff = value; }
    public CannonMountInterfaceBlockEntity cbcscope$getPitchInterface() { return pitchInterface; }
    public CannonMountInterfaceBlockEntity cbcscope$getYawInterface() { return yawInterface; }
    public void cbcscope$applyRotation() { applyRotation(); }
}
