// Stand-in for OkHttp's connection pool (renamed); plain, never reached.
package pool;

public class TimedPool {
    public TimedPool(scheduling.Scheduler scheduler) { }
}
