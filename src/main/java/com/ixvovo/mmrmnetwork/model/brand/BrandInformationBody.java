/*
 * Request body for loading brand information. Params carries the brand ids and a full-info flag,
 * and the constructor passes Params to the base class through setRequestParameter.
 * getMemberAccessToken is overridden to return null.
 */
package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

public class BrandInformationBody extends BaseParameterBody<BrandInformationBody.Params> {

    public static class Params {

        private List<Integer> brand_ids;
        private boolean full_info;

        public List<Integer> getBrand_ids() {
            return brand_ids;
        }

        public boolean isFull_info() {
            return full_info;
        }

        public void setBrand_ids(List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }

        public void setFull_info(boolean full_info) {
            this.full_info = full_info;
        }
    }

    /**
     * Params is passed on as given, and nothing here checks that brand_ids has been filled in.
     */
    public BrandInformationBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }
}
