package app.banner;

import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import com.example.myapplication.MirrorApp;

import app.ui2.AppUtils;

/**
 * Base of the app's screens. Like BaseEventService for the services, it applies the app locale to
 * its resources on every call, so strings loaded here follow the chosen language.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        AppUtils.setAppLocale(resources, MirrorApp.instance.locale);
        return resources;
    }

    /**
     * Called after the mirror service was stopped from this screen's exit dialog, once the screen
     * is finishing.
     */
    public void onMirrorStopped() {
    }
}
