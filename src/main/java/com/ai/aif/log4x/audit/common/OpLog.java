/*
 * Audit record of a user operation on a business entity, built by chained setters that return this
 * and finished with send(). send() checks the required fields and passes the log to Log4xManager's
 * client. Every field with a setter must be set, except the work-order pair and ext. That includes
 * region, client IP, sub-account, entity type, entity name, menu, description and success.
 */
package com.ai.aif.log4x.audit.common;

import com.ai.aif.log4x.Log4xManager;
import com.ai.aif.log4x.util.Assert;

import java.util.HashMap;

public class OpLog extends AuditLog {
    private static final String LOG_TYPE = OpLog.class.getSimpleName();

    // 业务对象
    private Integer entityTypeId;
    // 业务对象
    private String entityType;
    // 业务对象名称
    private String entityName;
    // 业务菜单
    private String menu;
    // 操作描述
    private String desc;

    public OpLog() {
        this(LOG_TYPE);
    }

    public OpLog(String logType) {
        super(logType);
    }

    public OpLog logTime(long logTime) {
        this.logTime = logTime;
        return this;
    }

    public OpLog region(String region) {
        this.region = region;
        return this;
    }

    public OpLog clientIp(String clientIp) {
        this.clientIp = clientIp;
        return this;
    }

    public OpLog hostIp(String hostIp) {
        this.hostIp = hostIp;
        return this;
    }

    public OpLog subAccountId(String subAccountId) {
        this.subAccountId = subAccountId;
        return this;
    }

    /**
     * Copies both the id and the label from the constant, so ENTITY_2 yields entityTypeId 2 and
     * entityType "修改". These are the only writes to the two fields, so send() fails its null
     * checks on a log where entityType() was never called. A null argument throws
     * NullPointerException here.
     */
    public OpLog entityType(EntityType entityType) {
        this.entityTypeId = entityType.getEntityTypeId();
        this.entityType = entityType.getEntityType();
        return this;
    }

    public OpLog entityName(String entityName) {
        this.entityName = entityName;
        return this;
    }

    public OpLog menu(String menu) {
        this.menu = menu;
        return this;
    }

    public OpLog desc(String desc) {
        this.desc = desc;
        return this;
    }

    public OpLog success(boolean success) {
        // The primitive argument is boxed into the inherited Boolean, which stays null until this
        // is called, so send() needs an explicit success(...) call.
        this.success = success;
        return this;
    }

    public OpLog workOrderNo(String orderNo) {
        this.workOrderNo = orderNo;
        return this;
    }

    public OpLog workOrderType(String orderType) {
        this.workOrderType = orderType;
        return this;
    }


    /**
     * Creates the map on first use when the constructor copied in no configured ext. A later put
     * with the same key replaces the earlier value, including a configured one.
     */
    public OpLog ext(String key, Object value) {
        if (this.ext == null) {
            this.ext = new HashMap<>();
        }
        this.ext.put(key, value);
        return this;
    }

    public void send() {
        Assert.requireNonNull(logTime, "logTime can not be null!");
        Assert.requireNonNull(region, "region can not be null!");
        Assert.requireNonNull(clientIp, "clientIp can not be null!");
        Assert.requireNonNull(hostIp, "hostIp can not be null!");
        Assert.requireNonNull(subAccountId, "subAccountId can not be null!");
        Assert.requireNonNull(entityTypeId, "entityTypeId can not be null!");
        Assert.requireNonNull(entityType, "entityType can not be null!");
        Assert.requireNonNull(entityName, "entityName can not be null!");
        Assert.requireNonNull(menu, "menu can not be null!");
        Assert.requireNonNull(desc, "desc can not be null!");
        Assert.requireNonNull(success, "success can not be null!");

        Log4xManager.client().sendMessage(this);
    }

    @Override
    public String getRegion() {
        return region;
    }

    @Override
    public String getClientIp() {
        return clientIp;
    }

    @Override
    public String getHostIp() {
        return hostIp;
    }

    @Override
    public String getSubAccountId() {
        return subAccountId;
    }

    public Integer getEntityTypeId() {
        return entityTypeId;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getMenu() {
        return menu;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the same inherited success value as getSuccess(), which OpLog also inherits.
     */
    public Boolean isSuccess() {
        return success;
    }
}
