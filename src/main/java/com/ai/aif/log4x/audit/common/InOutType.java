/*
 * Login and logout kinds, each carrying a fixed id independent of declaration order.
 */
package com.ai.aif.log4x.audit.common;

/**
 * 出入类型
 */
public enum InOutType {
    // 登录
    LOGIN(0),
    // 登出
    LOGOUT(1);

    private final int id;

    InOutType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
