// Stand-in for an internal class of kotlinx-coroutines (obfuscated name); plain, never reached.
package w9;

public class i_2 {
    public r9.r_2 c;

    public Runnable o() {
        return null;
    }
}
