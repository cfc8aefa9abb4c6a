/*
 * Drives the rewarded-ad unlock flow for one activity. The constructor builds the unlock dialog,
 * and follow-up dialogs cover a failed load and an unfinished ad. Public flags carry the state:
 * pendingShow lets onAdLoaded fire the TaskDispatcher once a load lands, while dismissed,
 * timeoutTask and loadingController let showPendingDialog hand over to the rewarded slot.
 * dismissAll tears everything down.
 */
package purchase;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ads.mediation.RewardedAdSlot;
import ads.mediation.SlotRunnable;

import app.banner.AppContextWrapper;
import app.banner.BaseActivity;

import app.dispatch.TaskDispatcher;

import app.ui.ClickHandler;

import app.ui2.AppUtils;

import app.utils.UnlockViewHolder;

import dialog.DialogClickAction;

import handlers.Listener;

import screen.mirroring.screenmirroring.R;

import unlock.UnlockClickListener;
import unlock.UnlockDialogView;

public final class UnlockDialog {
    /**
     * The rewarded slot whose dialog field points back at this object while showPendingDialog
     * shows it.
     */
    public RewardedAdSlot loadingController;
    public final BaseActivity activity;
    public boolean adLoaded;
    public final TaskDispatcher callback;
    public UnlockDialogView dialog;
    public Listener adLoader;
    public boolean dismissed;
    public SlotRunnable timeoutTask;

    public UnlockDialog(BaseActivity activity, TaskDispatcher callback) {
        this.activity = activity;
        this.callback = callback;
        UnlockViewHolder holder = new UnlockViewHolder();
        // holder.dialog and dialogView below are this same object, so the holder's views and
        // listeners land on the dialog that is shown.
        AlertDialog alertDialog = new UnlockDialogView(this.activity, 0);
        holder.dialog = alertDialog;
        View content = LayoutInflater.from(this.activity).inflate(R.layout.dialog_vip, null, false);
        ((TextView) content.findViewById(R.id.des)).setText(this.activity.getString(R.string.unlock_browser_mirror_desc, new Object[]{this.activity.getString(R.string.screen_only)}));
        holder.watchAdLayout = (FrameLayout) content.findViewById(R.id.fl_watch_ad);
        holder.watchAdText = (TextView) content.findViewById(R.id.tv_watch_ad);
        holder.watchAdIcon = (ImageView) content.findViewById(R.id.iv_watch_ad);
        holder.adHintIcon = (ImageView) content.findViewById(R.id.iv_ad_hint);
        holder.loadAdProgress = (ProgressBar) content.findViewById(R.id.load_ad_progress);
        holder.joinProButton = (TextView) content.findViewById(R.id.btn_iab);
        // Use the inflated layout as the dialog's custom view.
        alertDialog.setView(content);
        ((TextView) content.findViewById(R.id.title)).setText(this.activity.getString(R.string.browser_mirror).replaceAll("\\.", ""));
        holder.listener = new Listener(this, false, this.activity, 1);
        this.adLoader = holder.listener;
        UnlockDialogView dialogView = (UnlockDialogView) holder.dialog;
        dialogView.holder = holder;
        TextView textView = (TextView) holder.watchAdText;
        textView.setText(R.string.watch_ad);
        // The label shows and the spinner stays hidden.
        textView.setVisibility(View.VISIBLE);
        ((ProgressBar) holder.loadAdProgress).setVisibility(View.GONE);
        textView = (TextView) holder.joinProButton;
        textView.setText(this.activity.getString(R.string.join_pro, new Object[]{""}));
        ((FrameLayout) holder.watchAdLayout).setOnClickListener(new UnlockClickListener(holder, 0));
        textView.setOnClickListener(new UnlockClickListener(holder, 1));
        this.dialog = dialogView;
        // Any dismissal runs DismissListener kind 0, which cancels the timeout and clears
        // dismissed.
        this.dialog.setOnDismissListener(new DismissListener(this, 0));
    }

    public final void showLoadFailedDialog() {
        AppUtils.logEvent("HomePage", "LoadFailedWindow");
        DialogClickAction clickAction = new DialogClickAction(this, 1);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setView(R.layout.dialog_unlock_failed);
        AlertDialog failedDialog = builder.create();
        // show() comes before the findViewById calls because the dialog's content views are
        // installed only once it is shown; both buttons then share one listener wrapping
        // DialogClickAction(this, 1).
        failedDialog.show();
        DismissClickListener clickListener = new DismissClickListener(this.activity, clickAction, failedDialog, 1);
        ((TextView) failedDialog.findViewById(R.id.btn_iab)).setText(this.activity.getString(R.string.join_pro, new Object[]{""}));
        failedDialog.findViewById(R.id.btn_iab).setOnClickListener(clickListener);
        failedDialog.findViewById(R.id.btn_watch_ad).setOnClickListener(clickListener);
    }

    public boolean pendingShow;

    public final void dismissAll() {
        // The slot is detached only when it still points at this dialog, so another dialog's
        // registration is left alone.
        if (!(this.loadingController == null || this != this.loadingController.dialog)) {
            this.loadingController.dialog = null;
        }
        if (this.timeoutTask != null) {
            AppContextWrapper.instance.mainHandler.removeCallbacks(this.timeoutTask);
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        this.dismissed = false;
    }

    public boolean unfinished;

    public final void onAdLoaded() {
        this.adLoaded = true;
        // A show requested before the ad finished loading runs now, exactly once, with the flag
        // cleared first.
        if (this.pendingShow) {
            this.pendingShow = false;
            this.callback.handleAction();
        }
    }

    public final void showUnfinishedDialog() {
        // The unlock dialog always closes; the retry dialog appears only when unfinished is set.
        this.dialog.dismiss();
        if (this.unfinished) {
            AppUtils.logEvent("HomePage", "UnFinishWindow");
            ClickHandler clickHandler = new ClickHandler(this, 3);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setView(R.layout.dialog_unlock_retry);
            AlertDialog retryDialog = builder.create();
            retryDialog.show();
            // Retry and cancel share one kind-0 listener, so either button runs the ClickHandler
            // built with 3 and then closes the retry dialog.
            DismissClickListener clickListener = new DismissClickListener(this.activity, clickHandler, retryDialog, 0);
            retryDialog.findViewById(R.id.tv_retry).setOnClickListener(clickListener);
            retryDialog.findViewById(R.id.cancel).setOnClickListener(clickListener);
        }
    }

    public boolean watchingAd;

    public final void showPendingDialog() {
        // Runs only while dismissed is true and clears it first, so a second call does nothing;
        // loadingController must already be set, since it is registered and shown here.
        if (this.dismissed) {
            this.dismissed = false;
            this.dialog.dismiss();
            AppContextWrapper.instance.mainHandler.removeCallbacks(this.timeoutTask);
            this.timeoutTask = null;
            this.loadingController.dialog = this;
            this.loadingController.show(this.activity);
        }
    }
}
