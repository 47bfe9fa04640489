/*
 * Request body that pairs binding details with a verify_send value; channel stays 1, since the
 * constructor sets only the other two fields.
 */
package com.ixvovo.app.model.backend.member;

public class BoundBody {
    
    private BoundInfo bound_info;
    private Integer channel = 1;
    private Integer verify_send;
    
    public BoundBody(BoundInfo boundInfo, Integer verifySend) {
        bound_info = boundInfo;
        verify_send = verifySend;
    }
}
