/*
 * BaseResponse with an empty Results type, for replies that carry only a code and a message.
 */
package com.ixvovo.app.model.backend;

import com.ixvovo.app.model.BaseResponse;

/**
 * 此Mode結構一般為 rc, rm, results
 */

public class EmptyResultResponse extends BaseResponse<EmptyResultResponse.Results>{

    public class Results{
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        // Always false, whereas BaseResponse makes isEmpty follow isErrorResponse.
        return false;
    }
}
