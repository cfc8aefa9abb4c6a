/*
 * Shared singleton reached through INSTANCE; its type implements Key, not CoroutineContext.
 */
package app.coroutines;

public final class EmptyCoroutineContext implements Key {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();
}
