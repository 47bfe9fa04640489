/*
 * Holds integer string resource ids as named constants. The ids are only handles for looking up
 * text, so code compares and passes them as they are and does not compute with them. Most fields
 * are given their value where they are declared. The rest are blank finals that get theirs in the
 * static block.
 */
package com.minevel.aideal;

/**
 * String resource values.
 */
public final class StringIds {
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    public static final int console_aideal_console = 2131820831;
    public static final int console_list_api_key = 2131820832;
    public static final int console_list_campaign = 2131820833;
    public static final int console_list_display = 2131820834;
    public static final int console_list_misc = 2131820835;
    public static final int console_list_network = 2131820836;
    public static final int console_list_pages = 2131820837;
    public static final int console_list_session = 2131820838;
    public static final int console_list_version = 2131820839;
    public static final int console_session = 2131820840;
    public static final int console_session_copy = 2131820841;
    /**
     * This field is a blank final, so it is not a compile-time constant. Other classes read it at
     * run time instead of inlining it, and it cannot be used as a switch case label.
     */
    public static final int console_session_null;
    public static final int console_session_reset = 2131820843;
    public static final int console_session_sid = 2131820844;
    public static final int console_session_usid = 2131820845;
    public static final int console_session_uuid = 2131820846;
    /**
     * The six countdown timer ids are blank finals too and follow the same rule as
     * console_session_null.
     */
    public static final int countdown_timer_eng_less_one_min;
    public static final int countdown_timer_eng_over_one_min;
    public static final int countdown_timer_jp_less_one_min;
    public static final int countdown_timer_jp_over_one_min;
    public static final int countdown_timer_universal_less_one_hour;
    public static final int countdown_timer_universal_over_one_hour;
    public static final int search_menu_title = 2131822394;
    public static final int status_bar_notification_info_overflow = 2131822468;

    static {
        // Runs once, when the class is initialized. Each blank final must be assigned exactly once
        // here, or the class does not compile.
        console_session_null = 2131820842;
        countdown_timer_eng_less_one_min = 2131820865;
        countdown_timer_eng_over_one_min = 2131820866;
        countdown_timer_jp_less_one_min = 2131820867;
        countdown_timer_jp_over_one_min = 2131820868;
        countdown_timer_universal_less_one_hour = 2131820869;
        countdown_timer_universal_over_one_hour = 2131820870;
    }
}
