// Stand-in for Kotlin string template internals: joins parts into a builder.
package com.adapty;

public final class a_2 {
    public static StringBuilder f(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
