/*
 * Resolves an activity's parent for up navigation. getParentActivityName reads the manifest entry
 * for a component. It prefers parentActivityName and falls back to android.support.PARENT_ACTIVITY
 * meta-data, where a leading dot is expanded with the package name. The two intent builders use it
 * twice, once for the child and once for the parent. They return a main-activity intent when the
 * parent has no parent of its own, and a plain component intent otherwise.
 */
package compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;

import host.HostActivity;

public abstract class NavUtils {

    public static final Object LOCK = new Object();

    public static Intent getParentIntent(HostActivity hostActivity) {
        // The platform's own parent intent wins; the manifest lookup below runs only when it is
        // null.
        Intent parentActivityIntent = hostActivity.getParentActivityIntent();
        if (parentActivityIntent != null) {
            return parentActivityIntent;
        }
        String parent;
        try {
            parent = getParentActivityName(hostActivity, hostActivity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        if (parent == null) {
            return null;
        }
        ComponentName componentName = new ComponentName(hostActivity, parent);
        try {
            if (getParentActivityName(hostActivity, componentName) == null) {
                return Intent.makeMainActivity(componentName);
            }
            return new Intent().setComponent(componentName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parent + "' in manifest");
            return null;
        }
    }

    public static Intent getParentIntentForComponent(HostActivity hostActivity, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parent = getParentActivityName(hostActivity, componentName);
        if (parent == null) {
            return null;
        }
        // Unlike getParentIntent, this resolves the parent in the given component's package rather
        // than the calling activity's.
        ComponentName parentComponent = new ComponentName(componentName.getPackageName(), parent);
        return getParentActivityName(hostActivity, parentComponent) == null ? Intent.makeMainActivity(parentComponent) : new Intent().setComponent(parentComponent);
    }

    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parent;
        String metaParent;
        ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(componentName, Build.VERSION.SDK_INT >= 29 ? 269222528 : 787072);
        if ((parent = activityInfo.parentActivityName) != null) {
            return parent;
        }
        BaseBundle bundle = activityInfo.metaData;
        if (bundle == null || (metaParent = bundle.getString("android.support.PARENT_ACTIVITY")) == null) {
            return null;
        }
        // A relative name is prefixed with the context's package; for example, .Home in package
        // a.b becomes a.b.Home.
        if (metaParent.charAt(0) == '.') {
            return context.getPackageName() + metaParent;
        }
        return metaParent;
    }
}
