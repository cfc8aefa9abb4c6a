// Stand-in for an internal class of Firebase Remote Config (renamed); plain, never reached.
package results;

public class CachedResult {
}
