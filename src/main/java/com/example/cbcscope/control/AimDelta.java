package com.example.cbcscope.control;

/** One relative aim input in Entity.turn's units; positive pitch is down. */
public record AimDelta(float yaw, float pitch) {
}
