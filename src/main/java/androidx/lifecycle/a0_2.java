package androidx.lifecycle;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.example.myapplication.BrowserMirrorActivity;

import ads.AdDailyLimit;
import ads.AdEventTracker;
import ads.max.AdEventListener;
import app.dispatch2.MultiHandler;
import app.ui.AppOpenSlot;
import presenters.Presenter;

/**
 * Several roles share this class. In the app it is BrowserMirrorActivity's capture-consent helper:
 * b holds the MediaProjectionManager that makes the consent intent, c_2 the activity that asks, d_2
 * the hint dialog shown after a refusal. Other members serve library cases of the same name.
 */
public class a0_2 implements MaxAdListener {
    public Object b;
    public Object c_2;
    public Object d_2;

    public a0_2(BrowserMirrorActivity activity) {
        this.c_2 = activity;
        this.b = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * App-open ad roles: kind 3 is the MAX app-open ad's load listener (adName, adUnitId,
     * presenter); kind 13 passes the shown ad's display events to its holder's display handler
     * (owner.secondary). source is the callbacks.Listener set on the ad.
     */
    public int kind;
    public Object owner;
    public Object adUnitId;
    public Object adName;
    public callbacks.Listener source;

    public a0_2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.adName = first;
        this.adUnitId = second;
        this.owner = third;
    }

    public a0_2(Object owner, String adUnitId, String adName) {
        this.kind = 13;
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.adName = adName;
    }

    /**
     * Kind 3: the load is reported to AdEventTracker under adName and adUnitId, as each MAX event
     * below is; the loaded ad goes to the AdUnit's slot as a native app-open load does
     * (MultiHandler kind 11), and its display events get a holder (MultiHandler kind 13).
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        if (this.kind == 3) {
            AdEventTracker.getInstance().trackLoaded((String) this.adName, (String) this.adUnitId);
            Presenter presenter = (Presenter) this.owner;
            new MultiHandler(presenter, false, null, 11).onAdLoaded(null);
            AppOpenSlot slot = (AppOpenSlot) presenter.target;
            slot.ad.primary = new MultiHandler(this.source, (String) this.adUnitId, (String) this.adName);
        }
    }

    @Override
    public void onAdLoadFailed(String id, MaxError error) {
        if (this.kind == 3) {
            AdEventTracker.getInstance().trackFailure(error.getCode(), (String) this.adName, (String) this.adUnitId);
            ((Presenter) this.owner).onLoadFailed();
        }
    }

    /**
     * The display handler of the shown ad: kind 13's owner.secondary, reached from kind 3 through
     * source.displayHandler.
     */
    private AdEventListener display() {
        if (this.kind == 3) {
            return this.source != null && this.source.displayHandler instanceof a0_2 ? ((a0_2) this.source.displayHandler).display() : null;
        }
        Object handler = this.owner instanceof MultiHandler ? ((MultiHandler) this.owner).secondary : null;
        return handler instanceof AdEventListener ? (AdEventListener) handler : null;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        AdEventTracker.getInstance().trackImpression((String) this.adName, (String) this.adUnitId);
        AdEventListener listener = display();
        if (listener != null) {
            listener.onAdDisplayed();
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        AdEventListener listener = display();
        if (listener != null) {
            listener.onAdDisplayFailed(error);
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AdEventListener listener = display();
        if (listener != null) {
            listener.onAdHidden();
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        AdEventTracker.getInstance().trackClick((String) this.adName, (String) this.adUnitId);
        AdDailyLimit.incrementDailyCount();
        AdEventListener listener = display();
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    public void M(String name) {
    }

    public Object c() {
        return null;
    }

    public void L(Object context, int attempt, boolean force) {
    }
}
