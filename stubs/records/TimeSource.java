// Stand-in for a clock module of Firebase's datatransport runtime (renamed); plain, never reached.
package records;

public class TimeSource {
    public TimeSource() { }
}
