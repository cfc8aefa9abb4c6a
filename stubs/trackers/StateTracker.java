// Stand-in for an internal class of AndroidX WorkManager (obfuscated name); plain, never reached.
package trackers;

public class StateTracker {
    public Object currentState;
}
