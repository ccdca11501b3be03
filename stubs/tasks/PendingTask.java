// Stand-in for Play services tasks: a finished task's outcome.
package tasks;

public final class PendingTask {
    private final Exception error;

    public PendingTask(Exception error) {
        this.error = error;
    }

    public boolean isSuccessful() {
        return error == null;
    }

    public Exception getError() {
        return error;
    }
}
