// Stand-in for kotlinx.coroutines internals: a continuation.
package callbacks;

public interface Resumable {
}
