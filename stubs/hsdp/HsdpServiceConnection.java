// Stand-in for an internal class of the Google Play HSDP library (renamed); plain, never reached.
package hsdp;

public class HsdpServiceConnection implements android.content.ServiceConnection {
    public Object manager;

    public HsdpServiceConnection(hsdp.ServiceConnectionManager manager, int kind) {
    }

    public void onServiceConnected(android.content.ComponentName name, android.os.IBinder binder) {
    }

    public void onServiceDisconnected(android.content.ComponentName name) {
    }
}
