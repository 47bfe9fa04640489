/*
 * Codes for the preset security questions as String constants. The StringDef annotation marks
 * parameters such as MemberProfileDataBean.setSecurity_question that expect one of these five
 * codes. Lint checks this, but nothing checks it at run time.
 */
package com.ixvovo.mmrmnetwork.model.member;

import androidx.annotation.StringDef;

public class MemberSecurityQuestionEnum {

    //option
    public static final String SECURITY_QUESTION_01 = "sq01";
    public static final String SECURITY_QUESTION_02 = "sq02";
    public static final String SECURITY_QUESTION_03 = "sq03";
    public static final String SECURITY_QUESTION_04 = "sq04";
    public static final String SECURITY_QUESTION_05 = "sq05";

    @StringDef({SECURITY_QUESTION_01, SECURITY_QUESTION_02  , SECURITY_QUESTION_03, SECURITY_QUESTION_04
            , SECURITY_QUESTION_05})
    public @interface MemberSecurityQuestionEnumDef {}
}
