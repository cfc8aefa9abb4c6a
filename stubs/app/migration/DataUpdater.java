// Stand-in for AndroidX DataStore's data updater (renamed; DataStore is not on the class path); plain, never reached.
package app.migration;

public class DataUpdater {
    public Object updateData(Object transform) { return null; }
}
