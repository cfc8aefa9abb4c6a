/*
 * Holds a single AdsService for the process, created on first request, along with one rollout flag
 * definition and an array containing that flag.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbvq;

import app.runnables.AdsService;
import app.runnables.AdsServiceLoader;
import app.runnables.ClientFactory;
import app.runnables.ClientRegistry;

import dialog.RolloutInfo;

public abstract class AdServiceHolder {
    public static final RolloutInfo csiVideoFlag = new RolloutInfo("additional_video_csi", -1, 1L, true);
    public static final RolloutInfo[] csiFlags = {csiVideoFlag};
    public static volatile AdsService sInstance;

    /**
     * Uses double-checked locking: the volatile field lets readers skip the lock once the service
     * is set, and the second null check stops two threads from both loading. The context from the
     * first call is the one the service is created with.
     */
    public static AdsService getAdsService(Context context) {
        if (sInstance == null) {
            synchronized (AdServiceHolder.class) {
                if (sInstance == null) {
                    ClientFactory factory = ClientRegistry.INSTANCE.clientFactory;
                    zzbvq zzbvqVar = new zzbvq();
                    factory.getClass();
                    sInstance = (AdsService) new AdsServiceLoader(factory, context, zzbvqVar).load(context, false);
                }
            }
        }
        return sInstance;
    }
}
