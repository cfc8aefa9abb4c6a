// Stand-in for a decompiled library internal (renamed); plain, never reached.
package stub;

public class Stub {
}
