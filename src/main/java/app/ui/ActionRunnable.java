/*
 * Adapts an ActionTarget to Runnable so onAction can be posted; run ignores the stored kind.
 */
package app.ui;

public final class ActionRunnable
implements Runnable {
    public final int kind;
    public final ActionTarget task;

    public ActionRunnable(ActionTarget actionTarget, int kind) {
        this.kind = kind;
        this.task = actionTarget;
    }

    @Override
    public final void run() {
        this.task.onAction();
    }
}
