// Stand-in for an internal class of kotlinx-coroutines (obfuscated name); plain, never reached.
package r9;

public class r_2 {
    public boolean n() {
        return false;
    }

    public void m(Object context, Runnable block) {
    }
}
