/*
 * String helpers; equals compares by content through Objects.equals and never throws on null
 * arguments.
 */
package com.ai.aif.log4x.util;

import java.util.Objects;

public final class Strings {
    private Strings() {
    }

    /**
     * Null-safe: two nulls are equal, a null and a text are not.
     */
    public static boolean equals(String a, String b) {
        return Objects.equals(a, b);
    }
}
