// Stand-in for a decompiled library internal (renamed); plain, never reached.
package widget;

public class Stub {
    public void applyTypeface(android.graphics.Typeface typeface) {
    }
}
