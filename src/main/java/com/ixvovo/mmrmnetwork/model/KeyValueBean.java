/*
 * A key/value pair whose getters return "" in place of null, so callers need no null check.
 */
package com.ixvovo.mmrmnetwork.model;

// 標籤 (key / value)
public class KeyValueBean {

    private String key;
    private String value;

    /**
     * The no-argument constructor leaves both fields null until they are set.
     */
    public KeyValueBean() {
    }

    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
