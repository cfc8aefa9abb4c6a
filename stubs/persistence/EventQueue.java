// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package persistence;

public interface EventQueue {
}
