/*
 * Request body carrying the id of one cover story to load in detail.
 */
package com.ixvovo.app.model.backend.home;

public class CoverStoryDetailBody {

    private String id;

    public CoverStoryDetailBody(String itemId) {
        this.id = itemId;
    }
}
