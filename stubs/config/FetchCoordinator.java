// Stand-in for an internal class of Firebase Remote Config (renamed); plain, never reached.
package config;

public class FetchCoordinator {
    public FetchMetadata metadata;
}
