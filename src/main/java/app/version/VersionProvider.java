/*
 * Shared singleton whose getVersion returns whatever e_2.v() returns on each call.
 */
package app.version;

import com.google.android.gms.internal.ads.e_2;

public final class VersionProvider {
    public static final VersionProvider instance = new VersionProvider();

    public final int getVersion() {
        return e_2.v();
    }
}
