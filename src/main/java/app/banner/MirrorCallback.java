package app.banner;

/**
 * A screen that shows the Wi-Fi state. WifiStateReceiver hands each change to
 * BrowserMirrorActivity.updateWifiStatus with it.
 */
public interface MirrorCallback {
}
