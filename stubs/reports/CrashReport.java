// Stand-in for an internal class of Firebase Crashlytics (renamed); plain, never reached.
package reports;

import java.io.File;

public class CrashReport {
    public String reportId;
    public File reportFile;
}
