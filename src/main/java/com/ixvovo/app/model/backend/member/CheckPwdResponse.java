/*
 * Response wrapper for a password check; since Results declares no fields, the result is judged
 * only by isEmpty, which adds a null-results test to the base check.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;

public class CheckPwdResponse extends BaseResponse<CheckPwdResponse.Results> {
    
    @Override
    public Results getData() {
        return results;
    }
    
    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }
    
    public class Results {
        
    }
}
