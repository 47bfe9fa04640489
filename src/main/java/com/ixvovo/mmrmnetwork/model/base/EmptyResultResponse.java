/*
 * Response model whose results type has no fields; getData returns the results field inherited
 * from the base response.
 */
package com.ixvovo.mmrmnetwork.model.base;

/**
 * 此Model結構一般為 rc, rm, results，results 沒有內容
 */
public class EmptyResultResponse extends BaseResponse<EmptyResultResponse.Results> {

    public class Results {
    }

    @Override
    public Results getData() {
        return results;
    }

    @Override
    public boolean isEmpty() {
        // Always false, so a response with an empty results body is still treated as having data.
        return false;
    }
}
