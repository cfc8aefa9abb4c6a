// Stand-in for an internal class of kotlinx-coroutines (renamed); plain, never reached.
package async;

public class DeferredValue implements JobHandle {
    @Override
    public Object addCompletionHandler(boolean onCancelling, boolean invokeImmediately, Object handler) {
        return null;
    }
}
