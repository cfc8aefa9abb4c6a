/*
 * Holds a listener and a min/max time pair. Running it does no work directly: it posts a
 * RunnableAdapter wrapping itself, with code 11, to the runtime's event dispatcher.
 */
package app.measurement2;

import app.listener.Listener;
import app.runnable.RunnableAdapter;

public final class ServiceRunnable implements Runnable {
    public final Listener owner;
    public final long minTime;
    public final long maxTime;

    public ServiceRunnable(final Listener owner, final long minTime, final long maxTime) {
        this.owner = owner;
        this.minTime = minTime;
        this.maxTime = maxTime;
    }

    @Override
    public final void run() {
        final EventDispatcher dispatcher = ((AppRuntime) ((AppComponent) this.owner.component).$runtime).dispatcher;
        AppRuntime.checkNotNull(dispatcher);
        dispatcher.post(new RunnableAdapter(this, 11));
    }
}
