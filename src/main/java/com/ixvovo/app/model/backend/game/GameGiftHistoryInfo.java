/*
 * One gift history entry with id, brand id, content and a list of DetailInfo. Getters return empty
 * strings or a new empty list for null fields. Content is the only field with a setter, so callers
 * may overwrite it after loading.
 */
package com.ixvovo.app.model.backend.game;

import com.ixvovo.app.model.backend.DetailInfo;

import java.util.ArrayList;
import java.util.List;

public class GameGiftHistoryInfo {
    private String id;
    private String brand_id;
    private String content;
    private List<DetailInfo> detail;

    public String getBrand_id() {
        return brand_id == null ? "" : brand_id;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public List<DetailInfo> getDetail() {
        return detail == null ? new ArrayList<>() : detail;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
