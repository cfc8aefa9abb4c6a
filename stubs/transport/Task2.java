// Stand-in for a clock module of Firebase's datatransport runtime (renamed); plain, never reached.
package transport;

public class Task2 {
    public static final Task2 INSTANCE = new Task2();
}
