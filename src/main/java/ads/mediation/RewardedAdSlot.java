/*
 * Loads one rewarded ad for an ad unit key by trying its resolved ids in order, and shows it on
 * request. Load listeners receive a TaskDispatcher wrapping this slot, and show works from
 * whatever adInstance holds. When the ids run out, finish cancels the timeout that
 * RewardedAdHolder.load posted and turns a waiting UnlockDialog into its load-failed dialog. reset
 * then detaches the slot from RewardedAdHolder, so the next load() builds a fresh slot.
 */
package ads.mediation;

import android.text.TextUtils;

import com.applovin.mediation.ads.MaxRewardedAd;

import ads.AdDailyLimit;
import ads.AdEventTracker;
import ads.max.RewardedAdWrapper;
import ads.max.RewardedLoadListener;
import app.ads.AppGlobals;
import app.banner.AppContextWrapper;
import app.banner.BaseActivity;
import app.dispatch.TaskDispatcher;
import app.ads.AdConfig;
import compat.DispatchTask;
import purchase.UnlockDialog;

import java.util.ArrayDeque;
import java.util.Arrays;

public final class RewardedAdSlot {


    /**
     * Set by reset. Once true, show returns without showing.
     */
    public boolean shown;

    public final ArrayDeque pendingUnits;
 
    public final String adUnitKey;

    public UnlockDialog dialog;

    public RewardedAdWrapper adInstance;

    public long lastLoadTime;

    public String currentUnitId;

    /**
     * Posted by RewardedAdHolder.load with a 120000 ms delay and cancelled in finish.
     */
    public DispatchTask timeoutTask;
 

    public RewardedAdSlot(AdUnitConfig cfg) {
        this.adUnitKey = cfg.key;
        this.pendingUnits = new ArrayDeque<>(Arrays.asList(cfg.resolveIds()));
    }

    public final void reset() {
        // A reset slot is marked shown, so it can never show an ad afterward.
        this.shown = true;
        this.dialog = null;
        if(this.adInstance != null) {
            this.adInstance = null;
        }

        if(RewardedAdHolder.instance == null) {
            RewardedAdHolder.instance = new RewardedAdHolder();
        }

        RewardedAdHolder holder = RewardedAdHolder.instance;
        // current is cleared only when it is this slot, so resetting an older slot does not drop a
        // newer one.
        if(holder.current == this) {
            holder.current = null;
        }
    }

    public final void loadRewardedAd(String unitId) {
        // While the limit holds, each id fails here in turn until the queue empties and finish
        // runs.
        if(AdDailyLimit.isDailyLimitReached())  {
            AdEventTracker.getInstance().trackFailure(3412, this.adUnitKey, this.currentUnitId);
            loadNextUnit();
        } else {
            try {
                TaskDispatcher owner = new TaskDispatcher(this, 2);
                MaxRewardedAd ad = MaxRewardedAd.getInstance(unitId);
                ad.setListener(new RewardedLoadListener(owner, ad));
                ad.loadAd();
                AdEventTracker.getInstance().trackRequest(this.adUnitKey, this.currentUnitId);
            } catch(Exception e) {
                e.printStackTrace();
                loadNextUnit();
            }
        }
    }

    public final void loadNextUnit() {
        String unitId = (String)this.pendingUnits.poll();
        this.currentUnitId = unitId;
        // An exhausted queue ends in finish, which cancels the timeout task and resets the slot.
        if(unitId == null) {
            finish();
            return;
        }
        // Empty ids fall through to the recursive call and are skipped.
        if(!TextUtils.isEmpty(unitId)) {
            if(AppGlobals.isReady()) {
                loadRewardedAd(unitId);
            } else {
                AppGlobals.post(new DispatchRunnable(2, this, unitId));
            }
            return;
        }

        loadNextUnit();
    }

    public final void finish() {
        AppGlobals instance = AppGlobals.INSTANCE;
        instance.cancel(this.timeoutTask);

        UnlockDialog dialog = this.dialog;
        if(dialog != null) {
            dialog.watchingAd = true;
            // With the flag set, the dialog is closed and its pending SlotRunnable is removed from
            // the main handler. That runnable would otherwise dismiss the dialog and show the
            // load-failed dialog a second time.
            if(dialog.dismissed) {
                dialog.dismissed = false;
                dialog.dialog.dismiss();

                AppContextWrapper wrapper = AppContextWrapper.instance;
                SlotRunnable runnable = dialog.timeoutTask;
                wrapper.mainHandler.removeCallbacks(runnable);

                dialog.timeoutTask = null;
                dialog.showLoadFailedDialog();
            }
        }
        reset();
    }

    public final void show(BaseActivity activity) {
        boolean enabled = AdDailyLimit.enabled;
        // When the daily limit is not enabled and the remote boolean flag is true, nothing is
        // shown.
        if(!enabled) {
            boolean value = AdConfig.INSTANCE.getBoolean("suOARu9a", false);
            if(value) {
                return;
            }
        }

        if(this.shown) {
            return;
        }

        RewardedAdWrapper adWrapper = this.adInstance;
        if(adWrapper == null) {
            return;
        } else {
            if(adWrapper != null) {
                if(adWrapper != null) {
                    // pendingReward is set before showAd so the reward callback reaches this slot.
                    adWrapper.pendingReward = new TaskDispatcher(this, 2);
                    adWrapper.rewardedAd.showAd(activity);
                }
            }
            return;
        }
    }
}
