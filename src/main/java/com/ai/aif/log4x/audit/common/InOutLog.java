/*
 * Audit record of an in/out event, built by chaining setters that each return this and finished
 * with send(). send() checks the required fields and passes the log to Log4xManager's client.
 * Region, client IP, sub-account and success must be set before sending, while the work-order
 * fields and ext are optional.
 */
package com.ai.aif.log4x.audit.common;

import com.ai.aif.log4x.Log4xManager;
import com.ai.aif.log4x.deps.com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.ai.aif.log4x.util.Assert;

import java.util.HashMap;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class InOutLog extends AuditLog {
    private static final String LOG_TYPE = InOutLog.class.getSimpleName();

    // 出入类型
    private int type;

    public InOutLog() {
        this(LOG_TYPE);
    }

    public InOutLog(String logType) {
        super(logType);
        // A primitive int already defaults to 0, so a log whose type() is never called is sent
        // with type 0.
        this.type = 0;
    }

    public InOutLog logTime(long logTime) {
        this.logTime = logTime;
        return this;
    }

    public InOutLog type(InOutType type) {
        this.type = type.getId();
        return this;
    }


    public InOutLog region(String region) {
        this.region = region;
        return this;
    }

    public InOutLog subAccountId(String subAccountId) {
        this.subAccountId = subAccountId;
        return this;
    }

    public InOutLog clientIp(String clientIp) {
        this.clientIp = clientIp;
        return this;
    }

    public InOutLog hostIp(String hostIp) {
        this.hostIp = hostIp;
        return this;
    }

    public InOutLog success(boolean success) {
        this.success = success;
        return this;
    }

    public InOutLog workOrderNo(String orderNo) {
        this.workOrderNo = orderNo;
        return this;
    }

    public InOutLog workOrderType(String orderType) {
        this.workOrderType = orderType;
        return this;
    }

    /**
     * Creates the map on first use when the constructor left it null because the configured ext
     * was empty. A key already copied from configuration is overwritten.
     */
    public InOutLog ext(String key, Object value) {
        if (this.ext == null) {
            this.ext = new HashMap<>();
        }
        this.ext.put(key, value);
        return this;
    }

    public Integer getType() {
        return type;
    }

    public void send() {
        Assert.requireNonNull(logTime, "logTime can not be null!");

        Assert.requireNonNull(region, "region can not be null!");
        Assert.requireNonNull(clientIp, "clientIp can not be null!");
        Assert.requireNonNull(hostIp, "hostIp can not be null!");
        Assert.requireNonNull(subAccountId, "subAccountId can not be null!");
        Assert.requireNonNull(success, "success can not be null!");
        // type is boxed from an int for this check, so this check never fails.
        Assert.requireNonNull(type, "type can not be null!");

        Log4xManager.client().sendMessage(this);
    }
}
