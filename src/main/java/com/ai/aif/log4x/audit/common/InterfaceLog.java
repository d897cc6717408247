/*
 * Audit record of a service interface call between a consumer and a provider, built by chained
 * setters and finished with send(). send() checks the required fields and passes the log to
 * Log4xManager's client. Request and response bodies are cut to 1024 characters when set, so the
 * length checks in send() pass for values that went through the setters. Unlike the sibling logs,
 * this class has no region, client IP or sub-account setters, so those inherited NON_EMPTY getters
 * stay null and are left out of the serialized form.
 */
package com.ai.aif.log4x.audit.common;

import com.ai.aif.log4x.Log4xManager;
import com.ai.aif.log4x.deps.com.fasterxml.jackson.annotation.JsonInclude;
import com.ai.aif.log4x.util.Assert;

import java.util.Date;
import java.util.HashMap;

public class InterfaceLog extends AuditLog {
    private static final String LOG_TYPE = InterfaceLog.class.getSimpleName();

    /**
     * 接口类型
     */
    private Integer type;
    /**
     * 消费方
     */
    private String consumer;
    /**
     * 提供方
     */
    private String provider;
    /**
     * 被调用方IP
     */
    private String serverAddr;
    /**
     * 被调用接口URL
     */
    private String endpoint;
    /**
     * 被调用接口名称
     */
    private String serviceName;
    /**
     * 鉴权结果
     */
    private Integer auth;
    /**
     * 请求报文
     */
    private String reqBody;
    /**
     * 响应报文
     */
    private String rspBody;

    /**
     * 返回信息描述
     */
    private String retMsg;
    /**
     * 返回码
     */
    private String retCode;

    /**
     * 成功状态
     */
    private Boolean success;
    /**
     * 请求时间
     */
    private String startTime;
    /**
     * 处理耗时
     */
    private Integer elapsedTime;

    public InterfaceLog() {
        this(LOG_TYPE);
    }

    public InterfaceLog(String logType) {
        super(logType);
    }

    public InterfaceLog logTime(long logTime) {
        this.logTime = logTime;
        return this;
    }

    public InterfaceLog hostIp(String hostIp) {
        this.hostIp = hostIp;
        return this;
    }

    /**
     * Stores only the id of the enum constant. A null type throws NullPointerException here rather
     * than at send().
     */
    public InterfaceLog type(SvcType type) {
        this.type = type.getId();
        return this;
    }

    public InterfaceLog consumer(String consumer) {
        this.consumer = consumer;
        return this;
    }

    public InterfaceLog provider(String provider) {
        this.provider = provider;
        return this;
    }

    public InterfaceLog serverAddr(String serverAddr) {
        this.serverAddr = serverAddr;
        return this;
    }

    public InterfaceLog endpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    public InterfaceLog serviceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    /**
     * Like type(), this keeps only the constant's id, so the sent log carries a number for the
     * auth result.
     */
    public InterfaceLog auth(AuthCode auth) {
        this.auth = auth.getId();
        return this;
    }

    /**
     * Keeps the first 1024 UTF-16 chars, so a 1500-char body is stored as chars 0 to 1023. A null
     * argument throws NullPointerException at length(), so a body must be passed as a non-null
     * string, even if it is empty.
     */
    public InterfaceLog reqBody(String reqBody) {
        if (reqBody.length() > 1024) {
            reqBody = reqBody.substring(0, 1024);
        }
        this.reqBody = reqBody;
        return this;
    }

    /**
     * Same 1024-char cut and null behavior as reqBody.
     */
    public InterfaceLog rspBody(String rspBody) {
        if (rspBody.length() > 1024) {
            rspBody = rspBody.substring(0, 1024);
        }
        this.rspBody = rspBody;
        return this;
    }


    public InterfaceLog retMsg(String retMsg) {
        this.retMsg = retMsg;
        return this;
    }

    public InterfaceLog retCode(String retCode) {
        this.retCode = retCode;
        return this;
    }

    /**
     * Writes this class's own success field, which hides the inherited one. The AuditLog.success
     * field therefore stays null for interface logs, and getSuccess() below is overridden to read
     * this copy.
     */
    public InterfaceLog success(boolean success) {
        this.success = success;
        return this;
    }

    /**
     * Takes epoch milliseconds and stores the text produced by the inherited dateFormat, so the
     * serialized startTime is a formatted string rather than a number.
     */
    public InterfaceLog startTime(long startTime) {
        this.startTime = dateFormat.format(new Date(startTime));
        return this;
    }

    public InterfaceLog elapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
        return this;
    }

    public InterfaceLog workOrderNo(String orderNo) {
        this.workOrderNo = orderNo;
        return this;
    }

    public InterfaceLog workOrderType(String orderType) {
        this.workOrderType = orderType;
        return this;
    }


    public InterfaceLog ext(String key, Object value) {
        if (this.ext == null) {
            this.ext = new HashMap<>();
        }
        this.ext.put(key, value);
        return this;
    }

    /**
     * retMsg, retCode, the work-order fields and ext are optional and are not checked here.
     */
    public void send() {
        Assert.requireNonNull(logTime, "logTime can not be null!");
        Assert.requireNonNull(hostIp, "hostIp can not be null!");
        Assert.requireNonNull(success, "success can not be null!");
        Assert.requireNonNull(type, "type can not be null!");
        Assert.requireNonNull(consumer, "consumer can not be null!");
        Assert.requireNonNull(provider, "provider can not be null!");
        Assert.requireNonNull(serverAddr, "serverAddr can not be null!");
        Assert.requireNonNull(endpoint, "endpoint can not be null!");
        Assert.requireNonNull(serviceName, "serviceName can not be null!");
        Assert.requireNonNull(auth, "auth can not be null!");
        Assert.requireNonNull(reqBody, "reqBody can not be null!");
        Assert.checkLen(reqBody, 1024, "reqBody length must not exceed 1024");
        Assert.requireNonNull(rspBody, "rspBody can not be null!");
        Assert.checkLen(rspBody, 1024, "rspBody length must not exceed 1024");
        Assert.requireNonNull(startTime, "startTime can not be null!");
        Assert.requireNonNull(elapsedTime, "elapsedTime can not be null!");

        Log4xManager.client().sendMessage(this);
    }

    public Integer getType() {
        return type;
    }

    public String getConsumer() {
        return consumer;
    }

    public String getProvider() {
        return provider;
    }

    public String getServerAddr() {
        return serverAddr;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getServiceName() {
        return serviceName;
    }

    public Integer getAuth() {
        return auth;
    }

    public String getReqBody() {
        return reqBody;
    }

    public String getRspBody() {
        return rspBody;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String getRetMsg() {
        return retMsg;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String getRetCode() {
        return retCode;
    }

    @Override
    public Boolean getSuccess() {
        return success;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Unboxes the Integer field, so calling this before elapsedTime() has been set throws
     * NullPointerException.
     */
    public int getElapsedTime() {
        return elapsedTime;
    }
}
