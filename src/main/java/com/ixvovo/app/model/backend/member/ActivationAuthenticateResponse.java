/*
 * Response wrapper whose results carry the mobile number and the member access token.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;

public class ActivationAuthenticateResponse extends BaseResponse<ActivationAuthenticateResponse.Results> {
    
    @Override
    public Results getData() {
        return results;
    }
    
    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }
    
    /**
     * Both getters return "" for a missing value, and isEmpty already treats missing results as
     * empty, so a non-empty response never yields null strings.
     */
    public class Results {
        
        private String mobile;
        private String member_access_token;
        
        public String getMobile() {
            return mobile == null ? "" : mobile;
        }
        
        public String getMember_access_token() {
            return member_access_token == null ? "" : member_access_token;
        }
    }
}
