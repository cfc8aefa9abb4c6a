// Stand-in for an internal class of Firebase components (renamed); plain, never reached.
package components;

public interface InstanceFactory {
    Object createPlatformInfo(ComponentContext container);
}
