// Stand-in for Play services tasks: a continuation run with a finished task.
package tasks;

public interface TaskContinuation {
    Object logSettingsError(PendingTask task);
}
