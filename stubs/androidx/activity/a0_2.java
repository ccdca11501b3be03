// Stand-in for Tink internals: the parameters base type.
package androidx.activity;

public abstract class a0_2 {
}
