/*
 * Request body carrying the id of the one news item to fetch.
 */
package com.ixvovo.app.model.backend.news;

public class NewsDetailBody {

    private String id;

    public NewsDetailBody(String id) {
        this.id = id;
    }
}
