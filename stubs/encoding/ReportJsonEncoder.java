// Stand-in for an internal class of Firebase Crashlytics (renamed); plain, never reached.
package encoding;

public class ReportJsonEncoder {
    public static ReportJsonEncoder ENCODER;

    public String encode(Object report) {
        return null;
    }
}
