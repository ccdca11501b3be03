// Stand-in for Kotlin string template internals: a text and a number joined.
package strings;

public final class Concat {
    public static String of(String text, int number) {
        return text + number;
    }
}
