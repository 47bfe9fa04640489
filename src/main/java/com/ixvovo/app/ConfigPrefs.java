/*
 * Reads and writes backend configuration entries in the "configs" SharedPreferences file, each
 * stored as a Gson-serialized ConfigInfo JSON string under its key. saveConfig writes an entry,
 * loadConfig parses it back, and getConfigValue or getConfigTitle unwrap its value or title,
 * giving "" when the entry is absent. The named getters pass fixed keys to getConfigValue. A few
 * of them first append a suffix from getLocaleSuffix, picked from the language stored by
 * AppSettingsPrefs, so those entries must have been saved under the suffixed key. The two invoice
 * day counts are turned into ints by Utility2.parseIntSafe.
 */
package com.ixvovo.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvovo.app.model.backend.system.ConfigInfoResponse;
import com.ixvovo.app.util.AppSettingsPrefs;
import com.ixvovo.app.util.Utility2;

public class ConfigPrefs {

    /**
     * Name of the SharedPreferences file holding every config entry; FunctionPrefs uses its own
     * file, so clearAll here leaves its flags in place.
     */
    private static final String PREFS = "configs";
    private final static String ACHIEVEMENT_IMAGE = "achievenment_image_";
    private final static String ACHIEVEMENT_LEVEL = "achievenment_level_";
    /**
     * Public, like CATEGORY_SEARCH_VERSION, so code outside this class can pass the key to
     * saveConfig, loadConfig or removeConfig.
     */
    public final static String ANDROID_APP_LATEST_VERSION = "android_app_latest_version";
    private final static String ANDROID_APP_URL = "android_app_url";
    private final static String IOS_APP_URL = "ios_app_url";
    private final static String APPLY_INVOICE_FIRST_DAY_COUNT = "apply_invoice_firstday_count";
    private final static String APPLY_INVOICE_LAST_DAY_COUNT = "apply_invoice_lastday_count";
    private final static String BIRTHDAY_DAY = "birthday_day";
    private final static String BIRTHDAY_MONTH = "birthday_month";
    private final static String BIRTHDAY_YEAR = "birthday_year";
    private final static String BONUS_QUESTION = "bonus_question";
    private final static String CARD_FRIEND_URL = "card_friend_url";
    public final static String CATEGORY_SEARCH_VERSION = "category_search_version";
    private final static String COMPANY_EMAIL = "company_email";
    private final static String COMPANY_ID = "company_id";
    private final static String COMPANY_PHONE = "company_phone";
    private final static String COMPANY_SERVICE_TIME = "company_service_time";
    private final static String CONTACT_US_URL = "contact_us_url";
    private final static String COUPON_GIVE_TIPS = "coupon_give_tips";
    private final static String CREDIT_CARD_RECOMMEND = "credit_card_recommend";
    private final static String CREDIT_CARD_SERVICE = "credit_card_service";
    private final static String CREDIT_CARD_WARM = "credit_card_warm";
    private final static String FAQ = "faq";
    private final static String FEEDBACK = "feedback";
    private final static String FEEDBACK_MAIL = "feedback_mail";
    private final static String GAME_URL = "game_url";
    private final static String HOME_RECIPE_URL = "home_recipe_url";
    private final static String HOME_RULE = "home_rule";
    private final static String HOME_SHOP_URL = "home_shop_url";
    private final static String INTERNAL_TAKE_TIME = "internal_take_time";
    private final static String INVITE_FRIENDCODE = "invite_friendcode";
    private final static String INVITE_MESSAGE = "invite_message";
    private final static String INVITE_MYCODE = "invite_mycode";
    private final static String LOGIN_IMAGE = "login_feature_image";
    private final static String MEMBER_CARD_COMPANY_LOGO = "member_card_company_logo";
    private final static String MEMBER_RULES = "member_rules";
    private final static String MEMBER_RIGHT = "member_right";
    private final static String MEMBER_SERVICE = "member_service";
    private final static String MEMBER_SERVICE_PRIVACY = "member_service_privacy";
    private final static String MEMBER_SERVICE_VVIP = "member_service_vvip";
    private final static String MEMBER_QUESTION = "member_question";
    /**
     * Stored under "delete_privacy" whatever the constant is called; getDeletePrivacy reads this
     * key with no locale suffix.
     */
    private final static String MEMBER_VOID_TERM = "delete_privacy";
    private final static String ONLINE_ORDER_ORDER_LIST = "online_order_order_list";
    private final static String ONLINE_ORDER_STORE_LIST = "online_order_store_list";
    private final static String ONLINE_ORDER_NOTE = "online_order_note";
    private final static String OTHER_QUESTION = "other_question";
    private final static String PRIVACY = "privacy";
    private final static String POINT_QUESTION = "point_question";
    private final static String POINT_LIST = "point_list";
    private final static String QA_URL = "qa_url";
    private final static String SIGNUP_QUESTION = "signup_question";
    private final static String STORE_ID = "store_id";
    private final static String STORE_LIST = "store_list";
    private final static String TAISHINBANK_BIND_MESSAGE = "taishinbank_bind_message";
    private final static String TAIWAN = "taiwan";
    private final static String SERVICE = "service";
    private final static String NEWS_LIST = "news_list";
    private final static String COUPON_LIST = "coupon_list";
    private final static String COMPANY_FEATURE_IMAGE = "company_feature_image";
    private final static String COMPANY_QUESTION = "company_question";
    private final static String COMPANY_LOGO = "company_logo";
    private final static String ORDER_NOTICE = "order_notice";
    private final static String ORDER_REMIND = "order_remind";
    private final static String CART_INFO = "cart_info";
    private final static String CHINA_VERSION_ANDROID_APP_URL = "china_version_android_apk_download_url";
    private final static String HOME_STORY_URL = "home_story_url";
    private final static String WALLET_MSG = "WalletMsg";


    /**
     * Key gets the document-form locale suffix: with language "en" this reads
     * "member_service_vvip_en_US_doc"; an unknown language reads the bare key.
     */
    public static String getMemberServiceVvip(Context context) {
        String storeKeySuffix = getLocaleSuffix(context, false);
        String storeKey = MEMBER_SERVICE_VVIP + storeKeySuffix;
        String memberMemberServiceVvip = getConfigValue(context, storeKey);
        return memberMemberServiceVvip;
    }

    public static String getDeletePrivacy(Context context) {
        return getConfigValue(context, MEMBER_VOID_TERM);
    }

    public static String getNewsList(Context context) {
        return getConfigValue(context, NEWS_LIST);
    }



    public static String getPointList(Context context) {
        return getConfigValue(context, POINT_LIST);
    }

    public static String getPointQuestion(Context context) {
        return getConfigValue(context,POINT_QUESTION);
    }

    /**
     * Same locale lookup as getMemberServiceVvip: language "zh" reads "privacy_doc", "jp" reads
     * "privacy_ja_JP_doc".
     */
    public static String getPrivacy(Context context) {
        String storeKeySuffix = getLocaleSuffix(context, false);
        String storeKey = PRIVACY + storeKeySuffix;
        String privacy = getConfigValue(context, storeKey);
        return privacy;
    }

    public static String getService(Context context) {
        return getConfigValue(context, SERVICE);
    }

    public static String getStoreId(Context context) {
        return getConfigValue(context, STORE_ID);
    }

    public static String getStoreList(Context context) {
        return getConfigValue(context, STORE_LIST);
    }

    public static String getHomeStoryUrl(Context context) {
        return getConfigValue(context, HOME_STORY_URL);
    }

    public static String getTaishinbankBindMessage(Context context) {
        return getConfigValue(context, TAISHINBANK_BIND_MESSAGE);
    }

    public static String getTaiwan(Context context) {

        return getConfigValue(context, TAIWAN);
    }

    public static String getIosAppUrl(Context context) {

        return getConfigValue(context, IOS_APP_URL);
    }

    /**
     * True only if year, month and day are all non-empty; getConfigValue returns "" for a missing
     * entry and TextUtils.isEmpty also counts null as empty, so one missing part makes this false.
     */
    public static boolean hasBirthday(Context context) {
        String year = getBirthdayYear(context);
        String month = getBirthdayMonth(context);
        String day = getBirthdayDay(context);
        return !TextUtils.isEmpty(year) && !TextUtils.isEmpty(month) && !TextUtils.isEmpty(day);
    }

    /**
     * Maps the language from AppSettingsPrefs to a key suffix; isMobile picks the plain locale
     * form over the "_doc" form. "zh" in the document form drops the locale entirely, giving just
     * "_doc". Any other language yields "", so callers fall back to the unsuffixed key.
     */
    private static String getLocaleSuffix(Context context, boolean isMobile) {
        String localeSuffix = "";
        String oldLanguage = AppSettingsPrefs.getOldLanguage(context);
        switch (oldLanguage) {
            case "zh":
                localeSuffix = isMobile ? "_zh_TW" : "_doc";
                break;
            case "cn":
                localeSuffix = isMobile ? "_zh_CN" : "_zh_CN_doc";
                break;
            case "en":
                localeSuffix = isMobile ? "_en_US" : "_en_US_doc";
                break;
            case "jp":
                localeSuffix = isMobile ? "_ja_JP" : "_ja_JP_doc";
                break;
            default:
                break;
        }
        return localeSuffix;
    }


    /**
     * Removes every entry in the configs file; apply updates the in-memory preferences at once and
     * writes to disk in the background, so later reads already see the cleared state.
     */
    public static void clearAll(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    /**
     * config must be the full stored key, including any locale suffix it was saved with.
     */
    public static void removeConfig(Context context, String config) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.remove(config);
        editor.apply();
    }

    /**
     * Overwrites any earlier entry under the same key with the whole ConfigInfo as JSON. For the
     * locale getters to find an entry, config must already carry the suffix, e.g.
     * "privacy_en_US_doc".
     */
    public static void saveConfig(Context context, String config, ConfigInfoResponse.ConfigInfo info) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(config, gson.toJson(info));
        editor.apply();
    }

    /**
     * A missing key yields "", which Gson parses to null, so callers get null rather than an
     * exception for absent entries.
     */
    public static ConfigInfoResponse.ConfigInfo loadConfig(Context context, String config) {
        Gson gson = new Gson();
        String jsonString = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(config, "");
        return gson.fromJson(jsonString, ConfigInfoResponse.ConfigInfo.class);
    }

    /**
     * Reads the key exposed as ANDROID_APP_LATEST_VERSION; returns "" when nothing has been saved
     * under it.
     */
    public static String getAndroidAppLatestVersion(Context context) {
        return ConfigPrefs.getConfigValue(context, ANDROID_APP_LATEST_VERSION);
    }

    public static String getAndroidAppUrl(Context context) {
        return ConfigPrefs.getConfigValue(context, ANDROID_APP_URL);
    }

    /**
     * Same null handling as getConfigValue but returns the entry's title; a present entry is read
     * and parsed twice.
     */
    public static String getConfigTitle(Context context, String config) {
        if (loadConfig(context, config) == null)
            return "";
        else
            return loadConfig(context, config).title;
    }

    /**
     * apply_invoice_firstday_count
     */
    public static int getApplyInvoiceFirstDayCount(Context context) {
        // The stored string goes through Utility2.parseIntSafe, so a missing entry hands it "".
        return Utility2.parseIntSafe(getConfigValue(context, APPLY_INVOICE_FIRST_DAY_COUNT));
    }

    /**
     * Central lookup behind the named getters: returns "" when the entry is absent, otherwise its
     * value field. loadConfig runs twice, so a present entry is read from preferences and parsed
     * twice.
     */
    public static String getConfigValue(Context context, String config) {
        if (loadConfig(context, config) == null)
            return "";
        else
            return loadConfig(context, config).value;
    }

    /**
     * apply_invoice_lastday_count
     */
    public static int getApplyInvoiceLastDayCount(Context context) {
        // Parsed the same way as getApplyInvoiceFirstDayCount, from its own entry.
        return Utility2.parseIntSafe(getConfigValue(context, APPLY_INVOICE_LAST_DAY_COUNT));
    }

    /**
     * The birthday is kept as three separate string entries, one per part; hasBirthday requires
     * all three.
     */
    public static String getBirthdayDay(Context context) {
        return getConfigValue(context, BIRTHDAY_DAY);
    }

    public static String getBirthdayMonth(Context context) {
        return getConfigValue(context, BIRTHDAY_MONTH);
    }

    public static String getBirthdayYear(Context context) {
        return getConfigValue(context, BIRTHDAY_YEAR);
    }

    public static String getCardFriendUrl(Context context) {
        return getConfigValue(context, CARD_FRIEND_URL);
    }

    public static String getCompanyEmail(Context context) {
        return getConfigValue(context, COMPANY_EMAIL);
    }

    public static String getCompanyId(Context context) {
        return getConfigValue(context, COMPANY_ID);
    }

    public static String getCompanyPhone(Context context) {
        return getConfigValue(context, COMPANY_PHONE);
    }

    public static String getCompanyServiceTime(Context context) {
        return getConfigValue(context, COMPANY_SERVICE_TIME);
    }

    /**
     * Only getter here using the plain locale suffix: language "cn" reads "contact_us_url_zh_CN",
     * not the "_doc" form the other localized getters use.
     */
    public static String getContactUsUrl(Context context) {
        String storeKeySuffix = getLocaleSuffix(context, true);
        String contactUsKeySuffix = CONTACT_US_URL + storeKeySuffix;
        String contactUsUrl = getConfigValue(context, contactUsKeySuffix);
        return contactUsUrl;
    }

    public static String getCouponGiveTips(Context context) {
        return getConfigValue(context, COUPON_GIVE_TIPS);
    }

    public static String getCouponList(Context context) {
        return getConfigValue(context, COUPON_LIST);
    }

    public static String getFeedback(Context context) {
        return getConfigValue(context, FEEDBACK);
    }

    public static String getFeedbackMail(Context context) {
        return getConfigValue(context, FEEDBACK_MAIL);
    }



    public static String getGameUrl(Context context) {
        return getConfigValue(context, GAME_URL);
    }

    public static String getHomeRecipeUrl(Context context) {
        return getConfigValue(context, HOME_RECIPE_URL);
    }

    public static String getHomeRule(Context context) {
        return getConfigValue(context, HOME_RULE);
    }

    public static String getHomeShopUrl(Context context) {
        return getConfigValue(context, HOME_SHOP_URL);
    }

    public static String getMemberRight(Context context) {
        return getConfigValue(context, MEMBER_RIGHT);
    }

    public static String getMemberRules(Context context) {
        return getConfigValue(context, MEMBER_RULES);
    }

    /**
     * Locale-suffixed like getPrivacy: language "en" reads "member_service_en_US_doc".
     */
    public static String getMemberService(Context context) {
        String storeKeySuffix = getLocaleSuffix(context, false);
        String storeKey = MEMBER_SERVICE + storeKeySuffix;
        String memberService = getConfigValue(context, storeKey);
        return memberService;
    }

    /**
     * Reads "member_service_privacy" plus the document suffix, e.g. "member_service_privacy_doc"
     * when the language is "zh".
     */
    public static String getMemberServicePrivacy(Context context) {
        String storeKeySuffix = getLocaleSuffix(context, false);
        String storeKey = MEMBER_SERVICE_PRIVACY + storeKeySuffix;
        String memberPrivacy = getConfigValue(context, storeKey);
        return memberPrivacy;
    }
}
