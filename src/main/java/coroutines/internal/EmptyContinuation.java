/*
 * Shared continuation with the empty context. resumeWith discards any result it is given, so
 * resuming it has no effect.
 */
package coroutines.internal;

import app.coroutines.Continuation;
import app.coroutines.CoroutineContext;
import app.coroutines.EmptyContext;

public final class EmptyContinuation implements Continuation {

    public final static EmptyContinuation instance = new EmptyContinuation();

    @Override
    public CoroutineContext getContext() {
        return EmptyContext.instance;
    }

    @Override
    public void resumeWith( Object result ) {

    }
}
