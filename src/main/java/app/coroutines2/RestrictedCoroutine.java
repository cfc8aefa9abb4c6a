/*
 * Continuation base whose context is always the empty coroutine context; the constructor throws
 * IllegalArgumentException for a non-null continuation carrying any other context.
 */
package app.coroutines2;

import app.coroutines.Continuation;
import app.coroutines.EmptyCoroutineContext2;

public abstract class RestrictedCoroutine extends ContinuationBase {
    public RestrictedCoroutine(Continuation continuation) {
        super(continuation);
        if (continuation != null && continuation.getContext() != EmptyCoroutineContext2.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public a9.i_2 getContext() {
        return EmptyCoroutineContext2.INSTANCE;
    }
}
