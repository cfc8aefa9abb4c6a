// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package eventstore;

import builders.EventRecordBuilder;

import routing.RouteContext;

public class PersistedEvent {
    public long id;
    public RouteContext route;
    public Record record;

    public PersistedEvent(long id, RouteContext route, Record record) {
    }

    public static class Record {
        public EventRecordBuilder toBuilder() {
            return null;
        }
    }
}
