// Stand-in for an internal class of Firebase components (renamed); plain, never reached.
package providers;

public interface ProviderHandler {
    default void onNativeComponentAvailable(Provider provider) {
    }

    default void registerBoth(ValueProvider provider) {
    }
}
