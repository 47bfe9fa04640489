/*
 * Keeps a member profile as a single String-to-Object map keyed by the MEMBER_PROFILE_* constants,
 * and setCustomKeyParameter can add any other key. Named getters read a key and turn any non-null
 * value into text with String.valueOf, returning "" when the key is missing or mapped to null.
 * getPhoto instead rebuilds a FeatureImage through a Gson round trip. Setters write straight into
 * the map, except setMobile and setPassword, which store the result of
 * EncryptHelper.encryptParamsAES. After those setters run, getMobile and getPassword return that
 * encrypted text, not the plain input.
 */
package com.ixvovo.mmrmnetwork.model.member;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;
import com.ixvovo.mmrmnetwork.model.FeatureImage;

import java.util.HashMap;
import java.util.Map;

public class MemberProfileDataBean {
    public static final String MEMBER_PROFILE_NAME = "name";
    public static final String MEMBER_PROFILE_ADDRESS = "address";
    public static final String MEMBER_PROFILE_BIRTHDAY = "birthday";
    public static final String MEMBER_PROFILE_EMAIL = "email";
    public static final String MEMBER_PROFILE_GENDER = "gender";
    public static final String MEMBER_PROFILE_MEMBER_NO = "member_no";
    public static final String MEMBER_PROFILE_MOBILE = "mobile";
    public static final String MEMBER_PROFILE_CITY = "city";
    public static final String MEMBER_PROFILE_DISTRICT = "district";
    public static final String MEMBER_PROFILE_PASSWORD = "password";
    public static final String MEMBER_PROFILE_PHOTO = "photo";
    public static final String MEMBER_PROFILE_REFERRAL_CODE = "referral_code";
    public static final String MEMBER_PROFILE_SECURITY_ANSWER = "security_answer";
    public static final String MEMBER_PROFILE_SECURITY_QUESTION = "security_question";
    public static final String MEMBER_PROFILE_THIRDPARTY_CRM_CARD_NO = "thirdparty_crm_card_no";
    //電子發票載具號碼
    public static final String MEMBER_PROFILE_EINVOICE_CARRIER_NO = "einvoice_carrier_no";

    /**
     * Created at declaration, and every accessor below relies on it being non-null.
     */
    private Map<String, Object> memberProfileMap = new HashMap<>();

    public MemberProfileDataBean() {

    }

    /**
     * Copies the entries into this bean's own map, so later changes to the argument map do not
     * show here, though the value objects are shared. A null argument makes putAll throw
     * NullPointerException.
     */
    public MemberProfileDataBean(Map<String, Object> memberProfileMap) {
        this.memberProfileMap.putAll(memberProfileMap);
    }

    public String getAddress() {
        // String.valueOf also converts values that are not strings, so a stored number 12 reads as
        // "12". An absent key and a key mapped to null both give "".
        return memberProfileMap.get(MEMBER_PROFILE_ADDRESS) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_ADDRESS)) : "";
    }

    public String getBirthday() {
        return memberProfileMap.get(MEMBER_PROFILE_BIRTHDAY) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_BIRTHDAY)) : "";
    }

    public String getCity() {
        return memberProfileMap.get(MEMBER_PROFILE_CITY) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_CITY)) : "";
    }

    /**
     * Returns the raw stored value with no conversion and no default, so it may be null or of any
     * type.
     */
    public Object getCustomKeyParameter(String key) {
        return memberProfileMap.get(key);
    }

    public String getDistrict() {
        return memberProfileMap.get(MEMBER_PROFILE_DISTRICT) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_DISTRICT)) : "";
    }

    public String getEinvoiceCarrierNo() {
        return memberProfileMap.get(MEMBER_PROFILE_EINVOICE_CARRIER_NO) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_EINVOICE_CARRIER_NO)) : "";
    }

    public String getEmail() {
        return memberProfileMap.get(MEMBER_PROFILE_EMAIL) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_EMAIL)) : "";
    }

    public String getGender() {
        return memberProfileMap.get(MEMBER_PROFILE_GENDER) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_GENDER)) : "";
    }

    /**
     * Returns the live map rather than a copy, so changes made through it alter this bean.
     */
    public Map<String, Object> getMemberProfileMap() {
        return memberProfileMap == null ? new HashMap<>() : memberProfileMap;
    }

    public String getMember_no() {
        return memberProfileMap.get(MEMBER_PROFILE_MEMBER_NO) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_MEMBER_NO)) : "";
    }

    public String getMobile() {
        return memberProfileMap.get(MEMBER_PROFILE_MOBILE) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_MOBILE)) : "";
    }

    public String getName() {
        return memberProfileMap.get(MEMBER_PROFILE_NAME) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_NAME)) : "";
    }

    public String getPassword() {
        return memberProfileMap.get(MEMBER_PROFILE_PASSWORD) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_PASSWORD)) : "";
    }

    /**
     * Serializes whatever is stored under "photo" to JSON and parses that JSON as FeatureImage.
     * The stored value can therefore be a FeatureImage or any object whose JSON form matches
     * FeatureImage's fields. Each call returns a new instance, and a missing photo gives an empty
     * FeatureImage.
     */
    public FeatureImage getPhoto() {
        if (memberProfileMap.get(MEMBER_PROFILE_PHOTO) != null) {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(memberProfileMap.get(MEMBER_PROFILE_PHOTO)), FeatureImage.class);
        } else
            return new FeatureImage();
    }

    public String getReferralCode() {
        return memberProfileMap.get(MEMBER_PROFILE_REFERRAL_CODE) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_REFERRAL_CODE)) : "";
    }

    public String getSecurity_answer() {
        return memberProfileMap.get(MEMBER_PROFILE_SECURITY_ANSWER) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_SECURITY_ANSWER)) : "";
    }

    public String getSecurity_question() {
        return memberProfileMap.get(MEMBER_PROFILE_SECURITY_QUESTION) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_SECURITY_QUESTION)) : "";
    }

    public String getThirdpartyCRMCardNo() {
        return memberProfileMap.get(MEMBER_PROFILE_THIRDPARTY_CRM_CARD_NO) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_THIRDPARTY_CRM_CARD_NO)) : "";
    }

    public void setAddress(String address) {
        memberProfileMap.put(MEMBER_PROFILE_ADDRESS, address);
    }

    public void setBirthday(String birthday) {
        memberProfileMap.put(MEMBER_PROFILE_BIRTHDAY, birthday);
    }

    public void setCity(String city) {
        memberProfileMap.put(MEMBER_PROFILE_CITY, city);
    }

    /**
     * A null or empty key is ignored. Any other key is written over, including the named
     * constants, so setting the mobile or password key here stores the value as given, without the
     * encryption their own setters apply.
     */
    public void setCustomKeyParameter(String key, Object object) {
        if (!TextUtils.isEmpty(key))
            memberProfileMap.put(key, object);
    }

    public void setDistrict(String district) {
        memberProfileMap.put(MEMBER_PROFILE_DISTRICT, district);
    }

    public void setEinvoiceCarrierNo(String einvoiceCarrierNo) {
        memberProfileMap.put(MEMBER_PROFILE_EINVOICE_CARRIER_NO, einvoiceCarrierNo);
    }

    public void setEmail(String email) {
        memberProfileMap.put(MEMBER_PROFILE_EMAIL, email);
    }

    /**
     * The annotation only guides lint, and at run time any string, including null, is stored.
     */
    public void setGender(@GenderEnum.GenderTypeDef String gender) {
        memberProfileMap.put(MEMBER_PROFILE_GENDER, gender);
    }

    public void setMember_no(String member_no) {
        memberProfileMap.put(MEMBER_PROFILE_MEMBER_NO, member_no);
    }

    /**
     * The context is passed on to EncryptHelper.encryptParamsAES. Only the encrypted result is
     * stored, never the mobile number as given.
     */
    public void setMobile(Context context, String mobile) {
        memberProfileMap.put(MEMBER_PROFILE_MOBILE, EncryptHelper.encryptParamsAES(context, mobile));
    }

    public void setName(String name) {
        memberProfileMap.put(MEMBER_PROFILE_NAME, name);
    }

    /**
     * Works like setMobile: the password is stored in encrypted form, and each call replaces the
     * earlier value.
     */
    public void setPassword(Context context, String password) {
        memberProfileMap.put(MEMBER_PROFILE_PASSWORD, EncryptHelper.encryptParamsAES(context, password));
    }

    /**
     * Stores this FeatureImage object itself, but getPhoto converts it through Gson, so what
     * getPhoto returns is a copy, not this instance.
     */
    public void setPhoto(FeatureImage photo) {
        memberProfileMap.put(MEMBER_PROFILE_PHOTO, photo);
    }

    public void setReferralCode(String referral_code) {
        memberProfileMap.put(MEMBER_PROFILE_REFERRAL_CODE, referral_code);
    }

    public void setSecurity_answer(String security_answer) {
        memberProfileMap.put(MEMBER_PROFILE_SECURITY_ANSWER, security_answer);
    }

    /**
     * The annotation limits the expected values to the sq codes for lint, while at run time any
     * string is stored.
     */
    public void setSecurity_question(@MemberSecurityQuestionEnum.MemberSecurityQuestionEnumDef String security_question) {
        memberProfileMap.put(MEMBER_PROFILE_SECURITY_QUESTION, security_question);
    }

    public void setThirdpartyCRMCardNo(String thirdparty_crm_card_no) {
        memberProfileMap.put(MEMBER_PROFILE_THIRDPARTY_CRM_CARD_NO, thirdparty_crm_card_no);
    }
}
