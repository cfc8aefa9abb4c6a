// Stand-in for an internal class of AndroidX WorkManager (obfuscated name); plain, never reached.
package futures;

public class FutureResult {
    public void h(Object result) {
    }

    public void j(Object future) {
    }
}
