// Stand-in for an internal class of the Firebase Crashlytics SDK (obfuscated name); plain, never reached.
package a5;

public class x_2 {
    public Object c;
    public x_2(Object first, boolean flag, Object second, int kind) { }
}
