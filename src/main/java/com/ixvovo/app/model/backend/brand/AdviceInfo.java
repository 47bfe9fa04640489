/*
 * Holds advice contact text (email title, email address, content and summary), and its getters
 * turn null into an empty string.
 */
package com.ixvovo.app.model.backend.brand;

public class AdviceInfo {
    /**
     * Defaults are empty strings, and the getters still guard against null in case a field is set
     * to null after construction.
     */
    private String email_title = "";
    private String email_address = "";
    private String content = "";
    private String summery = "";

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getEmail_address() {
        return email_address == null ? "" : email_address;
    }

    public String getEmail_title() {
        return email_title == null ? "" : email_title;
    }

    public String getSummery() {
        return summery == null ? "" : summery;
    }
}
