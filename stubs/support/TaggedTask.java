// Stand-in for an internal task of the Google Play services measurement SDK (renamed); plain, never reached.
package support;

public class TaggedTask implements Runnable {
    public TaggedTask(int kind, Object owner, String name, android.os.Bundle params, boolean flag) { }
    public void run() { }
}
