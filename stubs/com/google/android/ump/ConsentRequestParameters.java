// Stand-in for the UMP request parameters (com.google.android.ump.ConsentRequestParameters): none are read here.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
