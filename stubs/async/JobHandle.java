// Stand-in for an internal class of kotlinx-coroutines (renamed); plain, never reached.
package async;

public interface JobHandle {
    Object addCompletionHandler(boolean onCancelling, boolean invokeImmediately, Object handler);
}
