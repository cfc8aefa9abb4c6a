/*
 * Full-screen interstitial placement with a static instance field. Each show stores its time in
 * preferences and raises showCount. When its current unit fails, it posts one DispatchTask for
 * itself after a remotely configured delay, 2000 ms by default. Its view, menu and title hooks
 * return null or do nothing.
 */
package app.ads4;

import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import app.prefs.PreferencesProvider;

import app.ads.AppGlobals;
import compat.DispatchTask;

public final class InterstitialAdapter extends AdAdapter {

	public static InterstitialAdapter instance;

	/**
	 * Raised in onAdShown and compared in resetLoading with a remote value that defaults to 1.
	 */
	public int showCount;
	public int shownCount;
	public boolean paused;
	/**
	 * Guards onAdFailed, so only one delayed task is posted while this stays true.
	 */
	public boolean retryScheduled;

	@Override
	public final String getName() {
		return "OHFullAd";
	}

	@Override
	public final void resetLoading() {
		loading = false;

		if (showCount < AppGlobals.INSTANCE.configReader.getIntOrDefault(1, "Xotp4FZ4")) {
			AppGlobals.hasActiveService();
		}
	}

	@Override
	public final void onAdFailed(AdUnit ad) {
		final AdUnit current = (AdUnit) currentAd;

		// Ignores failures from units that are no longer current. AdUnit.onFailed calls this
		// before destroy, so the failing unit still matches here.
		if (current != ad || retryScheduled) {
			return;
		}

		retryScheduled = true;

		final AppGlobals app = AppGlobals.INSTANCE;

		app.postDelayed(new DispatchTask(this, 11), app.configReader.getIntOrDefault(2000, "EKjpdFJP"));
	}

	@Override
	public final void onAdShown() {
		// Set true on each show; resetLoading sets it back to false.
		loading = true;

		final long now = System.currentTimeMillis();
		
		PreferencesProvider.getPreferences().edit().putLong("wf92qQkA", now).apply();

		showCount++;
	}

	@Override
	public final void dispose() {
	}

	@Override
	public final View getView() {
		return null;
	}

	@Override
	public final boolean isOpen() {
		return false;
	}

	@Override
	public final MenuBuilder getMenu() {
		return null;
	}

	@Override
	public final MenuInflater getMenuInflater() {
		return null;
	}

	@Override
	public final CharSequence getTitle() {
		return null;
	}

	@Override
	public final CharSequence getSubtitle() {
		return null;
	}

	@Override
	public final void reset() {
	}

	@Override
	public final void setView(View view) {
	}

	@Override
	public final void setIconRes(int resId) {
	}

	@Override
	public final void setTitle(CharSequence title) {
	}

	@Override
	public final void setTitleRes(int resId) {
	}

	@Override
	public final void setSubtitle(CharSequence subtitle) {
	}

	@Override
	public final void setVisible(boolean visible) {
	}
}
