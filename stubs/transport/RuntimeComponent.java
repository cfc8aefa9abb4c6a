// Stand-in for the Dagger component of Firebase's datatransport runtime (renamed); plain, never reached.
package transport;

public class RuntimeComponent {
    public Object baseProvider;
    public Object contextFactory;
    public Object creationProvider;
    public Object nestedFactory;
    public Object storeProvider;
    public Object runtimeProvider;
}
