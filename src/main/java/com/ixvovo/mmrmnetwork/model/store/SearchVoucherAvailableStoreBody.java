/*
 * Builds the request body for looking up stores that accept a voucher. Params must be created with
 * a voucher_id, and the constructor stores those params as the request parameter without setting a
 * token.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

public class SearchVoucherAvailableStoreBody extends BaseParameterBody<SearchVoucherAvailableStoreBody.Params> {
    public static class Params {
        private int voucher_id;

        /**
         * The id is required at creation; the setter can replace it before the body is built.
         */
        public Params(int voucher_id) {
            this.voucher_id = voucher_id;
        }

        public int getVoucher_id() {
            return voucher_id;
        }

        public void setVoucher_id(int voucher_id) {
            this.voucher_id = voucher_id;
        }
    }

    public SearchVoucherAvailableStoreBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }
}
