// Stand-in for an internal class of AndroidX WorkManager (obfuscated name); plain, never reached.
package e2;

public class i_2 {
    public String a;
}
