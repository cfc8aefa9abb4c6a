// Stand-in for a javax.inject-style provider interface of Firebase's datatransport runtime (renamed); plain, never reached.
package provision;

public interface ValueProvider {
    Object get();
}
