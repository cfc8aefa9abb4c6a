// Stand-in for an event-listener interface of the Google Play services measurement SDK (renamed); plain, never reached.
package app.measurement2;

public interface EventCallback {
    void onEvent(String name, android.os.Bundle params);
}
