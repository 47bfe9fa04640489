/*
 * Wraps a response that carries no payload; isEmpty is true when super.isEmpty() is true or when
 * results is null.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;

public class VerifyResponse extends BaseResponse<VerifyResponse.Results> {
    @Override
    public Results getData() {
        return results;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    public class Results {
        //无参数
    }

}
