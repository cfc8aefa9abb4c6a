// Stand-in for an internal class of RecyclerView's ViewBoundsCheck (obfuscated name, not public in the library); plain, never reached.
package androidx.recyclerview.widget;

public class k1_2 {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public k1_2() { }
    public boolean a() { return false; }
}
