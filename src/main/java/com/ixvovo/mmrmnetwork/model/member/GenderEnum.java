/*
 * Gender codes as String constants. The StringDef annotation lets lint flag any other value passed
 * to an annotated parameter such as MemberProfileDataBean.setGender.
 */
package com.ixvovo.mmrmnetwork.model.member;

import androidx.annotation.StringDef;

public class GenderEnum {

    //option
    public static final String GENDER_FEMALE = "F"; //女性
    public static final String GENDER_MALE = "M"; //男性
    public static final String GENDER_SECRET = "S"; //不透露

    @StringDef({GENDER_FEMALE, GENDER_MALE  , GENDER_SECRET})
    public @interface GenderTypeDef {}
}
