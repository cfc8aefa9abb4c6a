// Stand-in for a Dagger factory of Firebase's datatransport runtime (renamed); plain, never reached.
package assembly;

public class CompositeFactory {
    public CompositeFactory(int kind, Object first, Object second) { }
}
