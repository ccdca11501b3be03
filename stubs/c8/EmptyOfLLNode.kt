// Stand-in for kotlinx.coroutines internals: the empty active state of a job.
package c8

object EmptyOfLLNode {
    override fun toString() = "Empty{Active}"
}
