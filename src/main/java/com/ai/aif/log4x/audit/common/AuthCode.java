/*
 * Auth results whose ids are fixed and do not depend on constant order.
 */
package com.ai.aif.log4x.audit.common;

/**
 * 鉴权结果
 */
public enum AuthCode {
    // 鉴权通过
    SUCCESS(0),
    // 鉴权失败
    FAIL(1);

    private final int id;

    AuthCode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
