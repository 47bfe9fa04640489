/*
 * Builds the request body for looking up stores that accept a privilege. Params takes privilege_id
 * in its constructor, and the body constructor stores those params as the request parameter
 * without setting a token.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

public class SearchPrivilegeAvailableStoreBody extends BaseParameterBody<SearchPrivilegeAvailableStoreBody.Params> {
    public static class Params {
        private int privilege_id;

        /**
         * Params has no no-argument constructor, so the id must be given at creation; the setter
         * can still change it before the body is built.
         */
        public Params(int privilege_id) {
            this.privilege_id = privilege_id;
        }

        public int getPrivilege_id() {
            return privilege_id;
        }

        public void setPrivilege_id(int privilege_id) {
            this.privilege_id = privilege_id;
        }
    }

    public SearchPrivilegeAvailableStoreBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }
}
