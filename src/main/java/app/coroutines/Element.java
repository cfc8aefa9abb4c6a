/*
 * Context entry that can also report the Key it is stored under.
 */
package app.coroutines;

public interface Element extends CoroutineContext {
    Key getKey();
}
