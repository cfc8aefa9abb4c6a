// Stand-in for a Dagger factory of Firebase's datatransport runtime (renamed); plain, never reached.
package jobs;

public class JobFactory {
    public JobFactory(Object a, Object b, Object c, Object d) { }
}
