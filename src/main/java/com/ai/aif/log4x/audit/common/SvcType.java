/*
 * Interface kinds with explicit ids 0 to 2, so reordering constants keeps each id.
 */
package com.ai.aif.log4x.audit.common;

/**
 * 接口类型
 */
public enum SvcType {
    // HTTP接口
    HTTP(0),
    // WebService接口
    WEBSERVICE(1),
    // 其他
    OTHER(2);

    private final int id;

    SvcType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
