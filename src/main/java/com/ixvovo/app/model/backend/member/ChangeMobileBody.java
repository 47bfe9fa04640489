/*
 * Member request body for changing the mobile number, with an optional country code and password.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class ChangeMobileBody extends MemberBaseBody {
    
    private String mobile_country_code;
    private String mobile;
    private String password;
    
    public ChangeMobileBody(String mobileCountryCode, String mobile, String password) {
        mobile_country_code = mobileCountryCode;
        this.mobile = mobile;
        this.password = password;
    }
    
    
    /**
     * Leaves mobile_country_code and password null, so only the new number is carried.
     */
    public ChangeMobileBody(String mobile) {
        this.mobile = mobile;
    }
    
}
