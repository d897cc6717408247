/*
 * Holds the fields shared by every message: a type name, a log time, and a process id and host
 * name read from RuntimeUtils on each call.
 */
package com.ai.aif.log4x.message.format;

import com.ai.aif.log4x.util.RuntimeUtils;

import java.text.SimpleDateFormat;

/**
 * Base of every message that Log4xClient sends. Only the getters reach the JSON.
 */
public class Message {
    private String msgType;

    /**
     * There is no setter here, so the value stays 0 unless a subclass assigns it.
     */
    protected long logTime;

    // SimpleDateFormat is not thread-safe, so each message has its own.
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public long getLogTime() {
        return logTime;
    }

    public int getProcId() {
        return RuntimeUtils.getProcId();
    }

    public String getHostName() {
        return RuntimeUtils.getHostName();
    }
}
