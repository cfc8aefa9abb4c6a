package handlers;

import android.content.Intent;
import android.view.View;

import ads.mediation.RewardedAdHolder;
import ads.mediation.RewardedAdSlot;
import ads.mediation.SlotRunnable;

import app.banner.AppContextWrapper;
import app.banner.BaseActivity;
import app.utils.UnlockViewHolder;

import com.example.myapplication.VipActivity;

import purchase.UnlockDialog;

/**
 * Acts for the unlock prompt of one screen (kind 1). show() unlocks the browser mirror, watchAd()
 * loads the rewarded ad whose reward unlocks it, joinPro() opens the Pro screen.
 */
public final class Listener {
    /**
     * How long the prompt waits for the ad before the load-failed dialog replaces it.
     */
    public static final long AD_TIMEOUT = 10000L;

    public final UnlockDialog dialog;
    public final BaseActivity activity;
    public final int kind;

    /**
     * marker is not used.
     */
    public Listener(UnlockDialog dialog, boolean marker, BaseActivity activity, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Runs the unlock callback now while the screen is resumed, otherwise on its next resume
     * (UnlockDialog.onAdLoaded).
     */
    public final void show() {
        UnlockDialog unlock = this.dialog;
        if (unlock.adLoaded) {
            unlock.callback.handleAction();
        } else {
            unlock.pendingShow = true;
        }
    }

    /**
     * Hands the prompt to a rewarded ad slot and shows the spinner. A loaded ad is shown at once;
     * otherwise the slot's load calls showPendingDialog, and the timeout shows the load-failed
     * dialog. dismissed stays set while the prompt waits, so a second click changes nothing.
     */
    public final void watchAd() {
        UnlockDialog unlock = this.dialog;
        if (unlock.dismissed) {
            return;
        }
        RewardedAdSlot slot = RewardedAdHolder.load();
        unlock.loadingController = slot;
        slot.dialog = unlock;
        unlock.dismissed = true;
        UnlockViewHolder views = unlock.dialog.holder;
        views.watchAdText.setVisibility(View.GONE);
        views.loadAdProgress.setVisibility(View.VISIBLE);
        if (slot.adInstance != null) {
            unlock.showPendingDialog();
            return;
        }
        unlock.timeoutTask = new SlotRunnable(unlock, 1);
        AppContextWrapper.instance.mainHandler.postDelayed(unlock.timeoutTask, AD_TIMEOUT);
    }

    public final void joinPro() {
        this.dialog.dialog.dismiss();
        this.activity.startActivity(new Intent(this.activity, VipActivity.class));
    }
}
