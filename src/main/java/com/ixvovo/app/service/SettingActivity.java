/*
 * Shows a language picker and the app version. initView adds one LanguageItem per entry in
 * LANGUAGES and checks the one matching the saved language. It keeps the items in languageItems so
 * a later tap can update every checkmark. Picking a different language saves it and relaunches the
 * app from SplashActivity on a fresh task, so every screen is created again.
 */
package com.ixvovo.app.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity;
import com.ixvovo.app.formItem.LanguageItem;
import com.ixvovo.app.formItem.LineItem;
import com.ixvovo.app.formItem.TextItem;
import com.ixvovo.app.formItem.TitleItem;
import com.ixvovo.app.home.SplashActivity;
import com.ixvovo.app.util.AppSettingsPrefs;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 設定: 切換語系 (切換後重新啟動 App), 版本資訊
 */
public class SettingActivity extends BaseActivity {

    /**
     * Order here is the display order; the last code's item hides its bottom line.
     */
    private static final String[] LANGUAGES = {"zh", "cn", "en"};
    private static final String DEFAULT_LANGUAGE = "zh";

    @BindView(R.id.form_view)
    FormView mFormView;

    private FormAdapter formAdapter = new FormAdapter();
    private List<LanguageItem> languageItems = new ArrayList<>();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.g_setting);
        initView();
    }

    private String currentLanguage() {
        String language = AppSettingsPrefs.getOldLanguage(mContext);
        // Nothing saved yet counts as "zh", so that item is checked on first use.
        return TextUtils.isEmpty(language) ? DEFAULT_LANGUAGE : language;
    }

    private void initView() {
        formAdapter.addItem(new TitleItem(mContext, R.string.setting_h_language));
        String current = currentLanguage();
        for (int i = 0; i < LANGUAGES.length; i++) {
            final String code = LANGUAGES[i];
            LanguageItem item = new LanguageItem(mContext, Utility2.getLocalizedLanguageName(mContext, code), code);
            item.setCheckboxImage(code.equals(current) ? R.mipmap.btn_listcore_checkmark_n_h : R.mipmap.btn_listcore_checkmark_n_n);
            item.setBottomLineVisible(i == LANGUAGES.length - 1 ? View.GONE : View.VISIBLE);
            item.getView().setOnClickListener(view -> selectLanguage(code));
            languageItems.add(item);
            formAdapter.addItem(item);
        }
        formAdapter.addItem(new LineItem(mContext, 8));
        // The version text comes from Utility2.getVersionName; the LineItem above separates it
        // from the language group.
        formAdapter.addItem(new TextItem(mContext, getString(R.string.setting_version), Utility2.getVersionName()));
        mFormView.setAdapter(formAdapter);
    }

    /**
     * 儲存語系並重新啟動 App 套用
     */
    private void selectLanguage(String code) {
        // Tapping the language already in use does nothing, so no restart happens.
        if (code.equals(currentLanguage())) {
            return;
        }
        // Checkmarks are updated before the restart so the tap shows at once.
        for (LanguageItem item : languageItems) {
            item.setCheckboxImage(code.equals(item.getLanguageCode()) ? R.mipmap.btn_listcore_checkmark_n_h : R.mipmap.btn_listcore_checkmark_n_n);
        }
        AppSettingsPrefs.saveLanguage(mContext, code);
        Intent intent = new Intent(mContext, SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every existing activity of the task, so no
        // screen built with the old language stays on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
