package coroutines.internal;

import java.util.concurrent.CancellationException;

import app.flow.FlowCollector;

/**
 * Cancellation used to abort a flow once no more elements are needed.
 */
public final class AbortFlowException extends CancellationException {

    /**
     * Collector that asked for the abort; transient, so it is left out when the exception is
     * serialized.
     */
    public final transient FlowCollector collector;

    public AbortFlowException(FlowCollector collector)
    {
        super( "Flow was aborted, no more elements needed" );
        this.collector = collector;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Skip the costly stack trace capture
        setStackTrace( new StackTraceElement[0] );
        return this;
    }
}
