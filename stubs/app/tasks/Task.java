// Stand-in for OkHttp's concurrent Task (renamed); plain, never reached.
package app.tasks;

public class Task {
    public String name;
}
