/*
 * Makes random version 4 UUIDs in their 36-character hyphenated text form.
 */
package com.ai.aif.log4x.util;

import java.util.UUID;

public final class UUIDFactory {
    private UUIDFactory() {
    }

    public static String createUUID() {
        return UUID.randomUUID().toString();
    }
}
