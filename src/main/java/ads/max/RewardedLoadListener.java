/*
 * Handles only the load outcome of a rewarded ad. Its display and reward callbacks are empty
 * because the RewardedAdWrapper built on success takes over as the ad's listener. Both outcomes
 * update the RewardedAdSlot held in owner's payload: a loaded ad is stored there with its load
 * time, while a failure clears it and moves the slot on to its next unit.
 */
package ads.max;

import app.ads.AppGlobals;

import app.ads.tracking.AdCallbackHandler;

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

/**
 * Load listener for a rewarded ad: wraps the loaded ad and hands it to its slot.
 */
public final class RewardedLoadListener implements MaxRewardedAdListener
{
    public final TaskDispatcher owner;
    public final MaxRewardedAd rewardedAd;

    public RewardedLoadListener( TaskDispatcher owner, MaxRewardedAd rewardedAd ) {
        this.owner = owner;
        this.rewardedAd = rewardedAd;
    }

    public void onAdLoaded( MaxAd ad_unit ) {
        // Building the wrapper re-registers the ad's listener to the wrapper, so later display
        // events bypass this class.
        RewardedAdWrapper wrapper = new RewardedAdWrapper( rewardedAd );
        RewardedAdSlot slot = (RewardedAdSlot)owner.payload;

        rewardedAd.setRevenueListener( new AdCallbackHandler( 17 ) );
        AdEventTracker.getInstance().trackLoaded( slot.adUnitKey, slot.currentUnitId );

        // Cancelling the slot's timeout task keeps it from firing after a successful load.
        AppGlobals.INSTANCE.cancel( slot.timeoutTask );
        slot.lastLoadTime = System.currentTimeMillis();
        slot.adInstance = wrapper;
        UnlockDialog dialog = slot.dialog;
        if ( dialog != null ) dialog.showPendingDialog();

        // The callback is attached last, and the wrapper forwards no display events while it is
        // still null.
        wrapper.callback = new MultiHandler( 5, slot, wrapper );
    }

    public void onAdLoadFailed( String adUnitId, MaxError error ) {
        RewardedAdSlot slot = (RewardedAdSlot)owner.payload;
        // The numeric error code is recorded against the slot's key and current unit.
        AdEventTracker.getInstance().trackFailure( error.getCode(), slot.adUnitKey, slot.currentUnitId );

        if ( slot.adInstance != null ) slot.adInstance = null;
        error.getCode();

        // Whatever the error, loading continues with the slot's next unit.
        slot.loadNextUnit();
    }

    public void onAdDisplayed( MaxAd ad_unit ) { }

    public void onAdDisplayFailed( MaxAd ad_unit, MaxError error ) { }

    public void onAdHidden( MaxAd ad_unit ) { }

    public void onAdClicked( MaxAd ad_unit ) { }

    public void onUserRewarded( MaxAd ad_unit, MaxReward reward ) { }
}
