/*
 * Captures the stored member token and the device's Android ID when constructed.
 */
package com.ixvovo.app.model.backend;

import com.linkwish.util.AndroidUtils;
import com.ixvovo.app.MyApplication;
import com.ixvovo.app.util.MemberPrefs;

public class Credential {
    private String member_access_token;
    private String device_uuid;

    public Credential(){
        // Both values are read only once, so a later token change is not seen by an existing
        // Credential.
        member_access_token = MemberPrefs.getToken(MyApplication.getAppContext());
        device_uuid = AndroidUtils.getAndroidId(MyApplication.getAppContext());
    }

}
