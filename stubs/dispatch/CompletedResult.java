// Stand-in for kotlinx.coroutines internals: a completed state with its resume token.
package dispatch;

public final class CompletedResult {
    public final Object token;

    public CompletedResult(Object token) {
        this.token = token;
    }
}
