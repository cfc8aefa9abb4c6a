// Stand-in for a package-private class of EventBus (obfuscated name; the real one cannot be reached from outside its package); plain, never reached.
package x2;

public class u_2 {
    public za.i_2 e() {
        return null;
    }
}
