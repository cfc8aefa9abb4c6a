// Stand-in for OkHttp's task runner (renamed); plain, never reached.
package scheduling;

public class Scheduler {
    public static Scheduler shared;
}
