// Stand-in for an internal banner requester of the Google Mobile Ads SDK (renamed); plain, never reached.
package support;

public class BannerRequester {
    public Object requestParams;
    public BannerRequester requestAd(Object params, Object info, String format, Object a, Object b, android.os.Bundle extras) { return null; }
    public async.ResultFuture zza() { return null; }
}
