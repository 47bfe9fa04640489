/*
 * Gives the login screen its own launchable subclass, and start opens it from any given activity.
 */
package com.ixvovo.app.member;

import android.app.Activity;
import android.content.Intent;

/**
 * 會員登入入口頁 (登入、註冊、FB 登入、會員綁定), 即 LoginActivity 的畫面
 */
public class LoginEntryActivity extends LoginActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginEntryActivity.class);
        activity.startActivity(intent);
    }
}
