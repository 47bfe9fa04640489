/*
 * Static helpers that keep a few app flags and a language string in one private SharedPreferences
 * file, which every call opens again by name. Each setter writes a single key and calls apply(),
 * so later reads in this process see the new value at once while the disk write runs in the
 * background. Each getter supplies its own default for a key that was never written: true for the
 * first-open and push flags, and an empty string for the language.
 */
package com.ixvovo.app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettingsPrefs {

	/**
	 * Every method here uses this file name, so changing it makes all previously stored values
	 * unreachable.
	 */
	private static final String PREFERENCES_FILE = "lichen_prefs";

	private static final String IS_FIRST_OPEN_APP = "is_first_open_app";

	private static final String IS_FIRST_OPEN_SELECT_STORE = "is_first_open_select_store";

	private static final String IS_MENU_CLICKED = "is_menu_clicked";
	private static final String LANGUAGE_OLD = "o_language";

	private static final String LANGUAGE_NEW = "n_language";

	private static final String IsFirstOpenOnlineOrderProductList = "IsFirstOpenOnlineOrderProductList";

	private static final String IS_ENABLE_LOCATION_ACCESS = "is_enable_location_access";
	private static final String IS_ENABLE_PUSH = "is_enable_push";


	/**
	 * Stores under LANGUAGE_OLD, the same key getOldLanguage reads, so the value saved here is
	 * what that getter returns.
	 */
	public static void saveLanguage(Context context,String language){
		SharedPreferences preferences = context.getSharedPreferences(
				PREFERENCES_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(LANGUAGE_OLD, language);
		editor.apply();
	}

	public static void setFirstOpenApp(Context context, boolean isFirst) {
		SharedPreferences preferences = context.getSharedPreferences(
				PREFERENCES_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(IS_FIRST_OPEN_APP, isFirst);
		editor.apply();
	}

	/**
	 * Defaults to true when the key is absent, and no method in this class writes IS_ENABLE_PUSH.
	 */
	public static boolean isPushEnabled(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
		return preferences.getBoolean(IS_ENABLE_PUSH, true);
	}

	public static void setMenuClicked(Context context, boolean clicked) {
		SharedPreferences preferences = context.getSharedPreferences(
				PREFERENCES_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(IS_MENU_CLICKED, clicked);
		editor.apply();
	}

	/**
	 * Returns true until setFirstOpenApp(context, false) has been called, because a missing key
	 * falls back to true.
	 */
	public static boolean isFirstOpenApp(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				PREFERENCES_FILE, Context.MODE_PRIVATE);
		return preferences.getBoolean(IS_FIRST_OPEN_APP, true);
	}

	/**
	 * Returns "" when saveLanguage has never been called, so callers cannot tell an unset value
	 * from a saved empty string.
	 */
	public static String getOldLanguage(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				PREFERENCES_FILE, Context.MODE_PRIVATE);
		return preferences.getString(LANGUAGE_OLD, "");
	}
}
