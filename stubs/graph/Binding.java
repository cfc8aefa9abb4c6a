// Stand-in for a Dagger binding interface of Firebase's datatransport runtime (renamed); plain, never reached.
package graph;

public interface Binding {
}
