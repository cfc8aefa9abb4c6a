// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package pipeline;

public interface ScheduleCallback {
    void onSchedule(Exception error);
}
