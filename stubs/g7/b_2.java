// Stand-in for the Firebase Crashlytics SDK's file store (obfuscated name); plain, never reached.
package g7;

public class b_2 {
    public Object c_2;
}
