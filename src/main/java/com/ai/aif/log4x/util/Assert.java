/*
 * Guard helpers that throw using the message the caller passes in.
 */
package com.ai.aif.log4x.util;

public final class Assert {
    private Assert() {
    }

    public static void requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkLen(String value, int maxLen, String message) {
        // A length equal to maxLen passes, and a null value throws NullPointerException here.
        if (value.length() > maxLen) {
            throw new IllegalArgumentException(message);
        }
    }
}
