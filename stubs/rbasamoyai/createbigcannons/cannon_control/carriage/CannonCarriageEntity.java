// Stand-in: CBC's carriage; its cannon rides it. xRot: positive = barrel up.
package rbasamoyai.createbigcannons.cannon_control.carriage;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import rbasamoyai.createbigcannons.cannon_control.ControlPitchContraption;

public class CannonCarriageEntity extends Entity implements ControlPitchContraption {
    public CannonCarriageEntity(Level level) { super(level); }

    public void applyRotation() {
        for (Entity passenger : getPassengers()) {
            passenger.setYRot(getYRot());
            passenger.setXRot(getXRot());
        }
    }
}
