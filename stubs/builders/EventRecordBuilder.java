// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package builders;

import eventstore.PersistedEvent;

public class EventRecordBuilder {
    public EventRecordBuilder addMetadata(String name, String value) {
        return this;
    }

    public PersistedEvent.Record build() {
        return null;
    }
}
