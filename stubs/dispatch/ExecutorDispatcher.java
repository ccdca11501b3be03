// Stand-in for kotlinx.coroutines internals: a dispatcher running on an executor.
package dispatch;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
    }
}
