// Stand-in for OkHttp's concurrent TaskRunner (renamed); plain, never reached.
package app.tasks;

public class TaskRunner {
    public static java.util.logging.Logger logger;
}
