/*
 * Holds the current reticle, starting at CLASSIC; toggle flips to the other style and returns it.
 */
package com.example.cbcscope.client;

public class ReticleStyleState {
    private ReticleStyle style = ReticleStyle.CLASSIC;

    public ReticleStyle get() { return style; }

    public ReticleStyle toggle() {
        style = style == ReticleStyle.CLASSIC ? ReticleStyle.MINECRAFT : ReticleStyle.CLASSIC;
        return style;
    }
}
