// Stand-in for a decompiled library internal (renamed); plain, never reached.
package function;

public interface ValueConsumer {
    void accept(Object value);
}
