// Stand-in for an internal class of the Google Mobile Ads SDK (renamed); plain, never reached.
package app.ads;

public class AdRequestLoader {
    public android.content.Context context;
    public app.ads.AdRequestLoader adLoaderService;

    public void zze(Object request) throws android.os.RemoteException {
    }
}
