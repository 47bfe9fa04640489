/*
 * Wraps the member-check reply, exposing the bind type through getBindType and the error codes
 * through getData.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MemberCheckResponse extends BaseResponse<MemberCheckResponse.Results> {
    public Integer getBindType(){
        return this.results.getBind_type();
    }

    public class Results {

        private Integer bind_type;
        private List<Integer> error_type;

        public Integer getBind_type() {
            // An absent bind_type reads as -1.
            return this.bind_type!=null? this.bind_type:-1;
        }


        public List<Integer> getError_type() {
            return error_type == null ? new ArrayList<>() : error_type;
        }

    }


    @Override
    public List<Integer> getData() {
        // A null results or a null error_type yields a new empty list, so getData never returns
        // null and isEmpty rests on the base check alone.
        return this.results != null ? this.results.getError_type() : new ArrayList<>();
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || this.getData() == null;
    }
}
