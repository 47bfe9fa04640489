/*
 * Stores and reads feature flags in the "function" SharedPreferences file, each entry a
 * Gson-serialized FunctionInfoResponse.ConfigInfo under its key. saveFunction writes an entry,
 * loadFunction parses it back, and getFunctionValue unwraps its value, giving "" when absent. The
 * named getters pass fixed keys to getFunctionValue. Several of them replace "" with a default
 * string, so a flag that was never saved still reads as "true" or "false". Values stay strings
 * throughout; nothing here converts them to booleans.
 */
package com.ixvovo.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvovo.app.model.backend.system.FunctionInfoResponse;

public class FunctionPrefs {

    /**
     * Separate from ConfigPrefs' "configs" file, so the two stores never share keys or get cleared
     * together.
     */
    private static final String PREFS = "function";
    private final static String BRAND_MENU = "brand_menu";
    private final static String COUPON_GIVE = "coupon_give";
    private final static String ELECTRONIC_INVOICE = "electronicinvoice";
    private final static String FB_LOGIN = "fb_login";
    private final static String FEEDBACK_STYLE = "feedback_style";
    private final static String GAME = "game";
    private final static String HOME_DRAWER = "home_drawer";
    private final static String INVITE_CODE = "invite_code";
    private final static String MEMBER_BONUS = "member_bonus";
    private final static String MEMBER_LEVEL = "member_level";
    private final static String MENU_DETAIL = "menu_detail";
    private final static String MENU_OPEN_BRAND = "menu_open_brand";
    private final static String MENU_OPEN_STORE = "menu_open_store";
    private final static String MENU_STYLE = "menu_style";
    private final static String MEMBER_TYPE = "member_type";
    private final static String MEMBER_COST = "member_cost";
    private final static String MEMBERCARD = "membercard";
    private final static String NEWS_COUPON = "news_coupon";
    private final static String NEWS_VIEW_STYLE = "news_view_style";
    private final static String MENU_SHOW_CATEGORY_IMAGE = "menu_show_category_image";
    private final static String MYCOUPON_RESTORE = "mycoupon_restore";
    private final static String POINT_CARD = "point_card";
    private final static String REGISTER_ADDRESS = "register_address";
    private final static String STORE_RECOMMEND = "store_recommend";
    private final static String JOIN = "join";
    private final static String SERVICE_STAR = "service_star";
    private final static String RESTAURANT_BOOKING = "restaurant_booking";
    private final static String APPLY_INVOICE = "apply_invoice";
    private final static String ACTIVATE_C_CELLPHONE = "activate_c_cellphone";
    private final static String SERVICE_UPDATE = "service_update";
    private final static String ATTRACTIONS = "attractions";
    private final static String SERVICE_CALL= "service_call";

    /**
     * An unsaved key reads as "", which Gson parses to null; getFunctionValue turns that null into
     * "".
     */
    public static FunctionInfoResponse.ConfigInfo loadFunction(Context context, String functionConfig) {
        Gson gson = new Gson();
        String jsonString = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(functionConfig, "");
        return gson.fromJson(jsonString, FunctionInfoResponse.ConfigInfo.class);
    }

    /**
     * No default: an unsaved brand_menu flag comes back as "".
     */
    public static String getBrandMenu(Context context) {
        return FunctionPrefs.getFunctionValue(context, BRAND_MENU);
    }

    /**
     * Replaces any earlier entry under functionConfig with the whole ConfigInfo serialized as
     * JSON.
     */
    public static void saveFunction(Context context, String functionConfig, FunctionInfoResponse.ConfigInfo functionInfo) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(functionConfig, gson.toJson(functionInfo));
        editor.apply();
    }

    public static String getCouponGive(Context context) {
        return FunctionPrefs.getFunctionValue(context, COUPON_GIVE);
    }

    /**
     * Returns "" for an absent entry, otherwise its value field; a present entry is loaded and
     * parsed twice.
     */
    public static String getFunctionValue(Context context, String functionConfig) {
        if (loadFunction(context, functionConfig) == null)
            return "";
        else
            return loadFunction(context, functionConfig).value;
    }

    /**
     * Defaults to "false": an unsaved electronicinvoice entry gives "" from getFunctionValue,
     * which becomes "false"; a saved value such as "true" is read again and returned.
     */
    public static String getElectronicInvoice(Context context) {
        String electronicInvoice = FunctionPrefs.getFunctionValue(context, ELECTRONIC_INVOICE);
        return electronicInvoice.equals("") ? "false" : FunctionPrefs.getFunctionValue(context, ELECTRONIC_INVOICE);
    }

    public static String getFbLogin(Context context) {
        return FunctionPrefs.getFunctionValue(context, FB_LOGIN);
    }

    public static String getFeedbackStyle(Context context) {
        return FunctionPrefs.getFunctionValue(context, FEEDBACK_STYLE);
    }

    public static String getGame(Context context) {
        return FunctionPrefs.getFunctionValue(context, GAME);
    }

    public static String getHomeDrawer(Context context) {
        return FunctionPrefs.getFunctionValue(context, HOME_DRAWER);
    }

    public static String getInviteCode(Context context) {
        return FunctionPrefs.getFunctionValue(context, INVITE_CODE);
    }

    public static String getMemberBonus(Context context) {
        return FunctionPrefs.getFunctionValue(context, MEMBER_BONUS);
    }

    /**
     * Unlike the other defaulting getters here, a missing member_level flag reads as "true" rather
     * than "false".
     */
    public static String getMemberLevel(Context context) {
        String memberLevel = FunctionPrefs.getFunctionValue(context, MEMBER_LEVEL);
        return memberLevel.equals("") ? "true" : FunctionPrefs.getFunctionValue(context, MEMBER_LEVEL);
    }

    /**
     * Defaults to "false" when member_type was never saved.
     */
    public static String getMemberType(Context context) {
        String memberType = FunctionPrefs.getFunctionValue(context, MEMBER_TYPE);
        return memberType.equals("") ? "false" : FunctionPrefs.getFunctionValue(context, MEMBER_TYPE);
    }

    public static String getMembercard(Context context) {
        return FunctionPrefs.getFunctionValue(context, MEMBERCARD);
    }

    public static String getMenuDetail(Context context) {
        return FunctionPrefs.getFunctionValue(context, MENU_DETAIL);
    }

    public static String getMenuOpenStore(Context context) {
        return FunctionPrefs.getFunctionValue(context, MENU_OPEN_STORE);
    }

    public static String getMenuShowCategoryImage(Context context) {
        return FunctionPrefs.getFunctionValue(context, MENU_SHOW_CATEGORY_IMAGE);
    }

    public static String getMenuStyle(Context context) {
        return FunctionPrefs.getFunctionValue(context, MENU_STYLE);
    }

    public static String getMycouponRestore(Context context) {
        return FunctionPrefs.getFunctionValue(context, MYCOUPON_RESTORE);
    }

    public static String getNewsCoupon(Context context) {
        return FunctionPrefs.getFunctionValue(context, NEWS_COUPON);
    }

    /**
     * Defaults to "false" for an absent news_view_style entry.
     */
    public static String getNewsViewStyle(Context context) {
        String newsViewStyle = FunctionPrefs.getFunctionValue(context, NEWS_VIEW_STYLE);
        return newsViewStyle.equals("") ? "false" : FunctionPrefs.getFunctionValue(context, NEWS_VIEW_STYLE);
    }

    public static String getPointCard(Context context) {
        return FunctionPrefs.getFunctionValue(context, POINT_CARD);
    }

    public static String getRegisterAddress(Context context) {
        return FunctionPrefs.getFunctionValue(context, REGISTER_ADDRESS);
    }

    /**
     * Returns the flag text rather than a boolean; an absent store_recommend entry gives "false".
     */
    public static String isStoreRecommend(Context context) {
        String storeRecommend = FunctionPrefs.getFunctionValue(context, STORE_RECOMMEND);
        return storeRecommend.equals("") ? "false" : FunctionPrefs.getFunctionValue(context, STORE_RECOMMEND);
    }
}
