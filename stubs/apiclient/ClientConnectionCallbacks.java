// Stand-in for an internal class of the Google Play services base library (obfuscated name); plain, never reached.
package apiclient;

public class ClientConnectionCallbacks {
    public Object client;
    public Object apiManager;
    public Object apiKey;
    public boolean connected;
    public Object accountAccessor;
    public Object scopes;

    public void onConnectionFailed(dialog.ConnectionStatus status) {
    }
}
