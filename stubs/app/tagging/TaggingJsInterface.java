// Stand-in for an internal class of the Google Mobile Ads SDK (renamed); plain, never reached.
package app.tagging;

public class TaggingJsInterface {
    public android.webkit.WebView webView;
    public android.content.Context context;
    public com.google.android.gms.internal.ads.zzfma clickUrlHelper;
    public app.tagging.TaggingJsInterface urlPinger;
    public app.tagging.TaggingJsInterface signalGenerator;

    public void zzb(String url, Object a, Object b, Object c) {
    }

    public android.net.Uri zzd(android.net.Uri uri, android.content.Context context, android.webkit.WebView view, Object extra) throws com.google.android.gms.internal.ads.zzbbe {
        return null;
    }
}
