// Stand-in for Firebase's heartbeat result (renamed); plain, never reached.
package records;

public class DatedEntry {
    public DatedEntry(String key, java.util.List dates) { }
}
