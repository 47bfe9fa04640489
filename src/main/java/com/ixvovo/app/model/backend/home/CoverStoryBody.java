/*
 * Request body for loading cover stories: brand and category-store filter lists, a full-content
 * flag and a paging offset, all set once by a constructor.
 */
package com.ixvovo.app.model.backend.home;

import java.util.List;

public class CoverStoryBody {

    private List<String> brand_id;
    private List<String> category_store_id;
    private boolean full_content;
    private Integer offset;

    public CoverStoryBody(List<String> brandId, List<String> categoryStoreId, boolean fullContent, Integer offset) {
        this.brand_id = brandId;
        this.category_store_id = categoryStoreId;
        this.full_content = fullContent;
        this.offset = offset;
    }

    /**
     * Leaves both filter lists null, for a request without brand or category-store filters.
     */
    public CoverStoryBody(boolean fullContent, Integer offset) {
        this.full_content = fullContent;
        this.offset = offset;
    }
}
