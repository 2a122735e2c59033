package com.example.cbcscope.target;

import net.minecraft.world.phys.Vec3;

/** Scope eye points and barrel heading; yaw and pitch follow the camera's convention (positive pitch is down). */
public record WorldGeometry(Vec3 top, Vec3 muzzle, float yaw, float pitch) {
}
