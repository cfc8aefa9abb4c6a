// Stand-in for a class of the Firebase SDK; plain, never reached.
package analytics;

import android.os.Bundle;

public interface AnalyticsLogger {
    void logEvent(String origin, String name, Bundle params);
}
