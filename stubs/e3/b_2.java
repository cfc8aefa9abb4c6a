// Stand-in for CameraView's internal logger (obfuscated name); plain, never reached.
package e3;

public class b_2 {
    public static Object a(String tag) { return null; }
}
