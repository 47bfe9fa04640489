/*
 * A single template entry with a key, value, url, weight and order. The weight and order are
 * wrappers that may be null.
 */
package com.minevel.aideal.model;

public final class TemplateItem {
    private  String key;
    private  String value;
    private  String url;
    private  Double weight;
    private  Integer order;

    public final String getKey() {
        return this.key;
    }


    public final String getValue() {
        return this.value;
    }


    public final Double getWeight() {
        return this.weight;
    }


    public final Integer getOrder() {
        return this.order;
    }


    public final String getUrl() {
        return this.url;
    }

}
