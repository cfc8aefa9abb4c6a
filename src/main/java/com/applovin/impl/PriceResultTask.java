package com.applovin.impl;

import java.util.ArrayList;

import purchase.PriceCallback;

/**
 * Hands a store answer to the Pro price callback on the main thread
 * (MultiCallback.notifyOnMainThread, with kind 3).
 */
public final class PriceResultTask implements Runnable {
    public final Object target;
    public final boolean ok;
    public final ArrayList list;
    public final int kind;

    public PriceResultTask(Object target, boolean ok, ArrayList list, int kind) {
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
