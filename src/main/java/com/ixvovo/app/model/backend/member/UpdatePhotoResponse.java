/*
 * Wraps a photo-update response and exposes the returned FeatureImage as its data.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;
import com.ixvovo.app.model.backend.FeatureImage;

public class UpdatePhotoResponse extends BaseResponse<UpdatePhotoResponse.Results> {
    @Override
    public FeatureImage getData() {
        return results.getPhoto();
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    public class Results {
        private FeatureImage photo;

        public FeatureImage getPhoto() {
            // A missing photo yields a new FeatureImage, so getData is non-null whenever results
            // is present.
            return photo == null ? new FeatureImage() : photo;
        }
    }

}
