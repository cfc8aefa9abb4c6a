// Stand-in for a Dagger factory interface of Firebase's datatransport runtime (renamed); plain, never reached.
package scope;

public interface ValueFactory {
    Object get();
}
