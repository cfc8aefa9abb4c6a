// Stand-in for an internal animator listener of AppCompat (obfuscated name); plain, never reached.
package f;

public class m_2 implements androidx.core.view.ViewPropertyAnimatorListener {
    public m_2(Object owner, int kind) { }
    public void onAnimationStart(android.view.View view) { }
    public void onAnimationEnd(android.view.View view) { }
    public void onAnimationCancel(android.view.View view) { }
}
