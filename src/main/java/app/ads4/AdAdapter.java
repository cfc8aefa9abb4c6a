/*
 * Abstract base for an ad placement. It keeps the placement's current ad unit and a loading flag.
 * AdUnit calls back into it through onAdShown and onAdFailed, and clears currentAd when that unit
 * is destroyed. getReadyAd hands back the current unit only when it can be shown right now. Most
 * other abstract members are view, menu and title hooks that each subclass supplies.
 */
package app.ads4;

import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

public abstract class AdAdapter {
	
	/**
	 * Holds an AdUnit and is cast back on every read. AdUnit.destroy sets it to null only while it
	 * still points at that unit.
	 */
	public Object currentAd;
	public boolean loading;
	
	/**
	 * Returns null unless the current unit is ready, not expired and holds an interstitial. A
	 * ready app-open unit still gives null here, because its interstitial field is null.
	 */
	public AdUnit getReadyAd() {
		final AdUnit readyAd;
		final AdUnit currentAd = (AdUnit) this.currentAd;
		
		if (currentAd != null && currentAd.isReady() && !currentAd.isExpired()) {
			readyAd = currentAd;
		} else {
			readyAd = null;
		}
		if (readyAd != null && readyAd.interstitial != null) {
			return readyAd;
		}
		return null;
	}
	
	public abstract String getName();
	
	public abstract boolean isOpen();
	
	public abstract MenuBuilder getMenu();
	
	public abstract MenuInflater getMenuInflater();
	
	public abstract CharSequence getTitle();
	
	public abstract CharSequence getSubtitle();
	
	public abstract View getView();
	
	public abstract void resetLoading();
	
	public abstract void onAdShown();
	
	public abstract void reset();
	
	public abstract void dispose();
	
	public abstract void onAdFailed(AdUnit ad);
	
	public abstract void setView(View view);
	
	public abstract void setIconRes(int resId);
	
	public abstract void setTitle(CharSequence title);
	
	public abstract void setTitleRes(int resId);
	
	public abstract void setSubtitle(CharSequence subtitle);
	
	public abstract void setVisible(boolean visible);
}
