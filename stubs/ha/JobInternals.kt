// Stand-in for kotlinx.coroutines internals: the job state machine types that JobNode uses.
package ha

import c8.EmptyOfLLNode
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

interface Job

interface DisposableHandle {
    fun dispose()
}

interface Incomplete {
    val isActive: Boolean
    val list: NodeList?
}

/** A list state holding nodes; a node leaves it through [CompletionHandlerBase.remove]. */
class NodeList : Incomplete {
    val nodes = CopyOnWriteArrayList<CompletionHandlerBase>()
    override val isActive: Boolean get() = true
    override val list: NodeList get() = this
}

abstract class CompletionHandlerBase {
    /** Takes this node out of the list of its job's state; true when it was there. */
    fun remove(): Boolean {
        val node = this as? JobNode ?: return false
        val state = node.job.state as? Incomplete ?: return false
        return state.list?.nodes?.remove(this) == true
    }
}

open class JobSupport : Job {
    @Volatile
    @JvmField
    var state: Any? = EmptyOfLLNode

    companion object {
        @JvmStatic
        val stateUpdater: AtomicReferenceFieldUpdater<JobSupport, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport::class.java, Any::class.java, "state")
    }
}

val Any.hexAddress: String get() = Integer.toHexString(System.identityHashCode(this))
