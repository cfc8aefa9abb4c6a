// Stand-in for an Okio sink type (renamed); plain, never reached.
package sink;

public interface WriteSink {
}
