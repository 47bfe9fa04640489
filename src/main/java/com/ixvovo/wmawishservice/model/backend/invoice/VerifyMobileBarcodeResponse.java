/*
 * Response model for a mobile barcode carrier check. The result holds one string flag, and the
 * response counts as empty when the base says so or no results arrived.
 */
package com.ixvovo.wmawishservice.model.backend.invoice;

import com.ixvovo.app.model.BaseResponse;

/**
 * 手機條碼載具驗證結果，isExist 為 "Y" 表示載具存在
 */
public class VerifyMobileBarcodeResponse extends BaseResponse<VerifyMobileBarcodeResponse.Results> {

    public class Results {
        private String isExist;

        public String getIsExist() {
            return isExist == null ? "" : isExist;
        }

        public boolean getIsExistBoolen() {
            // Case-insensitive: "Y", "y", "true" or "TRUE" give true, while empty or any other
            // text gives false.
            return "Y".equalsIgnoreCase(getIsExist()) || "true".equalsIgnoreCase(getIsExist());
        }
    }

    @Override
    public Results getData() {
        return this.results;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }
}
