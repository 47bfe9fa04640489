/*
 * Serializable title and message pair whose getters return empty strings for missing values.
 */
package com.ixvovo.app.model.backend;

import java.io.Serializable;

public class DetailInfo implements Serializable {
    private String title;
    private String message;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }
}
