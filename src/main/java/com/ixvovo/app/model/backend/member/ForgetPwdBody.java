/*
 * Carries password-reset request values: a mobile number alone, with birthday and identifier, or
 * with a country code plus birth year and month, depending on the constructor. Unset fields stay
 * null, channel is fixed at 1, and setBirthday can fill in birthday later.
 */
package com.ixvovo.app.model.backend.member;

public class ForgetPwdBody {
    private Integer channel = 1;
    private String mobile;
    private String birthday;
    private String identifier;
    private String mobile_country_code = null;

    public ForgetPwdBody(String mobile, String birthday, String identifier) {
        this.mobile = mobile;
        this.birthday = birthday;
        this.identifier = identifier;
    }

    public ForgetPwdBody(String mobile) {
        this.mobile = mobile;
    }

    public ForgetPwdBody(String mobile, String mobile_country_code, String birth_year, String birth_month) {
        this.mobile = mobile;
        this.mobile_country_code = mobile_country_code;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    private String birth_year;
    private String birth_month;

}
