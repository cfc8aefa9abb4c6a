package com.applovin.impl;

/**
 * An R8-merged name, picked by kind. In the app (kind 0) it binds the paint overlay's palette: b is
 * the OverlayWindow, c_2 the stroke preview DotDrawable, d the palette's PaletteAdapter.
 */
public final class y9_2 {
    public final Object b;
    public final Object c_2;
    public final Object d;
    public final int kind;

    public y9_2(Object b, Object c_2, Object d, int kind) {
        this.b = b;
        this.c_2 = c_2;
        this.d = d;
        this.kind = kind;
    }
}
