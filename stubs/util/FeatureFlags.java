// Stand-in for Okio's file system helper (renamed); plain, never reached.
package util;

public class FeatureFlags {
    public static sink.OutputSink openSink(java.io.File file) throws java.io.FileNotFoundException { return null; }
}
