package app.banner;

/**
 * A screen that shows the Wi-Fi state. P2pStateReceiver hands each change to
 * BrowserMirrorActivity.updateWifiStatus with it.
 */
public interface MirrorCallback {
}
