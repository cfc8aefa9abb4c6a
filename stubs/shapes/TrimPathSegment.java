// Stand-in for Lottie's internal trim-path content (renamed); plain, never reached.
package shapes;

public class TrimPathSegment {
    public boolean hidden;
    public TrimPathSegment start;
    public TrimPathSegment end;
    public TrimPathSegment offset;
    public float floatValue() { return 0f; }
}
