// Stand-in: CBC's cannon: yRot its yaw, xRot its elevation (positive up); limits 30 down, 60 up.
package rbasamoyai.createbigcannons.cannon_control.contraption;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import rbasamoyai.createbigcannons.cannon_control.ControlPitchContraption;

public class PitchOrientedContraptionEntity extends AbstractContraptionEntity {
    private ControlPitchContraption controller;
    private Direction initialOrientation;

    public PitchOrientedContraptionEntity(Level level, AbstractMountedCannonContraption contraption, ControlPitchContraption controller) {
        super(level, contraption);
        this.controller = controller;
        this.initialOrientation = contraption.initialOrientation();
        setYRot(initialOrientation.toYRot());
    }

    public ControlPitchContraption getController() { return controller; }
    public Direction getInitialOrientation() { return initialOrientation; }
    public float getRotationCoefficient() { return 0.15F; }
    public float maximumDepression() { return 30.0F; }
    public float maximumElevation() { return 60.0F; }

    /** From the initial orientation to the elevation, then to the yaw. */
    protected Vec3 applyRotation(Vec3 localVec, float partialTicks) {
        return localVec.yRot((float) Math.toRadians(initialOrientation.toYRot()))
                .xRot((float) Math.toRadians(getXRot())).yRot((float) -Math.toRadians(getYRot()));
    }
}
