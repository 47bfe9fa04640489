/*
 * Stores the member's login flag, access token, profile and sign-up helper values in the private
 * preferences file "member", and keeps the push token in a second file, "member_device". Every
 * string getter returns "" when its key is absent, and every string setter stores "" for null, so
 * absent and null values read back alike. Writes go through apply(), so readers see them at once
 * and they reach disk later. The activation token lives only in a static field, so it is lost when
 * the process ends. clearAll() empties only the "member" file and the activation token.
 */
package com.ixvovo.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvovo.app.model.backend.member.GetMemberInfoResponse;
import com.ixvovo.app.model.backend.member.MemberInfo;

/**
 * 會員登入狀態與會員資料的本機儲存
 * 推播 token 屬於裝置,登出(clearAll)時保留
 */
public class MemberPrefs {

    /**
     * There are two separate files: clearAll() wipes only PREFERENCES_FILE, so anything stored
     * under DEVICE_PREFERENCES_FILE outlives a logout.
     */
    private static final String PREFERENCES_FILE = "member";
    private static final String DEVICE_PREFERENCES_FILE = "member_device";

    /**
     * These are keys of the "member" file; PUSH_TOKEN alone is read and written in the device
     * file.
     */
    private static final String IS_LOGGED_IN = "is_logged_in";
    private static final String TOKEN = "member_access_token";
    private static final String MEMBER_INFO = "member_info";
    private static final String MEMBER_ID = "member_id";
    private static final String INVOICE_INFO = "invoice_info";
    private static final String INVITE_CODE = "member_invite_code";
    private static final String IS_SHOW_INVITE_CODE = "is_show_input_invite";
    private static final String PHOTO = "photo";
    private static final String TEMP_CELL_PHONE = "temp_cell_phone";
    private static final String COUPON_ID = "coupon_id";
    private static final String FB_TOKEN = "fb_token";
    private static final String NAME = "name";
    private static final String EMAIL = "email";
    private static final String BIRTHDAY = "birthday";
    private static final String PUSH_TOKEN = "push_token";

    // 舊會員開通流程的暫時 token,只在開通流程中使用
    private static String sActivateToken = "";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    private static void putString(Context context, String key, String value) {
        // Null becomes "", so a later getString() cannot tell a cleared value from one that was
        // never set.
        getPrefs(context).edit().putString(key, value == null ? "" : value).apply();
    }

    public static boolean isLoggedIn(Context context) {
        // This is false until setLoggedIn() runs; no method here writes false, so only clearAll()
        // ends a login.
        return getPrefs(context).getBoolean(IS_LOGGED_IN, false);
    }

    public static void setLoggedIn(Context context) {
        getPrefs(context).edit().putBoolean(IS_LOGGED_IN, true).apply();
    }

    public static String getToken(Context context) {
        return getString(context, TOKEN);
    }

    public static void setToken(Context context, String token) {
        putString(context, TOKEN, token);
    }

    public static void saveMemberInfo(Context context, MemberInfo memberInfo) {
        // A null argument stores the JSON of an empty MemberInfo, so getMemberInfo() then returns
        // a blank object instead of the previous profile.
        putString(context, MEMBER_INFO, new Gson().toJson(memberInfo == null ? new MemberInfo() : memberInfo));
    }

    public static void saveMemberInfo(Context context, GetMemberInfoResponse.Results data) {
        saveMemberData(context, data);
    }

    /**
     * 儲存會員資料 API 回傳的會員資料、邀請碼與大頭照
     */
    public static void saveMemberData(Context context, GetMemberInfoResponse.Results data) {
        // Null response data leaves every stored value as it was.
        if (data == null) {
            return;
        }
        saveMemberInfo(context, data.getMember_info());
        // These values skip the null-to-"" rule of putString(); Editor.putString with a null value
        // removes the key, and the getters then return "" anyway. The profile JSON above goes in
        // its own apply(), so the two writes are not one atomic edit.
        getPrefs(context).edit()
                .putString(MEMBER_ID, data.getMember_id())
                .putString(INVOICE_INFO, data.getInvoice_info())
                .putString(INVITE_CODE, data.getMember_invite_code())
                .putBoolean(IS_SHOW_INVITE_CODE, data.isIs_show_input_invite())
                .putString(PHOTO, data.getPhoto().getUrl() == null ? "" : data.getPhoto().getUrl())
                .apply();
    }

    public static MemberInfo getMemberInfo(Context context) {
        String json = getString(context, MEMBER_INFO);
        // If nothing is stored yet, or an empty string is stored, this returns a blank MemberInfo
        // so callers never get null.
        if (TextUtils.isEmpty(json)) {
            return new MemberInfo();
        }
        MemberInfo memberInfo = new Gson().fromJson(json, MemberInfo.class);
        return memberInfo == null ? new MemberInfo() : memberInfo;
    }

    public static String getInviteCode(Context context) {
        return getString(context, INVITE_CODE);
    }

    public static boolean isShowInviteCode(Context context) {
        return getPrefs(context).getBoolean(IS_SHOW_INVITE_CODE, false);
    }

    public static String getPhoto(Context context) {
        return getString(context, PHOTO);
    }

    public static void setPhoto(Context context, String url) {
        putString(context, PHOTO, url);
    }

    public static String getTempCellPhone(Context context) {
        return getString(context, TEMP_CELL_PHONE);
    }

    public static void setTempCellPhone(Context context, String cellPhone) {
        putString(context, TEMP_CELL_PHONE, cellPhone);
    }

    public static String getCouponId(Context context) {
        return getString(context, COUPON_ID);
    }

    public static void setCouponId(Context context, String couponId) {
        putString(context, COUPON_ID, couponId);
    }

    public static String getFbToken(Context context) {
        return getString(context, FB_TOKEN);
    }

    public static void setFbToken(Context context, String fbToken) {
        putString(context, FB_TOKEN, fbToken);
    }

    public static String getName(Context context) {
        return getString(context, NAME);
    }

    public static void setName(Context context, String name) {
        putString(context, NAME, name);
    }

    public static String getEmail(Context context) {
        return getString(context, EMAIL);
    }

    public static void setEmail(Context context, String email) {
        putString(context, EMAIL, email);
    }

    public static String getBirthday(Context context) {
        return getString(context, BIRTHDAY);
    }

    public static void setBirthday(Context context, String birthday) {
        putString(context, BIRTHDAY, birthday);
    }

    public static String getPushToken(Context context) {
        // The push token is kept in the device file so a logout does not drop it.
        return context.getSharedPreferences(DEVICE_PREFERENCES_FILE, Context.MODE_PRIVATE).getString(PUSH_TOKEN, "");
    }

    public static void setPushToken(Context context, String pushToken) {
        context.getSharedPreferences(DEVICE_PREFERENCES_FILE, Context.MODE_PRIVATE).edit()
                .putString(PUSH_TOKEN, pushToken == null ? "" : pushToken).apply();
    }

    /**
     * The activation token is held in memory only and starts as "" in each new process.
     */
    public static String getActivateToken() {
        return sActivateToken;
    }

    public static void setActivateToken(String activateToken) {
        sActivateToken = activateToken == null ? "" : activateToken;
    }

    public static void clearActivateToken() {
        sActivateToken = "";
    }

    /**
     * 登出:清除會員的登入狀態與資料
     */
    public static void clearAll(Context context) {
        // Removes every key of the "member" file, including the login flag, while the push token
        // in the device file stays.
        getPrefs(context).edit().clear().apply();
        clearActivateToken();
    }
}
