// Stand-in for a package-private class of EventBus (obfuscated name; the real one cannot be reached from outside its package); plain, never reached.
package za;

public class i_2 {
}
