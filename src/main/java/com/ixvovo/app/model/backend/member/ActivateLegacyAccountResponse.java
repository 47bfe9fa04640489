/*
 * Response wrapper whose results carry a member access token, read back as "" when it is missing.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;

public class ActivateLegacyAccountResponse extends BaseResponse<ActivateLegacyAccountResponse.Results> {
    
    @Override
    public Results getData() {
        return results;
    }
    
    /**
     * Also empty when results is null, so getData is non-null once this returns false.
     */
    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }
    
    public class Results {
        public String member_access_token;
        
        /**
         * Returns "" instead of null so the token string can be used without a null check.
         */
        public String getMember_access_token() {
            return member_access_token == null ? "" : member_access_token;
        }
    }
}
