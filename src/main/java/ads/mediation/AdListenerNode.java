package ads.mediation;

/**
 * Queue entry of a screen waiting in an AdSlotBase for the slot's loaded view.
 */
public final class AdListenerNode {
    public final CacheEditor editor;

    public AdListenerNode(CacheEditor editor) {
        this.editor = editor;
    }
}
