// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package callback;

public interface AdCallback {
}
