// Stand-in: CBC's mount shaft interface (pitch or yaw).
package rbasamoyai.createbigcannons.cannon_control.cannon_mount;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import net.minecraft.core.BlockPos;

public class CannonMountInterfaceBlockEntity extends KineticBlockEntity {
    public CannonMountInterfaceBlockEntity(BlockPos pos) { super(pos); }
}
