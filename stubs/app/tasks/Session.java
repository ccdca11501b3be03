// Stand-in for Firebase Performance internals: a session.
package app.tasks;

public final class Session {
}
