package com.applovin.impl;

/**
 * Three objects picked by kind. In the app (kind 0) it binds the paint overlay's palette: the
 * OverlayWindow, the stroke preview DotDrawable and the palette's PaletteAdapter. Kind 8
 * carries the dropped-events read's store, counts map and builder state in the same order.
 */
public final class PaletteBinding {
    public final Object overlayWindow;
    public final Object strokePreview;
    public final Object adapter;
    public final int kind;

    public PaletteBinding(Object overlayWindow, Object strokePreview, Object adapter, int kind) {
        this.overlayWindow = overlayWindow;
        this.strokePreview = strokePreview;
        this.adapter = adapter;
        this.kind = kind;
    }
}
