/*
 * Context that can be combined with another, folded with an operation, looked up by key, and
 * reduced by key.
 */
package app.coroutines;

import lambdas.Operation;

public interface CoroutineContext {
    CoroutineContext plus(CoroutineContext context);

    Object fold(Object initial, Operation operation);

    Element get(Key key);

    CoroutineContext minusKey(Key key);
}
