// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class d0 {
    public void t(long id, String name, String className, String packageName) throws android.os.RemoteException {
    }
}
