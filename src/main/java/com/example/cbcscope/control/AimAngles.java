package com.example.cbcscope.control;

/** A cannon's yaw and its elevation in degrees, positive up. */
public record AimAngles(float yaw, float elevation) {
}
