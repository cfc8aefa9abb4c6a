// Stand-in for a Dagger factory of Firebase's datatransport runtime (renamed); plain, never reached.
package app.shared;

public class FactoryNode {
    public FactoryNode(Object value, int kind) { }
}
