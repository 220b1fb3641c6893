/*
 * Holds one terminal setting as a string key and an untyped value, so callers must cast getValue
 * to the type they expect.
 */
package com.altator.travel.model.entity.netentity;

/**
 * 终端设置的一项: 名称与值.
 */
public class TerminalSetInfo {

    private String key;
    private Object value;

    public TerminalSetInfo(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
