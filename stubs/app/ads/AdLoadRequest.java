// Stand-in for an internal class of the Google Mobile Ads SDK (renamed); plain, never reached.
package app.ads;

public class AdLoadRequest {
    public Object requestData;
}
