// Stand-in: CBC's mount marker type.
package rbasamoyai.createbigcannons.cannon_control.cannon_mount;

public interface ExtendsCannonMount {
}
