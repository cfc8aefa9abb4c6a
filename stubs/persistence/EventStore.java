// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class EventStore {
    public Clock clock;
    public Config config;

    public SQLiteDatabase getDatabase() {
        return null;
    }

    public static Object readCursor(Cursor cursor, Object reader) {
        return null;
    }

    public Object runInTransaction(StoreOperation operation) {
        return null;
    }

    public static class Clock {
        public long getTime() {
            return 0;
        }
    }

    public static class Config {
        public long maxAge;
    }
}
