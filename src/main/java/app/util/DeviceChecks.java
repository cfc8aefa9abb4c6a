package app.util;

import android.os.Build;

/** Device checks for vendor-specific permission screens. */
public final class DeviceChecks {

    /** True on Meizu (Flyme) phones, whose own app-security screen grants the overlay permission. */
    public static boolean hasAppSecurity() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
