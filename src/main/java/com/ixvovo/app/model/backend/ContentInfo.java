/*
 * Serializable record of id, key and value with an optional length. Getters replace missing values
 * with "" or 0.
 */
package com.ixvovo.app.model.backend;

import java.io.Serializable;

public class ContentInfo implements Serializable{
    public String getId() {
        return id == null ? "" : id;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public Integer getLength() {
        return length == null ? 0 : length;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    private String id;
    private String key;
    private Integer length;
    private String value;

    /**
     * Length comes before key here, which is a different order from the three-argument
     * constructor.
     */
    public ContentInfo(String id, Integer length, String key, String value){
        this.id = id;
        this.key = key;
        this.length = length;
        this.value = value;
    }

    /**
     * Leaves length null, so getLength reports 0 for objects built this way.
     */
    public ContentInfo(String id, String key,String value){
        this.id = id;
        this.key = key;
        this.value = value;
    }
}
