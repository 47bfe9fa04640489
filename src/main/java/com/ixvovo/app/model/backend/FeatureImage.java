package com.ixvovo.app.model.backend;

import java.io.Serializable;

public class FeatureImage implements Serializable {
    private String url;
    private Integer height;
    private Integer width;

    /**
     * @return the height of image
     */
    public Integer getHeight() {
        return height == null ? 0 : height;
    }

    /**
     * @return the url of image
     */
    public String getUrl() {
        return url == null ? "" : url;
    }

    /**
     * @return the width of image
     */
    public Integer getWidth() {
        return width == null ? 0 : width;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
