// Stand-in for a Dagger instance factory of Firebase's datatransport runtime (renamed); plain, never reached.
package common;

public class TaggedValue {
    public Object value;
    public TaggedValue(Object value, int kind) { }
}
