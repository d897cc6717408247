/*
 * Fixed set of operation kinds that an OpLog records. Each kind pairs a numeric id with a Chinese
 * label, and a lookup accepts either form.
 */
package com.ai.aif.log4x.audit.common;

import com.ai.aif.log4x.util.Strings;

import java.util.EnumSet;
import java.util.Set;

public enum EntityType {
    // 查询/检索
    ENTITY_0(0, "查询/检索"), ENTITY_1(1, "创建/新增"), ENTITY_2(2, "修改"), ENTITY_3(3, "删除"), ENTITY_4(4, "导入"), ENTITY_5(5, "导出"), ENTITY_6(6, "其他");

    private int entityTypeId;

    private String entityType;

    EntityType(int entityTypeId, String entityType) {
        this.entityTypeId = entityTypeId;
        this.entityType = entityType;
    }

    private static final Set<EntityType> ENTITY_TYPES = EnumSet.allOf(EntityType.class);

    /**
     * Accepts either the label or the id as text and checks them in declaration order, so "2" and
     * "修改" both give ENTITY_2. Any value that matches neither, such as "7", falls back to
     * ENTITY_6.
     */
    public static EntityType getEntityType(String value) {
        for (EntityType entityType : ENTITY_TYPES) {
            if (Strings.equals(entityType.entityType, value) || Strings.equals(String.valueOf(entityType.entityTypeId), value)) {
                return entityType;
            }
        }
        return ENTITY_6;
    }

    public int getEntityTypeId() {
        return entityTypeId;
    }

    public void setEntityTypeId(int entityTypeId) {
        this.entityTypeId = entityTypeId;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }
}
