// Stand-in for an internal class of the Google Play services base library (obfuscated name); plain, never reached.
package app.tagging;

public class TaskFactory {
    public Object call() throws Exception {
        return null;
    }
}
