/*
 * Resolves the local address, host name and process id once, during class initialization, and
 * serves them from constants.
 */
package com.ai.aif.log4x.util;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * This machine's address, name and process id, found once.
 */
public final class RuntimeUtils {
    /**
     * Static fields initialize in text order, so LOCAL_HOST must come before the two fields that
     * read it.
     */
    private static final InetAddress LOCAL_HOST = localHost();
    private static final String HOST_IP = LOCAL_HOST.getHostAddress();
    private static final String HOST_NAME = LOCAL_HOST.getHostName();
    // The runtime name is "pid@host".
    private static final int PROC_ID = Integer.parseInt(ManagementFactory.getRuntimeMXBean().getName().split("@")[0]);

    private RuntimeUtils() {
    }

    private static InetAddress localHost() {
        try {
            return InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            // When the local name cannot be resolved this falls back to the loopback address, so
            // class initialization still succeeds.
            return InetAddress.getLoopbackAddress();
        }
    }

    public static String getHostIp() {
        return HOST_IP;
    }

    public static String getHostName() {
        return HOST_NAME;
    }

    public static int getProcId() {
        return PROC_ID;
    }
}
