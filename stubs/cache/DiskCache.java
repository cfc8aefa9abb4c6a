// Stand-in for an internal class of OkHttp's DiskLruCache (renamed); plain, never reached.
package cache;

public class DiskCache {
    public boolean closing;
    public void completeEdit(Object editor, boolean success) { }
}
