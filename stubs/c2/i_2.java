// Stand-in for AppCompat's SupportActionModeWrapper.CallbackWrapper (obfuscated name; its fields are not public in the library); plain, never reached.
package c2;

public class i_2 {
    public Object a;
    public Object b;
    public Object d_2;
    public android.view.ActionMode f(Object mode) { return null; }
}
