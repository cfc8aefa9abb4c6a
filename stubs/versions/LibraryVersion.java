// Stand-in for an internal class of Firebase components (renamed); plain, never reached.
package versions;

public class LibraryVersion {
    public LibraryVersion(String name, String version) {
    }
}
