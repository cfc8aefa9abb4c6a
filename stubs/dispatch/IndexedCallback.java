// Stand-in for an internal callback of OkHttp's DiskLruCache (renamed); plain, never reached.
package dispatch;

public class IndexedCallback {
    public IndexedCallback(int kind, Object first, Object second) { }
}
