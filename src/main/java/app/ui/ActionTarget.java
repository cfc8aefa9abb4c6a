package app.ui;

/**
 * Something that ActionRunnable can post.
 */
public interface ActionTarget {
    void onAction();
}
