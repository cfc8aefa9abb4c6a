// Stand-in for an internal class of kotlinx-coroutines (obfuscated name); plain, never reached.
package r9;

public class v_2 {
    public static void g(kotlin.coroutines.CoroutineContext context, Throwable error) {
    }
}
