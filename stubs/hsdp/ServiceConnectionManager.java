// Stand-in for an internal class of the Google Play HSDP library (renamed); plain, never reached.
package hsdp;

public class ServiceConnectionManager {
    public android.os.IInterface service;
    public boolean binding;
    public final java.util.ArrayList pendingTasks = new java.util.ArrayList();
    public hsdp.HsdpServiceConnection connection;
    public android.content.Context context;
    public android.content.Intent intent;
    public hsdp.ServiceConnectionManager interfaceFactory;
    public Object clients;
    public android.os.IBinder.DeathRecipient deathRecipient;

    public Object asInterface(android.os.IBinder binder) {
        return null;
    }
}
