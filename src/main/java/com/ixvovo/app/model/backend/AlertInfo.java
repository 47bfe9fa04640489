/*
 * Title and message holder whose getters turn missing values into empty strings.
 */
package com.ixvovo.app.model.backend;

public class AlertInfo {
    private String title;
    private String message;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }
}
