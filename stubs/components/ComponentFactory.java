// Stand-in for an internal class of Firebase components (renamed); plain, never reached.
package components;

public interface ComponentFactory {
    default Object getDelegate(ComponentSource source) {
        return null;
    }

    default Object create(ComponentContainer container) {
        return null;
    }
}
