// Stand-in for kotlinx.coroutines internals: an executor backed by a dispatcher.
package dispatch;

import java.util.concurrent.Executor;

public interface DispatcherExecutor extends Executor {
}
