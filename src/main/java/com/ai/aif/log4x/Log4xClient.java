/*
 * Turns a message into JSON with Jackson, adds a newline and writes the bytes to standard output,
 * so each message is exactly one line. Each thread also gets its own random trace id, made on
 * first use and kept for the thread's life.
 */
package com.ai.aif.log4x;

import com.ai.aif.log4x.deps.com.fasterxml.jackson.core.JsonProcessingException;
import com.ai.aif.log4x.deps.com.fasterxml.jackson.databind.ObjectMapper;
import com.ai.aif.log4x.message.format.Message;
import com.ai.aif.log4x.util.UUIDFactory;

import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.util.Arrays;

/**
 * Sends each message as one line of JSON on standard output.
 */
public class Log4xClient {
    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * withInitial runs createUUID only on a thread's first get, so every later call on that thread
     * returns the same id.
     */
    private final ThreadLocal<String> traceId = ThreadLocal.withInitial(UUIDFactory::createUUID);

    /**
     * The calling thread's trace id, made on its first call.
     */
    public String getTraceId() {
        return traceId.get();
    }

    public void sendMessage(Message message) {
        byte[] json;
        try {
            json = mapper.writeValueAsBytes(message);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
        // copyOf pads the extra slot, which is then set to the newline; a 10-byte JSON gives an
        // 11-byte line.
        byte[] line = Arrays.copyOf(json, json.length + 1);
        line[json.length] = '\n';
        // One write of UTF-8 bytes to the stream that is current now, so a line is never split or re-encoded.
        PrintStream out = System.out;
        out.write(line, 0, line.length);
        out.flush();
    }
}
