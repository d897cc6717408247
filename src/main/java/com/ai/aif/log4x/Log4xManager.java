/*
 * Lazily creates one shared Log4xClient and one Log4xConfig. Both getters lock the class, so
 * concurrent first calls build only one of each, and a failed build is tried again on the next
 * call.
 */
package com.ai.aif.log4x;

/**
 * Hands out the one client and the one config, each made on first use.
 */
public final class Log4xManager {
    private static Log4xClient client;
    private static Log4xConfig config;

    private Log4xManager() {
    }

    public static synchronized Log4xClient client() {
        if (client == null) {
            client = new Log4xClient();
        }
        return client;
    }

    public static synchronized Log4xConfig config() {
        if (config == null) {
            config = new Log4xConfig();
        }
        return config;
    }
}
