// Stand-in for an internal class of the Firebase Crashlytics SDK (obfuscated name); plain, never reached.
package b7;

public class g {
    public b7.j_2 e;
}
