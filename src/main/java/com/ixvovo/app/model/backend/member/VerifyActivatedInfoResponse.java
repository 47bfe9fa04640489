/*
 * Wraps a verification response whose data is a list of integer error types.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class VerifyActivatedInfoResponse extends BaseResponse<VerifyActivatedInfoResponse.Results> {
    @Override
    public List<Integer> getData() {
        // Null results and a null error_type both produce an empty list, so getData never returns
        // null and isEmpty then rests on super.isEmpty().
        return results != null ? results.getError_type() : new ArrayList<>();
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    public class Results {
        private List<Integer> error_type;

        public List<Integer> getError_type() {
            return error_type == null ? new ArrayList<>() : error_type;
        }
    }

}
