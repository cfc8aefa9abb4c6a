// Stand-in for an internal class of the Google Play services base library (obfuscated name); plain, never reached.
package com.google.android.gms.common.api;

public class g {
    public boolean requiresSignIn() {
        return false;
    }

    public void getRemoteService(com.google.android.gms.common.internal.n_2 accessor, java.util.Set scopes) {
    }

    public java.util.Set getScopesForConnectionlessNonSignIn() {
        return null;
    }

    public void disconnect(String reason) {
    }

    public void disconnect() {
    }
}
