/*
 * Request body adding an image string to MemberBaseBody, set only by the constructor.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class UpdatePhotoBody extends MemberBaseBody {
    private String image;

    public UpdatePhotoBody(String image) {
        this.image = image;
    }
}
