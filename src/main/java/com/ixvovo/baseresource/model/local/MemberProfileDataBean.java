/*
 * Stores a member profile as a string-keyed map, so known fields and arbitrary custom keys share
 * one store. Typed getters read a fixed key and return its String.valueOf form, or an empty string
 * when the key is absent or mapped to null, and setters write the same keys. The photo is read
 * back by round-tripping its stored value through Gson into a FeatureImage.
 */
package com.ixvovo.baseresource.model.local;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvovo.mmrmnetwork.model.FeatureImage;

import java.util.HashMap;
import java.util.Map;

public class MemberProfileDataBean {

	/**
	 * The map is created at declaration, and the typed getters dereference it without a null
	 * check.
	 */
	private Map<String, Object> memberProfileMap = new HashMap<>();

	public static final String MEMBER_PROFILE_NAME = "name";
	public static final String MEMBER_PROFILE_MOBILE = "mobile";
	public static final String MEMBER_PROFILE_BIRTHDAY = "birthday";
	public static final String MEMBER_PROFILE_GENDER = "gender";
	public static final String MEMBER_PROFILE_ADDRESS = "address";
	public static final String MEMBER_PROFILE_EMAIL = "email";
	public static final String MEMBER_PROFILE_CITY = "city";
	public static final String MEMBER_PROFILE_DISTRICT = "district";
	public static final String MEMBER_PROFILE_PASSWORD = "password";
	public static final String MEMBER_PROFILE_MEMBER_NO = "member_no";
	public static final String MEMBER_PROFILE_PHOTO = "photo";

	public MemberProfileDataBean() {
	}

	public MemberProfileDataBean(Map<String, Object> customInfo) {
		// Copies the entries but not the values themselves, so later additions or removals in
		// customInfo do not affect this bean. A null customInfo throws NullPointerException.
		memberProfileMap.putAll(customInfo);
	}

	public String getAddress() {
		// String.valueOf turns non-string values into text; for example, a Double 5.0 parsed from
		// JSON becomes "5.0".
		return memberProfileMap.get(MEMBER_PROFILE_ADDRESS) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_ADDRESS)) : "";
	}

	public String getBirthday() {
		return memberProfileMap.get(MEMBER_PROFILE_BIRTHDAY) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_BIRTHDAY)) : "";
	}

	public String getCity() {
		return memberProfileMap.get(MEMBER_PROFILE_CITY) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_CITY)) : "";
	}

	public Object getCustomKeyParameter(String key) {
		// Returns the raw value, which may be null or a non-string type, unlike the typed getters.
		return memberProfileMap.get(key);
	}

	public String getDistrict() {
		return memberProfileMap.get(MEMBER_PROFILE_DISTRICT) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_DISTRICT)) : "";
	}

	public String getEmail() {
		return memberProfileMap.get(MEMBER_PROFILE_EMAIL) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_EMAIL)) : "";
	}

	public String getGender() {
		return memberProfileMap.get(MEMBER_PROFILE_GENDER) != null ? String.valueOf(memberProfileMap.get(MEMBER_PROFILE_GENDER)) : "";
	}

	public Map<String, Object> getMemberProfileMap() {

		if (memberProfileMap == null) {
			return new HashMap<>();
		}

		// Returns the live map, so callers can change this bean's data through it.
		return memberProfileMap;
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

	public FeatureImage getPhoto() {

		if (memberProfileMap.get(MEMBER_PROFILE_PHOTO) != null) {
			Gson gson = new Gson();
			// Serializes the stored value to JSON and parses it back. A stored FeatureImage comes
			// back as a copy, and a map with matching keys becomes a FeatureImage. A value of an
			// incompatible shape makes Gson throw a JsonSyntaxException.
			return gson.fromJson(gson.toJson(memberProfileMap.get(MEMBER_PROFILE_PHOTO)), FeatureImage.class);
		}

		// A missing photo gives a new empty FeatureImage rather than null.
		return new FeatureImage();
	}

	public void setAddress(String address) {
		// Storing null keeps the key present, yet getAddress still returns an empty string.
		memberProfileMap.put(MEMBER_PROFILE_ADDRESS, address);
	}

	public void setBirthday(String birthday) {
		memberProfileMap.put(MEMBER_PROFILE_BIRTHDAY, birthday);
	}

	public void setCity(String city) {
		memberProfileMap.put(MEMBER_PROFILE_CITY, city);
	}

	public void setCustomKeyParameter(String key, Object value) {
		// Null or empty keys are silently ignored. Values, including null, are stored as given,
		// and a known key such as "name" overwrites the typed field.
		if (!TextUtils.isEmpty(key)) {
			memberProfileMap.put(key, value);
		}
	}

	public void setDistrict(String district) {
		memberProfileMap.put(MEMBER_PROFILE_DISTRICT, district);
	}

	public void setEmail(String email) {
		memberProfileMap.put(MEMBER_PROFILE_EMAIL, email);
	}

	public void setGender(String gender) {
		memberProfileMap.put(MEMBER_PROFILE_GENDER, gender);
	}

	public void setMember_no(String member_no) {
		memberProfileMap.put(MEMBER_PROFILE_MEMBER_NO, member_no);
	}

	public void setMobile(String mobile) {
		memberProfileMap.put(MEMBER_PROFILE_MOBILE, mobile);
	}

	public void setName(String name) {
		memberProfileMap.put(MEMBER_PROFILE_NAME, name);
	}

	public void setPassword(String password) {
		memberProfileMap.put(MEMBER_PROFILE_PASSWORD, password);
	}

	public void setPhoto(FeatureImage photo) {
		// The object itself is stored; getPhoto converts it back through Gson.
		memberProfileMap.put(MEMBER_PROFILE_PHOTO, photo);
	}
}
