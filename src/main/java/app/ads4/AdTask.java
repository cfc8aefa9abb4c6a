/*
 * Runnable posted by AdUnit that ends a load as failed. Kind 0 fails the unit at once, and any
 * other kind acts as the load timeout.
 */
package app.ads4;

public final class AdTask implements Runnable {

    public final int kind;
    public final AdUnit ad;

    public AdTask(AdUnit ad, int kind) {
        this.kind = kind;
        this.ad = ad;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ad.onFailed();
                break;
            default: {
                // The timeout fails the unit only while it is not destroyed and loadTime is still
                // 0, so a unit that recorded a load time is left alone.
                if (!ad.destroyed && ad.loadTime == 0) {
                    ad.onFailed();
                }
                break;
            }
        }
    }
}
