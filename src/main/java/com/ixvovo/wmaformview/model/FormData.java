/*
 * Holder for a form item's tag and value strings; the getters turn null into an empty string, so
 * callers never receive null.
 */
package com.ixvovo.wmaformview.model;

// 表單項目的資料 (tag / value)
public class FormData {

    private String tag;
    private String value;

    public String getTag() {
        return tag == null ? "" : tag;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
