/*
 * Completion handler node belonging to a JobSupport, held either as the job's whole state or
 * inside that state's NodeList; dispose detaches it from whichever holds it through a lock-free
 * compare-and-set loop.
 */
package ha

import c8.EmptyOfLLNode

abstract class JobNode : CompletionHandlerBase(), DisposableHandle, Incomplete {

    /** parentのgetter */
    open val parent: Job get() = job

    /**
     * Must be assigned before parent, dispose or toString run, or the lateinit read throws.
     */
    lateinit var job: JobSupport

    /** Incomplete にあるnodeなので常にtrue */
    final override val isActive: Boolean get() = true

    /** JobNode自身はリストを持たないのでnullを返す */
    final override val list: NodeList? get() = null

    /**
     * 親jobの状態からこのnodeを取り除く。
     * 状態がこのnode自身なら空の状態に戻し、リストを持つ状態ならリストから外す。
     */
    final override fun dispose() {
        while (true) { // lock-free loop on state
            val state = job.state // volatile read
            when {
                state is JobNode -> {
                    // 別のnodeが状態になっているなら何もしない
                    if (state !== this) return
                    // A failed swap means the state changed concurrently, so the loop rereads it.
                    if (JobSupport.stateUpdater.compareAndSet(job, state, EmptyOfLLNode)) return
                }
                state is Incomplete -> {
                    if (state.list != null) remove()
                    return
                }
                else -> return // not an incomplete state -- nothing to remove
            }
        }
    }

    /**
     * 文字列の作成
     */
    final override fun toString() =
        "${javaClass.simpleName}@$hexAddress[job@${job.hexAddress}]"
}
