// Stand-in for the Firebase Crashlytics SDK's settings (obfuscated name); plain, never reached.
package i7;

public class b_2 {
}
