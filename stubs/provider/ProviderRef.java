// Stand-in for an internal class of Firebase components (renamed); plain, never reached.
package provider;

public interface ProviderRef {
    Object get();
}
