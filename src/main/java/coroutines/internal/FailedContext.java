/*
 * Keeps a failure next to a context. fold, get, plus and minusKey all answer from the wrapped
 * context alone, so the failure can be reached only through its field.
 */
package coroutines.internal;

import app.coroutines.CoroutineContext;
import app.coroutines.Element;
import app.coroutines.Key;
import app.functions.Combiner;

/**
 * Wraps a context together with a failure; all context operations go to the wrapped context.
 */
public final class FailedContext implements CoroutineContext {

    public final Throwable failure;
    public final CoroutineContext context;

    public FailedContext( CoroutineContext context, Throwable failure )
    {
        this.failure = failure;
        this.context = context;
    }

    public Object fold( Object initial, Combiner operation )
    {
        return context.fold( initial, operation );
    }

    /**
     * The result comes from the wrapped context, so the failure is not carried into it; minusKey
     * behaves the same way.
     */
    public CoroutineContext plus( CoroutineContext context )
    {
        return this.context.plus( context );
    }

    public CoroutineContext minusKey( Key key )
    {
        return context.minusKey( key );
    }

    public Element get( Key key )
    {
        return context.get( key );
    }
}
