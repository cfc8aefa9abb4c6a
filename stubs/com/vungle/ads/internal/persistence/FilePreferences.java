// Stand-in for an internal class of the Vungle ads SDK (obfuscated name); plain, never reached.
package com.vungle.ads.internal.persistence;

import java.io.File;
import java.util.HashMap;

public class FilePreferences {
    public static void a(File file, HashMap values) {
    }
}
