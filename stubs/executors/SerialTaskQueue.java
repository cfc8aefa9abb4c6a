// Stand-in for a decompiled library internal (renamed); plain, never reached.
package executors;

public class SerialTaskQueue {
    public void scheduleNext() {
    }
}
