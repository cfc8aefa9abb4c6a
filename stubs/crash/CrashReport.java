// Stand-in for an internal class of Firebase Crashlytics (renamed); plain, never reached.
package crash;

public class CrashReport {
}
