// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package eventstore;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import metrics.DropReason;

public class Channel implements EventStore, MetricsRecorder {
    public StoreConfig limits;

    public ArrayList loadEvents(SQLiteDatabase database, Object route, int limit) {
        return null;
    }

    public SQLiteDatabase getDatabase() {
        return null;
    }

    public static String toInList(Iterable ids) {
        return null;
    }

    public void recordDropped(int count, DropReason reason, String source) {
    }
}
