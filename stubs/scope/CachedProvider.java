// Stand-in for Dagger's DoubleCheck provider (renamed); plain, never reached.
package scope;

public class CachedProvider {
    public static CachedProvider of(Object provider) { return null; }
}
