/*
 * Holds a title and a URL; both getters turn a null field into "", while the setters store values
 * as given.
 */
package com.ixvovo.mmrmnetwork.model;

// 連結區塊：顯示文字與連結網址
public class LinkBlockBean {

    private String title;
    private String url;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
