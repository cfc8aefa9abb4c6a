// Stand-in for a Dagger factory of Firebase's datatransport runtime (renamed); plain, never reached.
package graph;

public class WorkerFactory {
    public WorkerFactory(Object a, Object b, Object c, Object d, Object e, Object f, Object g) { }
}
