// Stand-in for an internal class of Firebase Crashlytics (renamed); plain, never reached.
package natives;

import java.util.concurrent.atomic.AtomicReference;

public class NativeComponentHolder {
    public AtomicReference componentRef;
}
