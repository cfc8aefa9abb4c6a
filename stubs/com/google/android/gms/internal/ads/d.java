// Stand-in for an internal helper class of the Google Mobile Ads SDK (obfuscated name); plain, never reached.
package com.google.android.gms.internal.ads;

public class d {
    public static java.time.OffsetDateTime q(java.time.Instant instant) { return null; }
    public static String n(java.time.LocalDateTime dateTime) { return null; }
}
