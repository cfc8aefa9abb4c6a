// Stand-in for an internal class of AndroidX WorkManager (obfuscated name); plain, never reached.
package constraints;

public class ConstraintController {
    public Object currentValue;
    public Object callback;

    public void updateCallback(Object callback, Object value) {
    }
}
