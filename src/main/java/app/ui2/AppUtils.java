/*
 * Static helpers for an Android screen-mirroring app: sharing and feedback flows, toasts, locale
 * and preference handling, screen metrics, Wi-Fi details and a remote-config plus analytics
 * pipeline. Feedback dialogs use dpToPx and getScreenWidth to size their windows, and the share
 * helpers report failures through showToast. The SharedPreferences file "_pref_info" holds the
 * language index, the navigation bar height and any values written by saveBoolean and saveInt.
 * getCloudConfig must start fetchRemoteConfig before loadCloudConfig, because loading yields an
 * empty object until the fetch flag is set or whenever debug is on. All state lives in public
 * static fields shared across the process.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.example.myapplication.MainActivity;
import com.example.myapplication.SettingActivity;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.tracking.AdCallbackHandler;
import app.ads.AdConfig;
import app.banner.AppContextWrapper;
import app.banner.BaseActivity;

import screen.mirroring.screenmirroring.R;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Never instantiated; every member is static, so it works as a namespace whose fields act as
 * process-wide caches.
 */
public abstract class AppUtils {

    /**
     * Display names in the same order as the indices handled by getLocaleByIndex, so a picker
     * position can be stored and mapped straight to a Locale. For example, position 3 "Русский"
     * maps to "ru", and position 21 maps to simplified Chinese.
     */
    public static final String[] LANGUAGES = new String[]{

            "English",
            "Português",
            "Español",
            "Русский",
            "العربية",
            "Italiano",
            "Deutsch",
            "فارسی",
            "Français",
            "日本語",
            "한국어",
            "Čeština",
            "Indonesia",
            "Türkçe",
            "Polski",
            "Nederlands",
            "ไทย",
            "Українська",
            "Tiếng Việt",
            "Română",
            "Bahasa Melayu",
            "简体中文"
    };
    /**
     * Text of the toast currently held in the shared toast; showToast compares new text against it
     * to decide whether to call setText.
     */
    public static String lastToastText;
    /**
     * Timestamp in epoch milliseconds, compared in showToast against currentToastTime before a
     * repeated text is shown again.
     */
    public static long lastToastTime;
    public static long currentToastTime;
    /**
     * While true, logEvent only writes to logcat and loadCloudConfig always produces an empty
     * config, so no analytics or remote values are used.
     */
    public static boolean debug = true;
    /**
     * Parsed remote configuration, cached after the first load; loadCloudConfig always leaves it
     * non-null.
     */
    public static JSONObject cloudConfig;
    /**
     * Makes fetchRemoteConfig run once per process; loadCloudConfig treats false as "nothing
     * fetched" and returns an empty config.
     */
    public static boolean configFetchStarted;
    /**
     * Cached result of getVersionName; stays null if the package lookup fails, so the lookup runs
     * again on the next call.
     */
    public static String versionName;
    /**
     * A single Toast reused by showToast, so a new message replaces the visible one instead of
     * queuing behind it.
     */
    public static Toast toast;

    /**
     * Sends text through an ACTION_SEND chooser-free intent. With a null targetPackage the system
     * resolves any text/plain handler; with a package the intent is pinned to that app.
     * FLAG_ACTIVITY_NEW_TASK lets it start even from a non-activity task context.
     */
    public static void shareTextToPackage(BaseActivity activity, String text, String targetPackage) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        if (targetPackage != null) {
            intent.setPackage(targetPackage);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (targetPackage != null) {
                switch (targetPackage) {
                    case "com.facebook.orca":
                        text = activity.getString(R.string._not_installed, activity.getString(R.string.messenger));
                        showToast(AppContextWrapper.instance, text);
                        break;
                    case "org.telegram.messenger":
                        text = activity.getString(R.string._not_installed, activity.getString(R.string.tele));
                        showToast(AppContextWrapper.instance, text);
                        break;
                    case "com.whatsapp":
                        text = activity.getString(R.string._not_installed, activity.getString(R.string.whatsapp));
                        showToast(AppContextWrapper.instance, text);
                        break;
                }
            }
        }
    }


    /**
     * Shares the store link for this app's own package to any app the user picks, because the
     * target is null.
     */
    public static void shareApp(final BaseActivity activity) {
        shareTextToPackage(activity, "I found an amazing screen mirroring app to cast phone to TV! Download it here: https://play.google.com/store/apps/details?id=" + activity.getApplicationInfo().packageName + "&referrer=utm_source%3DScreenMirroring", null);
    }

    /**
     * Same message as shareApp, but pinned to one package, so a missing app ends in the toast path
     * of shareTextToPackage.
     */
    public static void shareAppTo(SettingActivity settingActivity, String targetPackage) {
        shareTextToPackage(settingActivity, "I found an amazing screen mirroring app to cast phone to TV! Download it here: https://play.google.com/store/apps/details?id=" + settingActivity.getApplicationInfo().packageName + "&referrer=utm_source%3DScreenMirroring", targetPackage);
    }

    /**
     * Shows a full-screen, focusable PopupWindow over the activity's decor view. A transparent
     * background drawable is set so the popup draws only the inflated layout and can be dismissed
     * by outside touches.
     */
    public static void showAdDialog(final Activity activity) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_ad_mirror, null);

        PopupWindow popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOnDismissListener(null);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // One listener instance, created with mode 0 and holding the popup, handles clicks on the
        // close button, the download button and the root view alike.
        ActionClickListener listener = new ActionClickListener(0, activity, popupWindow);

        dialogView.findViewById(R.id.ad_close).setOnClickListener(listener);
        dialogView.findViewById(R.id.freeDownload).setOnClickListener(listener);
        dialogView.setOnClickListener(listener);

        popupWindow.setContentView(dialogView);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Feedback dialog whose submit button starts disabled and grey. It is passed to a
     * ButtonTextWatcher created with mode 0, which reacts to edits in the text field.
     */
    public static void showDeviceFeedbackDialog(Activity activity) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.device_feedback, null, false);

        EditText editText = dialogView.findViewById(R.id.edit);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.feedback_submit, new DialogActionListener(0, editText, activity));
        builder.setNegativeButton(R.string.feedback_not_now, null);

        // Window attributes and getButton are only usable after show(), because AlertDialog
        // creates its buttons when it is shown; calling getButton earlier returns null.
        AlertDialog alertDialog = builder.show();
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.wifi_dialog_bg);
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        // The dialog width is the screen width minus a 30dp margin on each side. For example, at
        // density 2.75 dpToPx gives ceil(82.5) = 83, so on a 1080px-wide screen the width becomes
        // 1080 - 166 = 914px.
        params.width = getScreenWidth(activity) - (dpToPx(activity, 30f) * 2);
        alertDialog.getWindow().setAttributes(params);

        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setEnabled(false);
        positiveButton.setTextColor(Color.parseColor("#575c65"));

        editText.addTextChangedListener(new ButtonTextWatcher(positiveButton, activity, 0));
    }

    /**
     * Same layout logic as showDeviceFeedbackDialog with a different view, and mode 1 for the
     * watcher. FeedbackSendListener receives the EditText, the activity and eventName so the
     * submit click has the typed text and event context.
     */
    public static void showFeedbackInputDialog(BaseActivity context, String eventName) {
        View dialogView = View.inflate(context, R.layout.dialog_feedback, null);

        final EditText editText = dialogView.findViewById(R.id.suggest_feedback_et);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.feedback_submit, new FeedbackSendListener(editText, context, eventName));
        builder.setNegativeButton(R.string.feedback_not_now, null);

        AlertDialog alertDialog = builder.show();
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.wifi_dialog_bg);
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = getScreenWidth(context) - (dpToPx(context, 30f) * 2);
        alertDialog.getWindow().setAttributes(params);

        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setEnabled(false);
        positiveButton.setTextColor(Color.parseColor("#575c65"));

        editText.addTextChangedListener(new ButtonTextWatcher(positiveButton, context, 1));
    }

    /**
     * Builds a feedback mail with the user's text, an optional event name and a block of device
     * diagnostics, then opens it through a chooser titled with title.
     */
    public static void sendFeedbackEmail(Activity activity, String bodyContent, String eventName, String title) {
        String versionName = getVersionName(activity);
        StringBuilder body = new StringBuilder();
        // Three blank lines separate the user's text from the diagnostics; null or empty text
        // skips both the text and the spacing.
        if (bodyContent != null && !bodyContent.equals("")) {
            body.append(bodyContent);
            body.append("\n\n\n");
        }
        if (eventName != null) {
            body.append(eventName).append("\n");
        }
        body.append("Model:").append(Build.MODEL).append("\n");
        body.append("OS:v").append(Build.VERSION.RELEASE).append("\n");
        body.append("CPU:");

        // Each ABI is followed by a comma, including the last one. For example, two ABIs give
        // "[arm64-v8a,armeabi-v7a,]".
        String[] supportedAbis = Build.SUPPORTED_ABIS;
        if (supportedAbis != null) {
            body.append('[');
            for (String supportAbi : supportedAbis) {
                body.append(supportAbi);
                body.append(',');
            }
            body.append(']');
        }
        body.append("\n");
        body.append("ScreenSize:").append(activity.getResources().getDisplayMetrics().widthPixels).append("x").append(activity.getResources().getDisplayMetrics().heightPixels).append("\n");
        body.append("Screen density:").append(activity.getResources().getDisplayMetrics().densityDpi).append("\n");
        // Runtime memory figures are divided twice by 1024 to express bytes as megabytes in float
        // form, for example 268435456 bytes becomes 256.0.
        body.append("Total Memory:").append(Runtime.getRuntime().totalMemory() / 1024f / 1024f).append("\n");
        body.append("Free Memory:").append(Runtime.getRuntime().freeMemory() / 1024f / 1024f).append("M\n");
        body.append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));

        // The subject records the length of the user's text, then the title and version. For
        // example, "hello" with title "Feedback" and version "1.2" gives "(5)Feedback 1.2"; a null
        // body counts as 0.
        StringBuffer subject = new StringBuffer("(")
                .append(bodyContent != null ? bodyContent.length() : 0)
                .append(")")
                .append(title)
                .append(" ")
                .append(versionName);

        Intent intent;
        // Only one exact combination of API level 35 or higher, manufacturer and model takes the
        // mailto path. Every other device uses the multi-send intent below.
        if (Build.VERSION.SDK_INT >= 35 && "samsung".equalsIgnoreCase(Build.MANUFACTURER) && "SM-S9110".equalsIgnoreCase(Build.MODEL)) {
            // On this device model, send through a mailto URI instead
            String subj = subject.toString();
            String contentText = body.toString();
            // Subject and body are URI-encoded so spaces, newlines and symbols survive inside the
            // mailto query. They are also put as extras for mail apps that read extras instead of
            // the URI.
            String uriText = "mailto:" + "contact@mail.example" +
                    "?subject=" + Uri.encode(subj) +
                    "&body=" + Uri.encode(contentText);
            intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse(uriText));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, subj);
            intent.putExtra(Intent.EXTRA_TEXT, contentText);
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("application/octet-stream");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject.toString());
            intent.putExtra(Intent.EXTRA_TEXT, body.toString());
            // gmail 프로그램이 있는 경우는 gmail 지정하고 없는 경우는 기본 매일 프로그램으로 처리
            PackageManager packageManager = activity.getPackageManager();
            try {
                // getApplicationEnabledSetting throws IllegalArgumentException for a package that
                // is not installed. The catch below then leaves the intent unpinned, so the
                // chooser offers every matching app.
                int setting = packageManager.getApplicationEnabledSetting("com.google.android.gm");
                if (setting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT || setting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                    intent.setPackage("com.google.android.gm");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            } catch (IllegalArgumentException | NullPointerException ex) {
                // Do nothing
            }
        }

        // The chooser wraps the intent; if nothing can handle it, the resulting runtime exception
        // is logged instead of crashing the caller.
        try {
            activity.startActivity(Intent.createChooser(intent, title));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Custom title-less Dialog for editable feedback. Its TextView buttons are wired by hand, so
     * closing, keyboard handling and sending are done by the listeners attached at the end.
     */
    public static void showEditableFeedbackDialog(final MainActivity mainActivity, final String eventName) {
        View dialogView = View.inflate(mainActivity, R.layout.show_editable_feedback_dlg, null);
        if (dialogView != null) {
            final Dialog dialog = new Dialog(mainActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // show() comes before the width change because the window attributes are applied to
            // the shown window; the width uses the same 30dp-per-side margin as the other dialogs.
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = getScreenWidth(mainActivity) - (dpToPx(mainActivity, 30f) * 2);
            dialog.getWindow().setAttributes(params);
            TextView notNowButton = dialog.findViewById(R.id.not_now_btn);
            TextView submitButton = dialog.findViewById(R.id.submit_btn);
            EditText editText = dialog.findViewById(R.id.suggest_feedback_et);
            // Submit starts non-clickable and faded (alpha 66 of 255 black) only when the field is
            // empty; the watcher in mode 2 is given the same button.
            if (submitButton != null && editText.getText().length() == 0) {
                submitButton.setClickable(false);
                submitButton.setEnabled(false);
                submitButton.setTextColor(Color.argb(66, 0, 0, 0));
            }
            final InputMethodManager inputMethodManager = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the dialog's EditText
            // take input-method focus. Together with SOFT_INPUT_STATE_VISIBLE and the toggle call,
            // this opens the keyboard as soon as the dialog appears.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            editText.requestFocus();
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            editText.addTextChangedListener(new ButtonTextWatcher(submitButton, mainActivity, 2));
            // Both listeners get the InputMethodManager and the dialog so they can act on the
            // keyboard and the dialog when clicked; the submit listener also receives the text
            // field, the event name and the activity.
            notNowButton.setOnClickListener(new RatingClickListener(inputMethodManager, dialog));
            submitButton.setOnClickListener(new SendFeedbackClickListener(inputMethodManager, dialog, editText, eventName, mainActivity));
        }
    }

    /**
     * Shows text through the single shared toast. The first call creates it from the application
     * context, so it needs a non-null wrapper. Later calls either replace the text, or show the
     * same text again when the time check passes.
     */
    public static void showToast(AppContextWrapper appContextWrapper, String text) {
        if (toast == null) {
            if (appContextWrapper != null) {
                try {
                    toast = Toast.makeText(appContextWrapper.getApplicationContext(), text, Toast.LENGTH_SHORT);
                    toast.show();
                    lastToastTime = System.currentTimeMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            currentToastTime = System.currentTimeMillis();
            if (TextUtils.equals(text, lastToastText)) {
                if (currentToastTime - lastToastTime > 0) {
                    toast.show();
                }
            } else {
                lastToastText = text;
                toast.setText(text);
                toast.show();
            }
        }
        // Runs on every path, so the next call measures from the timestamp taken in this call's
        // branch.
        lastToastTime = currentToastTime;
    }

    /**
     * From Android O the service is started as a foreground service, which must then promote
     * itself to the foreground soon after starting. Runtime exceptions, such as restrictions on
     * starting from the background, are logged with the component name instead of propagating.
     */
    public static void startServiceSafely(Context context, Intent intent) {
        if (intent == null) return;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, intent);
            } else {
                context.startService(intent);
            }
        } catch (RuntimeException e) {
            Log.w("ServiceUtils", "Failed to start foreground service: " + intent.getComponent(), e);
        }
    }

    /**
     * Only on API 35 and higher, sets the view's height to the navigation bar height saved under
     * "_navigation_bar_height"; a missing value gives 0 and negatives are clamped to 0. The view
     * must already have layout params, because their height field is written directly.
     */
    public static void setNavigationBarHeight(BaseActivity baseActivity, View view) {
        if (view == null)
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            SharedPreferences preferences = baseActivity.getSharedPreferences("_pref_info", Context.MODE_PRIVATE);
            int bottom = preferences.getInt("_navigation_bar_height", 0);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = Math.max(bottom, 0);
            view.requestLayout();
        }
    }

    /**
     * Opens a fixed companion package's store page, first pinned to the store app. If that throws,
     * it retries the same URL unpinned so any browser can handle it; a second failure is only
     * logged.
     */
    public static void openPlayStore(Context context) {
        try {
            final String packageName = "cast.video.screenmirroring.casttotv";
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName + "&referrer=utm_source%3DMirror");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                final String packageName = "cast.video.screenmirroring.casttotv";
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName + "&referrer=utm_source%3DMirror");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(uri);
                context.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Converts dp to pixels by multiplying by the display density and rounding up, so any non-zero
     * dp gives at least 1px. For example, 30dp at density 2.625 is 78.75, which becomes 79; a null
     * context gives 0.
     */
    public static int dpToPx(Context context, float dp) {
        if (context == null)
            return 0;
        return (int) Math.ceil((double) (context.getResources().getDisplayMetrics().density * dp));
    }

    /**
     * Lets content draw behind a transparent status bar. LAYOUT_STABLE and LAYOUT_FULLSCREEN
     * extend the layout under the bar, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for
     * setStatusBarColor to take effect. Existing visibility flags are kept by OR-ing the new ones
     * in.
     */
    public static void setTransparentStatusBar(BaseActivity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int flags = window.getDecorView().getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(flags);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @SuppressWarnings("Deprecation")
    public static String getVersionName(Activity activity) {
        if (versionName == null) {
            try {
                PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException ignore) {
            }
        }
        return versionName;
    }

    /**
     * Starts the remote fetch (a no-op after the first successful start), then loads the config
     * only if it is not cached yet. Because loadCloudConfig always assigns an object, the result
     * of the first call is reused for the rest of the process.
     */
    public static JSONObject getCloudConfig() {
        fetchRemoteConfig();
        if (cloudConfig == null) {
            loadCloudConfig();
        }
        return cloudConfig;
    }

    /**
     * Reads the Wi-Fi DHCP address, which the platform packs with the first octet in the lowest
     * byte, so octets are taken from the low byte upward. For example, 0x0101A8C0 yields
     * 192.168.1.1. A missing service, a thrown exception or an address of 0 returns null.
     */
    public static String getIpAddress(Context context) {
        int ipAddress = 0;
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();

            ipAddress = dhcpInfo.ipAddress;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ipAddress != 0) {
            return (ipAddress & 0xFF) + "."
                    + ((ipAddress >> 8) & 0xFF) + "."
                    + ((ipAddress >> 16) & 0xFF) + "."
                    + ((ipAddress >> 24) & 0xFF);
        }
        return null;
    }

    /**
     * Returns the stored language index, or -1 when none is stored or while the user is still
     * locked. Preferences in credential-protected storage cannot be read before unlock, and an
     * IllegalStateException is also mapped to -1.
     */
    public static int getSavedLanguage(Context context) {
        int savedLanguage = -1;
        UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
        if (um == null || um.isUserUnlocked()) {
            try {
                SharedPreferences preferences = context.getSharedPreferences("_pref_info", Context.MODE_PRIVATE);
                savedLanguage = preferences.getInt("language", -1);
            } catch (IllegalStateException e) {
                savedLanguage = -1;
            }
        }
        return savedLanguage;
    }

    /**
     * Maps a LANGUAGES index to a Locale; 12 uses the legacy code "in" for Indonesian. Any other
     * value, including the -1 from getSavedLanguage, falls back to the first system locale.
     */
    public static Locale getLocaleByIndex(int index) {
        switch (index) {
            case 0:
                return Locale.ENGLISH;
            case 1:
                return new Locale("pt");
            case 2:
                return new Locale("es");
            case 3:
                return new Locale("ru");
            case 4:
                return new Locale("ar");
            case 5:
                return new Locale("it");
            case 6:
                return new Locale("de");
            case 7:
                return new Locale("fa");
            case 8:
                return new Locale("fr");
            case 9:
                return new Locale("ja");
            case 10:
                return new Locale("ko");
            case 11:
                return new Locale("cs");
            case 12:
                return new Locale("in");
            case 13:
                return new Locale("tr");
            case 14:
                return new Locale("pl");
            case 15:
                return new Locale("nl");
            case 16:
                return new Locale("th");
            case 17:
                return new Locale("uk");
            case 18:
                return new Locale("vi");
            case 19:
                return new Locale("ro");
            case 20:
                return new Locale("ms");
            case 21:
                return Locale.SIMPLIFIED_CHINESE;
            default:
                return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
    }

    /**
     * Opens the shared "_pref_info" file, the same one read directly by getSavedLanguage and
     * setNavigationBarHeight.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("_pref_info", Context.MODE_PRIVATE);
    }

    /**
     * Height of the default display as reported by the deprecated Display API, which can exclude
     * areas used by system decorations.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * Full physical display size including system bars, unlike getScreenWidth and getScreenHeight.
     */
    public static Point getRealScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        return point;
    }

    /**
     * Usable display width used to size the feedback dialogs; a null context returns 0, which
     * would make those widths negative.
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.x;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
     * found, and 0 is returned.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * Returns false for a null context or when the Wi-Fi service cannot be queried, so callers
     * cannot tell "off" from "unavailable".
     */
    public static boolean isWifiEnabled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifiManager.isWifiEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * While debug is true, events go to logcat with tag "j" only. Otherwise they go to Firebase
     * Analytics with the content type as CONTENT_TYPE, followed by logDailyUsage from the AppUtils
     * class in package app.utils, which has the same simple name but is a different class.
     */
    public static void logEvent(String eventName, String contentType) {
        if (debug) {
            Log.e("j", "event: " + eventName + ", " + contentType);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
            FirebaseAnalytics.getInstance(AppContextWrapper.instance).logEvent(eventName, bundle);
            app.utils.AppUtils.logDailyUsage();
        }
    }

    /**
     * Starts the remote-config work at most once per process. The flag is set before any work, so
     * re-entrant calls return at once, and it is cleared again if anything throws so a later call
     * retries.
     */
    public static void fetchRemoteConfig() {
        if (configFetchStarted) {
            return;
        }
        configFetchStarted = true;
        try {
            // Calls logFirstOpenOnce from app.utils.AppUtils when either checked value is at its
            // initial state (-1 or 0).
            if (y7.b_2.c().b().a == -1L || y7.b_2.c().b().b == 0) {
                app.utils.AppUtils.logFirstOpenOnce(AppContextWrapper.instance);
            }
            y7.b_2.c().e();
            y7.b_2 remoteConfig = y7.b_2.c();
            y7.g settingsBuilder = new y7.g();
            settingsBuilder.b = 3600L;
            y7.g configSettings = new y7.g(settingsBuilder);
            Tasks.call(remoteConfig.c, new f8.a_2(1, remoteConfig, configSettings));

            // Attaches AdCallbackHandler with code 21 as the completion listener of the task
            // returned here.
            y7.b_2.c().a().addOnCompleteListener(new AdCallbackHandler(21));
        } catch (Exception e) {
            e.printStackTrace();
            configFetchStarted = false;
        }
    }

    /**
     * Fills cloudConfig from the string stored under "CloudConfigMax". It uses an empty object in
     * debug mode, before any fetch has started, when the value is empty, or when parsing fails.
     * AdConfig.INSTANCE.load() runs only after a successful parse.
     */
    public static void loadCloudConfig() {
        if (debug || !configFetchStarted) {
            cloudConfig = new JSONObject();
            return;
        }
        String data = null;
        try {
            data = y7.b_2.c().d("CloudConfigMax");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(data)) {
            try {
                cloudConfig = new JSONObject(data);
                AdConfig.INSTANCE.load();
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cloudConfig = new JSONObject();
    }

    /**
     * Switches the process default locale, the default LocaleList and the given resources to one
     * locale. It does nothing when either argument is null or the configuration already has that
     * locale, which avoids needless configuration updates.
     */
    public static void setAppLocale(Resources resources, Locale locale) {
        if (resources == null || locale == null) {
            return;
        }
        Configuration configuration = resources.getConfiguration();
        if (!locale.equals(configuration.locale)) {
            Locale.setDefault(locale);
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    /**
     * Launches a fixed companion package and reports whether startActivity succeeded. It checks
     * through the application-context wrapper that the package is installed and not disabled, gets
     * its launcher intent from the same wrapper, and returns false when the wrapper is null, the
     * package is missing or disabled, or the launch throws.
     */
    public static boolean launchCompanionApp(Context context) {
        Context ctx = AppContextWrapper.instance;
        if (ctx != null) {
            PackageManager pm = ctx.getPackageManager();
            try {
                int setting = pm.getApplicationEnabledSetting("cast.video.screenmirroring.casttotv");
                if (setting != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT && setting != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                    return false;
                }
            } catch (IllegalArgumentException | NullPointerException ex) {
                return false;
            }
            Intent intent = AppContextWrapper.instance.getPackageManager().getLaunchIntentForPackage("cast.video.screenmirroring.casttotv");
            if (intent != null) {
                try {
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Writes into "_pref_info"; apply() commits in memory at once and persists to disk
     * asynchronously.
     */
    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences pref = AppUtils.getPreferences(context);
        pref.edit().putBoolean(key, value).apply();
    }

    /**
     * Same file and write behavior as saveBoolean, used for integer keys such as the "language"
     * index read by getSavedLanguage.
     */
    public static void saveInt(Context context, String key, int value) {
        SharedPreferences pref = AppUtils.getPreferences(context);
        pref.edit().putInt(key, value).apply();
    }
}
