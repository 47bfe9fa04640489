/*
 * Describes one cooperative: an id, a title, a subtitle, content, and a numeric status with its
 * display name. Each field has a setter, and the string getters return an empty string in place of
 * null.
 */
package com.ixvovo.app.model.backend.cooperative;

public class CooperativeInfo {
    /**
     * Named values for the status field. A fresh object reports 0, which is neither NORMAL nor
     * ABNORMAL.
     */
    public static final int NORMAL = 1;
    public static final int ABNORMAL = 2;

    private String content;
    private String id;
    private int status;
    private String status_name;
    private String sub_title;
    private String title;

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Display text is stored apart from the numeric status, and this class does not keep the two
     * in step.
     */
    public String getStatus_name() {
        return status_name == null ? "" : status_name;
    }

    public String getSub_title() {
        return sub_title == null ? "" : sub_title;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
