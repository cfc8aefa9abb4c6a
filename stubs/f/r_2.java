// Stand-in for AppCompat's AppCompatDelegateImpl internals (obfuscated name; the fields are not public in the library); plain, never reached.
package f;

public class r_2 {
    public Object n;
    public android.view.View o;
    public Object p;
    public Runnable q;
    public androidx.core.view.ViewPropertyAnimatorCompat r;
    public android.view.Window e_3;
}
