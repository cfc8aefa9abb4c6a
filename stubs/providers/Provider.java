// Stand-in for an internal class of Firebase components (renamed); plain, never reached.
package providers;

public interface Provider {
    Object get();
}
