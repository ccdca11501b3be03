// Stand-in for kotlinx.coroutines internals: a reusable continuation holding a parked task in its state.
package continuations;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import callbacks.Resumable;

public class ReusableHandle implements Resumable {
    public static final AtomicReferenceFieldUpdater<ReusableHandle, Object> STATE = AtomicReferenceFieldUpdater.newUpdater(ReusableHandle.class, Object.class, "state");
    volatile Object state;
}
