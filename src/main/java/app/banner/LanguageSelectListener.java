/*
 * Handles a pick in the SettingActivity language dialog. It shows the chosen name, and when the
 * pick differs from the current one it stores the choice, applies the new locale, restarts the
 * activity and posts a LanguageChangedEvent.
 */
package app.banner;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.UserManager;

import com.example.myapplication.MirrorApp;
import com.example.myapplication.SettingActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.ui2.AppUtils;

import events.LanguageChangedEvent;

import org.greenrobot.eventbus.EventBus;

public final class LanguageSelectListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;
    public final ArrayList languages;
    public final int selectedIndex;

    public LanguageSelectListener(SettingActivity activity, ArrayList languages, int selectedIndex) {
        this.activity = activity;
        this.languages = languages;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        dialog.dismiss();
        activity.languageView.setText((CharSequence) this.languages.get(index));
        if (this.selectedIndex == index) {
            return;
        }
        // List positions are one ahead of locale indexes. For example, position 3 maps to
        // languageIndex 2 and position 0 gives -1, which is passed as is to
        // AppUtils.getLocaleByIndex.
        int languageIndex = index - 1;
        UserManager userManager = (UserManager) activity.getSystemService(Context.USER_SERVICE);
        // The preference is written only when the user is unlocked, because credential-protected
        // storage is unavailable before first unlock. With no UserManager the write goes ahead.
        if (userManager == null || userManager.isUserUnlocked()) {
            SharedPreferences preferences = activity.getSharedPreferences("_pref_info", Context.MODE_PRIVATE);
            preferences.edit().putInt("language", languageIndex).apply();
        }
        Locale locale = AppUtils.getLocaleByIndex(languageIndex);
        Resources resources = activity.getResources();
        AppUtils.setAppLocale(resources, locale);
        MirrorApp.instance.locale = AppUtils.getLocaleByIndex(languageIndex);

        // Finishing and then starting a new instance of the same class rebuilds the screen, so its
        // text loads in the new locale.
        activity.finish();

        Intent intent = new Intent(activity, activity.getClass());
        activity.startActivity(intent);

        EventBus.getDefault().post(new LanguageChangedEvent());
    }
}
