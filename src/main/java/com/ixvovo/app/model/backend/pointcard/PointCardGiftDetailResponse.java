/*
 * Response wrapping one gift's detail in Results. When the detail is missing, the getter returns a
 * new empty PointCardGiftInfo, so callers get empty strings rather than null, and isEmpty counts
 * missing results as empty.
 */
package com.ixvovo.app.model.backend.pointcard;

import com.ixvovo.app.model.BaseResponse;

public class PointCardGiftDetailResponse extends BaseResponse<PointCardGiftDetailResponse.Results> {

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    @Override
    public Results getData() {
        return results;
    }

    public class Results {

        private PointCardGiftInfo pointcard_gift_detail;

        public PointCardGiftInfo getPointcard_gift_detail() {
            return pointcard_gift_detail == null ? new PointCardGiftInfo() : pointcard_gift_detail;
        }
    }
}
