// Stand-in for kotlinx.coroutines internals: a cancellable continuation with its decision and state.
package dispatch;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import callbacks.Resumable;

/**
 * Holds only the fields; unlike the kotlinx class, no resume, cancel or dispatch logic runs here.
 */
public class CancellableTask<T> {
    public static final AtomicIntegerFieldUpdater<CancellableTask> DECISION = AtomicIntegerFieldUpdater.newUpdater(CancellableTask.class, "decision");
    public static final AtomicReferenceFieldUpdater<CancellableTask, Object> STATE = AtomicReferenceFieldUpdater.newUpdater(CancellableTask.class, Object.class, "state");
    public final int mode;
    public Resumable delegate;
    volatile int decision = 536870911;
    volatile Object state = ActiveMarker.INSTANCE;

    public CancellableTask(int mode, Resumable delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    public void detach() {
        delegate = null;
    }
}
