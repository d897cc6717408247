/*
 * Base record for audit logs. The constructor stamps each instance with the message type "Audit",
 * the given log type, the client's current trace id, a fresh UUID log id, the host IP and the
 * current time, and it seeds ext from the configured extension map. Three static factories create
 * the concrete InOutLog, OpLog and InterfaceLog. Their chained setters fill the protected fields
 * below, and their send() checks required fields before handing the log to Log4xManager's client.
 * Field detection is off for Jackson, so the serialized form comes from the getters, where
 * NON_EMPTY drops unset optional values.
 */
package com.ai.aif.log4x.audit.common;

import com.ai.aif.log4x.Log4xManager;
import com.ai.aif.log4x.common.datetime.SysDate;
import com.ai.aif.log4x.deps.com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.ai.aif.log4x.deps.com.fasterxml.jackson.annotation.JsonIgnore;
import com.ai.aif.log4x.deps.com.fasterxml.jackson.annotation.JsonInclude;
import com.ai.aif.log4x.message.format.Message;
import com.ai.aif.log4x.util.RuntimeUtils;
import com.ai.aif.log4x.util.UUIDFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 审计日志
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class AuditLog extends Message {
    // 服务所在区域
    protected String region;
    // 来源IP(物理服务器IP)
    protected String hostIp;
    // 访问客户端IP(浏览器IP)
    protected String clientIp;
    // 所有者子账户ID
    protected String subAccountId;
    // 操作结果
    protected Boolean success;
    // 扩展字段
    protected Map<String, Object> ext;

    private String logType;
    private String traceId;
    private String logId;

    protected String workOrderNo;//工单流水号
    protected String workOrderType;//工单类型

    public AuditLog(String logType) {
        this.setMsgType("Audit");
        this.logType = logType;
        // The trace id is captured once, here. Later changes to the client's trace id do not reach
        // this log.
        this.traceId = Log4xManager.client().getTraceId();
        this.logId = UUIDFactory.createUUID();
        this.hostIp = RuntimeUtils.getHostIp();
        this.logTime = SysDate.currentTime();

        //<ext.extField01>bj_line1</ext.extField01>
        if (!Log4xManager.config().getConfigExt().isEmpty()) {
            // A new map is filled instead of reusing the config map, so later ext(key, value)
            // calls on one log never change the shared configuration. When the configured ext is
            // empty, this field stays null until a subclass's ext() creates it.
            this.ext = new HashMap<>();
            this.ext.putAll(Log4xManager.config().getConfigExt());
        }
    }

    public static InOutLog buildInOutLog() {
        return new InOutLog();
    }

    public static OpLog buildOpLog() {
        return new OpLog();
    }

    public static InterfaceLog buildInterfaceLog() {
        return new InterfaceLog();
    }

    public String getLogType() {
        return this.logType;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getLogId() {
        return logId;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String getRegion() {
        return region;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String getClientIp() {
        return clientIp;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String getSubAccountId() {
        return subAccountId;
    }

    public String getHostIp() {
        return hostIp;
    }

    public Boolean getSuccess() {
        return success;
    }

    @Override
    @JsonIgnore
    public int getProcId() {
        return super.getProcId();
    }

    @Override
    @JsonIgnore
    public String getHostName() {
        return super.getHostName();
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String getWorkOrderNo() {
        return workOrderNo;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String getWorkOrderType() {
        return workOrderType;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public Map<String, Object> getExt() {
        return ext;
    }
}
