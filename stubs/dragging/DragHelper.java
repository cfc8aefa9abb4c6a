// Stand-in for AndroidX customview's ViewDragHelper as a library case names it (renamed); plain, never reached.
package dragging;

public class DragHelper {
    public boolean continueSettling() {
        return false;
    }
}
