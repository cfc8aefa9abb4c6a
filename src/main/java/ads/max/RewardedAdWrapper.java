/*
 * Wraps a loaded rewarded ad, registers itself as the ad's listener and forwards display events to
 * the MultiHandler in callback when one is set. When the user earns the reward, the RewardedAdSlot
 * in pendingReward's payload is used to close the slot's unlock dialog and run or defer its
 * action, and a reward event is logged if tracking allows it. pendingReward must be set before the
 * reward arrives, or the reward does nothing. It is cleared on hide and on display failure.
 */
package ads.max;

import app.dispatch2.MultiHandler;

import app.dispatch.TaskDispatcher;

import ads.AdEventTracker;

import ads.mediation.RewardedAdSlot;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import purchase.UnlockDialog;

public final class RewardedAdWrapper implements MaxRewardedAdListener
{
    public final MaxRewardedAd rewardedAd;
    public MultiHandler callback;
    public TaskDispatcher pendingReward;

    public RewardedAdWrapper( MaxRewardedAd rewardedAd )
    {
        this.rewardedAd = rewardedAd;
        // Registering here routes later events for this ad to this wrapper.
        rewardedAd.setListener( this );
    }

    public void onUserRewarded( MaxAd ad_unit, MaxReward reward )
    {
        TaskDispatcher pendingReward = this.pendingReward;
        if ( pendingReward != null )
        {
            // The payload must be a RewardedAdSlot; the cast throws otherwise.
            RewardedAdSlot slot = (RewardedAdSlot)pendingReward.payload;

            UnlockDialog dialog = slot.dialog;
            if ( dialog != null )
            {
                // The dialog is marked finished and dismissed before its action runs or is
                // deferred.
                dialog.unfinished = false;
                dialog.dialog.dismiss();
                // A dialog that is not resumed gets the unlock deferred through pendingShow
                // rather than run now.
                if ( dialog.adLoaded ) dialog.callback.handleAction();
                else dialog.pendingShow = true;
            }
            // The logged event id combines the slot's key with the unit that served the ad.
            AdEventTracker tracker = AdEventTracker.getInstance();
            String adUnitKey = slot.adUnitKey;
            String unitId = slot.currentUnitId;
            // The tracking state is loaded lazily; 0 means the reward is not logged
            if ( tracker.rewards == -1 ) tracker.loadConfig();
            if ( tracker.rewards != 0 ) AdEventTracker.logEvent( AdEventTracker.buildAdId( adUnitKey, unitId ), "reward" );
        }
    }

    public void onAdLoadFailed( String ad_unit, MaxError error ) { }

    public void onAdLoaded( MaxAd ad_unit ) { }

    public void onAdDisplayed( MaxAd ad_unit )
    {
        MultiHandler callback = this.callback;
        if ( callback != null )
        {
            // A single display event fires both the displayed and the video-started callbacks, in
            // that order.
            callback.onAdDisplayed();
            this.callback.onAdVideoStarted();
        }
    }

    public void onAdDisplayFailed( MaxAd ad_unit, MaxError error )
    {
        MultiHandler callback = this.callback;
        if ( callback != null ) callback.onAdDisplayFailed( error );
        // Clearing pendingReward ties a reward to one show, so a later reward with no new
        // pendingReward is ignored.
        pendingReward = null;
    }

    public void onAdHidden( MaxAd ad_unit )
    {
        MultiHandler callback = this.callback;
        if ( callback != null ) callback.onAdHidden();
        // Same reset as on display failure.
        pendingReward = null;
    }

    public void onAdClicked( MaxAd ad_unit )
    {
        MultiHandler callback = this.callback;
        if ( callback != null ) callback.onAdClicked();
    }
}
