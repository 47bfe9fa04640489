/*
 * Response whose data is the member info nested inside its results, not the results object itself.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;

public class BoundResponse extends BaseResponse<BoundResponse.Results> {

    @Override
    public MemberInfo getData() {
        return results.getMemberInfo();
    }

    /**
     * Because of short-circuiting, getData, which dereferences results, runs only when the base
     * check reports non-empty.
     */
    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    public class Results {
        private MemberInfo member_info;

        public MemberInfo getMemberInfo() {
            return member_info;
        }
    }
}
