// Stand-in: CBC's fixed mount (base angles plus slot adjustments), with the woven accessor mixin.
package rbasamoyai.createbigcannons.cannon_control.fixed_cannon_mount;

import com.example.cbcscope.mixin.FixedCannonMountBlockEntityAccessor;
import net.minecraft.core.*;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import rbasamoyai.createbigcannons.cannon_control.ControlPitchContraption;
import rbasamoyai.createbigcannons.cannon_control.contraption.PitchOrientedContraptionEntity;

public class FixedCannonMountBlockEntity extends BlockEntity implements ControlPitchContraption, FixedCannonMountBlockEntityAccessor {
    private float cannonYaw, cannonPitch;
    public final FixedCannonMountScrollValueBehaviour pitchSlot = new FixedCannonMountScrollValueBehaviour();
    public final FixedCannonMountScrollValueBehaviour yawSlot = new FixedCannonMountScrollValueBehaviour();
    public PitchOrientedContraptionEntity mountedContraption;

    public FixedCannonMountBlockEntity(BlockPos pos, Direction facing) {
        super(pos);
        this.cannonYaw = facing.toYRot();
    }

    public void applyRotation() {
        mountedContraption.setYRot(cannonYaw + yawSlot.getValue());
        mountedContraption.setXRot(cannonPitch + pitchSlot.getValue());
    }

    public FixedCannonMountScrollValueBehaviour cbcscope$getPitchSlot() { return pitchSlot; }
    public FixedCannonMountScrollValueBehaviour cbcscope$getYawSlot() { return yawSlot; }
    public float cbcscope$getCannonYaw() { return cannonYaw; }
    public void cbcscope$setCannonYaw(float value) { cannonYaw = value; }
    public float cbcscope$getCannonPitch() { return cannonPitch; }
    public void cbcscope$setCannonPitch(float value) { cannonPitch = value; }
    public void cbcscope$applyRotation() { applyRotation(); }

    /** An adjustment in whole degrees, -45 to 45. */
    public static class FixedCannonMountScrollValueBehaviour {
        private int value;

        public int getValue() { return value; }
        public void setValue(int value) { this.value = Mth.clamp(value, -45, 45); }
    }
}
