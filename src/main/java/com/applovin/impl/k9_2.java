package com.applovin.impl;

import java.util.ArrayList;

import purchase.PriceCallback;

/**
 * An R8-merged name. App role (kind 3): hands a store answer to the Pro price callback on the main
 * thread (MultiCallback.notifyOnMainThread).
 */
public final class k9_2 implements Runnable {
    public final Object target;
    public final boolean ok;
    public final ArrayList list;
    public final int kind;

    public k9_2(Object target, boolean ok, ArrayList list, int kind) {
        this.target = target;
        this.ok = ok;
        this.list = list;
        this.kind = kind;
    }

    /**
     * Only a successful answer reaches the callback.
     */
    @Override
    public final void run() {
        if (this.ok) {
            ((PriceCallback) this.target).onPriceLoaded(this.list);
        }
    }
}
