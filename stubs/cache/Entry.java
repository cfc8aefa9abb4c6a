// Stand-in for an internal class of OkHttp's DiskLruCache entry (renamed); plain, never reached.
package cache;

public class Entry {
    public boolean readable;
    public Object currentEditor;
    public boolean zombie;
    public Object[] cleanFiles;
    public Object[] dirtyFiles;
}
