// Stand-in for the Google Mobile Ads SDK's client flag registry (renamed); plain, never reached.
package app.runnables;

public class ClientConfig {
    public static ClientConfig instance;
    public ClientConfig flags;
    public Object zzd(Object flag) { return null; }
}
