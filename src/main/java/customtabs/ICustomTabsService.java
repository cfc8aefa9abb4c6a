/*
 * Declares the Binder interface descriptor, built when the class loads by turning each $ into a
 * dot.
 */
package customtabs;

import android.os.IInterface;

public interface ICustomTabsService extends IInterface {
    public static final String DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$', '.');
}
