/*
 * Response wrapper for activation: results hold an access token, member info and a list of integer
 * error types.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ActivateResponse extends BaseResponse<ActivateResponse.Results> {
    
    @Override
    public Results getData() {
        return results;
    }
    
    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }
    
    /**
     * The token and error-list getters replace null with "" and with an empty list, while member
     * info is returned as is and may be null.
     */
    public class Results {
        private String member_access_token;
        private MemberInfo member_info;
        private List<Integer> error_type;
        
        public String getMember_access_token() {
            return member_access_token == null ? "" : member_access_token;
        }
        
        public MemberInfo getMember_info() {
            return member_info;
        }
        
        /**
         * A new ArrayList is built on each call when the field is null, so adding to the returned
         * list does not change the response.
         */
        public List<Integer> getError_type() {
            return error_type == null ? new ArrayList<>() : error_type;
        }
    }
}
