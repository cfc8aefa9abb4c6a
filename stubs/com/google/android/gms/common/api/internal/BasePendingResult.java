// Stand-in for the Google Play services base library's BasePendingResult; plain, never reached.
package com.google.android.gms.common.api.internal;

public abstract class BasePendingResult<R> {
    public void forceFailureUnlessReady(com.google.android.gms.common.api.Status status) { }
}
