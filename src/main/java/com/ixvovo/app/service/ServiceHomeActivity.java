/*
 * Builds the customer-service screen as a FormView list of tappable entries filled from
 * ConfigPrefs values. initView reads each value and hands it to addEntry with the action to run on
 * tap. It sets the adapter only after all items are added. addEntry drops any entry whose value is
 * empty, so the list shows only what is configured. The term entries open an in-app web screen
 * with stored content, the contact entry opens a URL, and the phone and email entries pass an
 * intent to another app through open.
 */
package com.ixvovo.app.service;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.formItem.LineItem;
import com.ixvovo.app.formItem.TextItem;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.web.WebWithContentActivity;
import com.ixvovo.app.web.WebWithUrlActivity;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

/**
 * 客服中心: 會員條款、隱私權政策、服務條款、聯絡我們、客服電話與信箱
 */
public class ServiceHomeActivity extends BaseActivity {

    @BindView(R.id.form_view)
    FormView mFormView;

    private FormAdapter formAdapter = new FormAdapter();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ServiceHomeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_service_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.servicehome_title);
        initView();
    }

    private void initView() {
        final String memberRules = ConfigPrefs.getMemberRules(mContext);
        // A null content makes addEntry use the TextItem constructor that takes a boolean instead
        // of a content line.
        addEntry(getString(R.string.home_b_memberterms), null, memberRules, view ->
                WebWithContentActivity.start(mContext, getString(R.string.home_b_memberterms), memberRules,
                        getString(R.string.home_b_memberterms)));
        final String privacy = ConfigPrefs.getPrivacy(mContext);
        // Unlike the other entries, the last argument here is a separate string resource rather
        // than the entry's title.
        addEntry(getString(R.string.service_privacy), null, privacy, view ->
                WebWithContentActivity.start(mContext, getString(R.string.service_privacy), privacy,
                        getString(R.string.ga_member_privacy)));
        final String service = ConfigPrefs.getService(mContext);
        addEntry(getString(R.string.servicehome_b_service), null, service, view ->
                WebWithContentActivity.start(mContext, getString(R.string.servicehome_b_service), service,
                        getString(R.string.servicehome_b_service)));
        final String contactUsUrl = ConfigPrefs.getContactUsUrl(mContext);
        addEntry(getString(R.string.servicehome_b_contactus), null, contactUsUrl, view ->
                WebWithUrlActivity.start(mContext, getString(R.string.servicehome_b_contactus), contactUsUrl,
                        getString(R.string.servicehome_b_contactus)));
        final String phone = ConfigPrefs.getCompanyPhone(mContext);
        String serviceTime = ConfigPrefs.getCompanyServiceTime(mContext);
        // Content is the phone alone or the phone with the service time on a second line, e.g. "P"
        // and "9-18" give "P\n9-18"; only the phone is checked for emptiness, so a service time
        // without a phone hides the entry.
        addEntry(getString(R.string.servicehome_b_phone),
                TextUtils.isEmpty(serviceTime) ? phone : phone + "\n" + serviceTime, phone, view ->
                        open(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))));
        final String email = ConfigPrefs.getCompanyEmail(mContext);
        addEntry(getString(R.string.servicehome_b_email), email, email, view ->
                open(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))));
        mFormView.setAdapter(formAdapter);
    }

    /**
     * 有設定值的項目才顯示
     */
    private void addEntry(String title, String content, String value, View.OnClickListener listener) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        TextItem item = content == null ? new TextItem(mContext, title, true) : new TextItem(mContext, title, content);
        item.getWholeLayout().setOnClickListener(listener);
        formAdapter.addItem(item);
        // Each entry is followed by a LineItem, so items and separators alternate in the adapter.
        formAdapter.addItem(new LineItem(mContext, 1));
    }

    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), getString(R.string.g_noopen));
        }
    }
}
