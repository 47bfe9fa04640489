/*
 * Response to a point card check whose Results carry only an alert, and isEmpty also counts
 * missing results as empty.
 */
package com.ixvovo.app.model.backend.pointcard;

import com.ixvovo.app.model.BaseResponse;
import com.ixvovo.app.model.backend.AlertInfo;

public class PointCardCheckResponse extends BaseResponse<PointCardCheckResponse.Results> {

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    @Override
    public Results getData() {
        return results;
    }

    public class Results {

        private AlertInfo alert;

        public AlertInfo getAlert() {
            // Returns the alert as stored, so it may be null, whereas the detail response
            // substitutes a new AlertInfo.
            return alert;
        }
    }
}
