/*
 * Runs tasks on one of three targets chosen by kind. Kind 0 posts to the Handler held in the
 * target's c_2 field, kind 1 wraps the task in CallbackWrapper and passes it to a target Executor,
 * and any other kind posts to a zzg.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.a0_2;

import com.google.android.gms.internal.common.zzg;

import java.util.concurrent.Executor;

import tasks.CallbackWrapper;

public final class DispatchExecutor implements Executor {
    public final int kind;
    public final Object target;

    public DispatchExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable task) {
        switch (this.kind) {
            case 0:
                ((Handler) ((a0_2) this.target).c_2).post(task);
                return;
            case 1:
                ((Executor) this.target).execute(new CallbackWrapper(1, task));
                return;
            default:
                ((zzg) this.target).post(task);
                return;
        }
    }

    /**
     * Builds a kind-2 executor around a zzg created for the given Looper.
     */
    public DispatchExecutor(Looper looper) {
        this.kind = 2;
        this.target = new zzg(looper);
    }
}
