/*
 * Wraps a reply carrying a CardList, which getData returns as is; a null CardList counts as empty.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;

public class GetCardInfoResponse extends BaseResponse <CardList>{


    @Override
    public CardList getData() {
        return this.results;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || this.getData() == null;
    }
}
