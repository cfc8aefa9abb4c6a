// Stand-in for Material's SwipeDismissBehavior as its moved-out settle runnable reads it (the real class keeps its drag helper package-private); plain, never reached.
package behavior;

public class SwipeDismissBehavior {
    public dragging.DragHelper a;
}
