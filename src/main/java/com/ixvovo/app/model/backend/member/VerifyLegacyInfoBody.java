/*
 * Request body pairing bound_info with a verify_send value; channel is always set to 1.
 */
package com.ixvovo.app.model.backend.member;

public class VerifyLegacyInfoBody {
    private BoundInfo bound_info;
    private Integer verify_send;
    private Integer channel;

    public VerifyLegacyInfoBody(BoundInfo bound_info, Integer verify_send) {
        channel = 1;
        this.bound_info = bound_info;
        this.verify_send = verify_send;
    }
}
