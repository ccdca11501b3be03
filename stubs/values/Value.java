// Stand-in for Firebase internals: a value.
package values;

public final class Value {
}
