// Stand-in for an internal class of the Google Play services base library (obfuscated name); plain, never reached.
package dialog;

public class ConnectionStatus {
    public int errorCode;

    public ConnectionStatus(int errorCode, Object resolution, Object message) {
    }
}
