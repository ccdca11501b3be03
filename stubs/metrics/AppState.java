// Stand-in for Firebase Performance internals: the application state.
package metrics;

public final class AppState {
}
