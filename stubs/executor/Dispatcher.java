// Stand-in for a decompiled library internal (renamed); plain, never reached.
package executor;

public interface Dispatcher {
}
