/*
 * Builds a request for information on a set of stores. Params carries the store id list and a
 * query_info string, and the constructor stores those params as the request parameter without
 * setting a token.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

public class StoreInformationBody extends BaseParameterBody<StoreInformationBody.Params> {
    public StoreInformationBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private List<Integer> store_ids;
        private String query_info;

        public void setStore_ids(List<Integer> store_ids) {
            this.store_ids = store_ids;
        }

        /**
         * Meant to take one of the STORE_QUERY_INFO constants below; the setter itself does not
         * check the value, so any other string passes through unchanged.
         */
        public void setQuery_info(@StoreInfoQueryDef String query_info) {
            this.query_info = query_info;
        }
    }

    public @interface StoreInfoQueryDef {}
    /**
     * The three query_info strings this class defines; pass one of these constants to
     * setQuery_info rather than writing the literal.
     */
    public static final String STORE_QUERY_INFO_ALL = "all";
    public static final String STORE_QUERY_INFO_ONLY_LOCATION = "only_location";
    public static final String STORE_QUERY_INFO_SUMMARY = "summary";
}
