/*
 * Groups gifts under one section title. The list getter never returns null, and setSection_title
 * lets callers rename a section after loading.
 */
package com.ixvovo.app.model.backend.pointcard;

import java.util.ArrayList;
import java.util.List;

public class PointCardGiftSection {

    private String section_title;
    private List<PointCardGiftInfo> pointcard_gift;

    public List<PointCardGiftInfo> getPointcard_gift() {
        return pointcard_gift == null ? new ArrayList<>() : pointcard_gift;
    }

    public String getSection_title() {
        return section_title == null ? "" : section_title;
    }

    public void setSection_title(String section_title) {
        this.section_title = section_title;
    }
}
