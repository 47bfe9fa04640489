/*
 * Builds a store search request filtered by brand ids, city and district. The caller fills Params,
 * and the constructor stores it as the request parameter without setting a member token.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.ArrayList;
import java.util.List;

public class SearchStoreBody extends BaseParameterBody<SearchStoreBody.Params> {
    public static class Params {
        private List<Integer> brand_ids;
        private String city;
        private String district;

        /**
         * These getters map null to an empty list or "", but the fields stay null until set.
         * Reading through a getter therefore cannot tell an unset filter from an empty one.
         */
        public List<Integer> getBrand_ids() {
            return brand_ids == null ? new ArrayList<>() : brand_ids;
        }

        public String getCity() {
            return city == null ? "" : city;
        }

        public String getDistrict() {
            return district == null ? "" : district;
        }

        public void setBrand_ids(List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }

    public SearchStoreBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }
}
