// Stand-in for androidx.collection's LongSparseArray internals (obfuscated name; the fields are not public in the library); plain, never reached.
package s;

public class h<E> {
    public boolean a;
    public Object[] c;
    public h() { }
    public int g() { return 0; }
    public E h(int index) { return null; }
}
