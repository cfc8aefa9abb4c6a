// Stand-in for RecyclerView's ViewBoundsCheck (obfuscated name, not public in the library); plain, never reached.
package androidx.recyclerview.widget;

public class m0_2 {
    public m0_2 b;
    public int a(android.view.View view) { return 0; }
    public int b(android.view.View view) { return 0; }
    public int c() { return 0; }
    public int d() { return 0; }
    public android.view.View t(int index) { return null; }
}
