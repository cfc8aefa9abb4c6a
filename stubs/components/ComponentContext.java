// Stand-in for an internal class of Firebase components (renamed); plain, never reached.
package components;

public interface ComponentContext {
    Object get(Class type);
}
