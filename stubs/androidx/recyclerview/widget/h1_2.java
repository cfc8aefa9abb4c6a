// Stand-in for an internal class of RecyclerView's StaggeredGridLayoutManager (obfuscated name, not public in the library); plain, never reached.
package androidx.recyclerview.widget;

public class h1_2 {
    public int a;
}
