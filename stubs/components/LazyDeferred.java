// Stand-in for an internal class of Firebase components (renamed); plain, never reached.
package components;

import providers.ProviderHandler;

public class LazyDeferred {
    public static final Object EMPTY = new Object();
    public Object delegate;
    public ProviderHandler handler;
}
