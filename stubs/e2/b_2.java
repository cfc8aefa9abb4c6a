// Stand-in for a Room insertion adapter of WorkManager (obfuscated name); plain, never reached.
package e2;

public class b_2 {
    public b_2(Object database, int kind) { }
    public void e(Object entity) { }
}
