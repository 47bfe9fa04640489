/*
 * Gives the member form fields their regular expressions, account and email, through static
 * getters; the private constructor blocks instances.
 */
package com.ixvovo.baseresource.helper;

/**
 * 會員表單欄位的驗證格式 (正規表示式), 由 FormItem.setPattern 使用
 */
public class MemberValidationPattern {

    // 手機號碼: 09 開頭共 10 碼
    private static final String ACCOUNT_PATTERN = "^09\\d{8}$";
    /**
     * The domain must end in a dot followed by two or more letters.
     */
    private static final String EMAIL_PATTERN = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";

    private MemberValidationPattern() {
    }

    public static String getAccountPattern() {
        return ACCOUNT_PATTERN;
    }

    public static String getEmailPattern() {
        return EMAIL_PATTERN;
    }
}
