// Stand-in for a string helper that R8 merged into the Play services measurement SDK (obfuscated name): prefix + suffix in a builder.
package com.google.android.gms.internal.measurement;

public final class a_2 {
    public static StringBuilder q(String prefix, String suffix) {
        return new StringBuilder(prefix).append(suffix);
    }
}
