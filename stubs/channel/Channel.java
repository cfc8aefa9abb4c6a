// Stand-in for a decompiled library internal (renamed); plain, never reached.
package channel;

public interface Channel {
    Object execute(Object work);
}
