/*
 * Two reticle choices; ReticleStyleState starts at CLASSIC.
 */
package com.example.cbcscope.client;

public enum ReticleStyle { CLASSIC, MINECRAFT }
