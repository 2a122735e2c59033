// Stand-in: CBC's cannon controller type.
package rbasamoyai.createbigcannons.cannon_control;

public interface ControlPitchContraption {
}
