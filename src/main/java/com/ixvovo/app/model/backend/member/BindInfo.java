/*
 * Binding details: a type, an optional account, mobile number with country code, birth date as
 * three strings, and a password.
 */
package com.ixvovo.app.model.backend.member;

public class BindInfo {

    private int type;
    private String account;
    private String mobile_country_code;
    private String mobile;
    private String birth_year;
    private String birth_month;
    private String birth_day;
    private String password;

    /**
     * Leaves account null; use the longer constructor when an account must be sent.
     */
    public BindInfo(int type, String mobileCountryCode, String mobile, String birthYear, String birthMonth, String birthDay, String password) {
        this.type = type;
        this.mobile_country_code = mobileCountryCode;
        this.mobile = mobile;
        this.birth_year = birthYear;
        this.birth_month = birthMonth;
        this.birth_day = birthDay;
        this.password = password;
    }

    /**
     * Delegates to the shorter constructor first and then adds the account, so both constructors
     * set the same fields apart from account.
     */
    public BindInfo(int type, String account, String mobileCountryCode, String mobile, String birthYear, String birthMonth, String birthDay, String password) {
        this(type, mobileCountryCode, mobile, birthYear, birthMonth, birthDay, password);
        this.account = account;
    }
    
}
