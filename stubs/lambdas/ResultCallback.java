// Stand-in for an internal class of the Vungle ads SDK (obfuscated name); plain, never reached.
package lambdas;

public interface ResultCallback {
}
