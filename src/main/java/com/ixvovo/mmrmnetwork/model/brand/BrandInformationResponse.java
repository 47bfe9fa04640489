/*
 * Response wrapper whose Results holds a list of brand records. getData unwraps that list, and a
 * missing list becomes an empty one.
 */
package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class BrandInformationResponse extends BaseResponse<BrandInformationResponse.Results> {

    public class Results {

        private List<BrandInformationBean> brand_information;

        public List<BrandInformationBean> getBrandInformation() {
            return brand_information == null ? new ArrayList<>() : brand_information;
        }
    }

    /**
     * Reads the inherited results field without a null check, so results must be present before
     * this is called.
     */
    @Override
    public List<BrandInformationBean> getData() {
        return results.getBrandInformation();
    }
}
