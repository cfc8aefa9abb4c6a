// Stand-in for Firebase's datatransport runtime (renamed); plain, never reached.
package support;

public class DataTransport {
    public DataTransport(Object a, Object b, Object c, Object d, Object e) { }
}
