// Stand-in for an internal class of the Google Play HSDP library (renamed); plain, never reached.
package hsdp;

public class HsdpClient {
    public hsdp.ServiceConnectionManager connectionManager;
    public hsdp.SessionCallback sessionCallback;
}
