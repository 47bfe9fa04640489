/*
 * Wraps the reply that carries the taishin_identity string; getData reads it through results,
 * where a missing value becomes an empty string.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;

public class GetMemberTaishinIdentityResponse extends BaseResponse <GetMemberTaishinIdentityResponse.Results>{


    @Override
    public String getData() {
        return this.results.getTaishin_identity();
    }

    @Override
    public boolean isEmpty() {
        // Because of the empty-string default in Results, a missing identity does not make this
        // true.
        return super.isEmpty() || this.getData() == null;
    }

    public class Results {
        private String taishin_identity;

        public String getTaishin_identity() {
            return taishin_identity==null? "" :taishin_identity;
        }

        public void setTaishin_identity(String taishin_identity) {
            this.taishin_identity = taishin_identity;
        }
    }
}
