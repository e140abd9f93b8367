/*
 * Holds a push alias and its type as two plain strings; it has no inherited result or error
 * fields.
 */
package com.android.model;

/**
 * 推送别名及其类型
 */
public class Alias {
    private String alias;
    private String alias_type;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias_type() {
        return alias_type;
    }

    public void setAlias_type(String alias_type) {
        this.alias_type = alias_type;
    }
}
