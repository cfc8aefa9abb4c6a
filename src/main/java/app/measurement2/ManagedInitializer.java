/*
 * Base class for runtime components that are initialized once. Construction increments the
 * runtime's initCount, a second call to initialize throws, and checkInitialized throws until the
 * initialized flag is set.
 */
package app.measurement2;

public abstract class ManagedInitializer extends ManagedComponent {
    public boolean initialized;

    public ManagedInitializer(final AppRuntime runtime) {
        super(runtime);
        ((AppRuntime) this.$runtime).initCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean isReady();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!this.isReady()) {
            ((AppRuntime) this.$runtime).flush();
            this.initialized = true;
        }
    }
}
