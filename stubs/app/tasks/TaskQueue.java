// Stand-in for OkHttp's concurrent TaskQueue (renamed); plain, never reached.
package app.tasks;

public class TaskQueue {
    public String name;
}
