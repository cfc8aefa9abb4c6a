// Stand-in for a WorkManager Room entity (obfuscated name); plain, never reached.
package e2;

public class c {
}
