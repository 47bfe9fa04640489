/*
 * Request body adding a brand_id and a store_id to MemberBaseBody; both are set only by the
 * constructor.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class RecommendStoreBody extends MemberBaseBody {
    private String brand_id;
    private String store_id;

    public RecommendStoreBody(String brand_id, String store_id) {
        this.brand_id = brand_id;
        this.store_id = store_id;
    }
}
