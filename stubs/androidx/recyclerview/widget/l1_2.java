// Stand-in for an internal class of RecyclerView's ViewInfoStore (obfuscated name, not public in the library); plain, never reached.
package androidx.recyclerview.widget;

public class l1_2 {
    public static l1_2 d;
    public int a;
    public androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo b;
    public androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo c;
    public static l1_2 a() { return null; }
    public boolean b(Object record) { return false; }
}
