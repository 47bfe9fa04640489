package com.ixvovo.app.home;

import android.app.Activity;
import android.os.Bundle;

/**
 * 啟動頁: 開啟首頁
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.startMainActivity(this);
        finish();
    }
}
