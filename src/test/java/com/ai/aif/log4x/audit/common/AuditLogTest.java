/*
 * Checks the audit builders end to end by redirecting standard output into a byte buffer, running
 * a send and parsing the single JSON line written. The tests cover emitted fields, refusal of
 * missing required fields, body truncation, start-time formatting, entity type lookup, configured
 * ext values and trace ids. The ext test expects a log4x.xml on the test classpath whose
 * extField01 is bj_line1.
 */
package com.ai.aif.log4x.audit.common;

import com.ai.aif.log4x.deps.com.fasterxml.jackson.databind.JsonNode;
import com.ai.aif.log4x.deps.com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.concurrent.CompletableFuture;

import static org.junit.jupiter.api.Assertions.*;

class AuditLogTest {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /** What the code prints while it runs, read as UTF-8. */
    private static String captured(Runnable action) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream original = System.out;
        // Capture works because sendMessage reads System.out on every call; the finally restores
        // the stream even when the action throws.
        System.setOut(new PrintStream(bytes));
        try {
            action.run();
        } finally {
            System.setOut(original);
        }
        // The client writes raw JSON bytes, so decoding them as UTF-8 recovers non-ASCII labels
        // such as 修改.
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static JsonNode sent(Runnable send) throws Exception {
        String out = captured(send);
        // Exactly one newline, placed at the end, proves a single line; empty output also fails
        // here.
        assertTrue(out.endsWith("\n") && out.indexOf('\n') == out.length() - 1, out);
        return MAPPER.readTree(out);
    }

    private static OpLog fullOpLog() {
        return AuditLog.buildOpLog().region("bj").clientIp("10.1.1.2").subAccountId("sub01")
                .entityType(EntityType.ENTITY_2).entityName("order").menu("orders").desc("edit order").success(true);
    }

    private static InOutLog fullInOutLog() {
        return AuditLog.buildInOutLog().region("bj").clientIp("10.1.1.2").subAccountId("sub01").success(true);
    }

    @Test
    void opLogIsSentAsOneJsonLineAndRefusedWithoutMenu() throws Exception {
        JsonNode json = sent(() -> fullOpLog().send());
        assertEquals("Audit", json.get("msgType").asText());
        assertEquals("OpLog", json.get("logType").asText());
        assertEquals(2, json.get("entityTypeId").asInt());
        assertEquals("修改", json.get("entityType").asText());
        assertTrue(json.get("success").asBoolean());
        // Message has getters for process id and host name, yet this test expects neither key in
        // the JSON.
        assertFalse(json.has("procId") || json.has("hostName") || json.has("workOrderNo"), json.toString());

        // A refused send must throw before writing anything, so the captured output is empty.
        assertEquals("", captured(() -> assertEquals("menu can not be null!",
                assertThrows(NullPointerException.class, () -> fullOpLog().menu(null).send()).getMessage())));
    }

    @Test
    void inOutLogSendsItsTypeAndIsRefusedWithoutRegion() throws Exception {
        assertEquals(1, sent(() -> fullInOutLog().type(InOutType.LOGOUT).send()).get("type").asInt());
        NullPointerException e = assertThrows(NullPointerException.class, () -> fullInOutLog().region(null).send());
        assertEquals("region can not be null!", e.getMessage());
    }

    @Test
    void interfaceLogCutsBodiesFormatsStartTimeAndKeepsItsOwnSuccess() throws Exception {
        StringBuilder body = new StringBuilder();
        // Builds 1500 characters cycling a to z, longer than the 1024 the sent reqBody is expected
        // to keep.
        for (int i = 0; i < 1500; i++) {
            body.append((char) ('a' + i % 26));
        }
        InterfaceLog log = AuditLog.buildInterfaceLog().type(SvcType.HTTP).consumer("crm").provider("billing")
                .serverAddr("10.1.1.3").endpoint("/bill").serviceName("bill").auth(AuthCode.SUCCESS)
                .reqBody(body.toString()).rspBody("ok").retMsg("").startTime(0L).elapsedTime(12).success(true);
        JsonNode json = sent(log::send);
        assertEquals(body.substring(0, 1024), json.get("reqBody").asText());
        // Formatting epoch 0 with the same pattern in the default time zone matches whatever zone
        // the test runs in.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(0L), json.get("startTime").asText());
        assertFalse(json.has("retMsg"));
        assertTrue(json.get("success").asBoolean());
        // The JSON reports success as true, while the AuditLog success field is expected to stay
        // null.
        assertNull(((AuditLog) log).success);
    }

    @Test
    void entityTypeIsFoundByLabelOrIdElseOther() {
        assertSame(EntityType.ENTITY_2, EntityType.getEntityType("2"));
        assertSame(EntityType.ENTITY_2, EntityType.getEntityType("修改"));
        // Both an unknown label and null are expected to map to ENTITY_6.
        assertSame(EntityType.ENTITY_6, EntityType.getEntityType("x"));
        assertSame(EntityType.ENTITY_6, EntityType.getEntityType(null));
    }

    @Test
    void configuredExtIsInEveryLogAndOverriddenOnlyOnItsOwnLog() throws Exception {
        // A per-log ext value replaces the configured one only on that log; the next log still
        // carries bj_line1.
        assertEquals("line9", sent(() -> fullOpLog().ext("extField01", "line9").send()).get("ext").get("extField01").asText());
        assertEquals("bj_line1", sent(() -> fullInOutLog().send()).get("ext").get("extField01").asText());
    }

    @Test
    void traceIdIsPerThreadAndLogIdPerLog() throws Exception {
        OpLog first = fullOpLog();
        OpLog second = fullOpLog();
        // supplyAsync builds this log on another thread, so its trace id should differ.
        OpLog other = CompletableFuture.supplyAsync(AuditLogTest::fullOpLog).get();
        assertEquals(first.getTraceId(), second.getTraceId());
        assertNotEquals(first.getTraceId(), other.getTraceId());
        // Log ids are expected to differ even between two logs built on the same thread.
        assertNotEquals(first.getLogId(), second.getLogId());
    }
}
