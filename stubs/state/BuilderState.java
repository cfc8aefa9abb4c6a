// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package state;

public class BuilderState {
    public Object value;
    public Object source;
    public Object target;
    public Object text;
    public Object dispatcher;
}
