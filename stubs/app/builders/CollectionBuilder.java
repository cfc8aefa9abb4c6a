// Stand-in for the Kotlin standard library's internal ListBuilder (renamed; internal to the stdlib); plain, never reached.
package app.builders;

public class CollectionBuilder {
    public static CollectionBuilder EMPTY;
    public boolean isReadOnly;
    public int size;
    public void checkIsMutable() { }
}
