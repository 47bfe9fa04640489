/*
 * Shows how to join one brand, using the brand's record looked up by an id passed in the launch
 * intent. onCreate reads the id through getData and resolves it with BrandStorage. It closes the
 * screen when the id or the record is missing. Otherwise initView fills the images, name, contact
 * lines and HTML body, then hides contact lines left empty. The mail and phone buttons check those
 * same text views, so they rely on initView having run first.
 */
package com.ixvovo.app.brand;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.Utility2;

import de.hdodenhof.circleimageview.CircleImageView;

public class JoinActivity extends MemberCardActivity {

    private static final String TAG = JoinActivity.class.getSimpleName();
    private static final String BRAND_ID = "BRAND_ID";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.b_back)
    TextView b_back;
    @BindView(R.id.featureImage)
    ImageView featureImage;
    @BindView(R.id.accessaryImage)
    CircleImageView accessaryImage;
    @BindView(R.id.subTitlePhone)
    TextView subTitlePhone;
    @BindView(R.id.subTitleMail)
    TextView subTitleMail;
    @BindView(R.id.subTitleAddress)
    TextView subTitleAddress;
    @BindView(R.id.subTitleInfo)
    TextView mSubTitleInfo;
    @BindView(R.id.webView)
    WebView webView;
    private String brandId;
    private BrandInfo brandInfo;

    /**
     * Use this to open the screen, since getData only accepts a brand id sent under the BRAND_ID
     * key.
     */
    public static void launch(Activity sourceActivity, String brandId) {
        Intent intent = new Intent(sourceActivity, JoinActivity.class);
        intent.putExtra(BRAND_ID, brandId);
        sourceActivity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_join;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // b_back is used right after super.onCreate, so the views must already be bound by the
        // time the superclass returns.
        Utility2.setupStatusBarText(mContext, b_back);
        isStatusBarTranslucent = true;
        getData();
        // brandInfo stays null if there is no intent, the id is empty, or storage has no brand
        // with that id. Returning here keeps initView from dereferencing it.
        if (brandInfo == null) {
            finish();
            return;
        }
        initView();
    }

    /**
     * Must run after initView has set the texts. A field that came back null also counts as empty,
     * because TextView stores null text as "".
     */
    private void hideEmptySubtitles() {
        // 若資料為空則直接不顯示
        if (subTitlePhone.getText().toString().equals("")) {
            subTitlePhone.setVisibility(View.GONE);
        }
        if (subTitleMail.getText().toString().equals("")) {
            subTitleMail.setVisibility(View.GONE);
        }
        if (subTitleAddress.getText().toString().equals("")) {
            subTitleAddress.setVisibility(View.GONE);
        }
    }

    private void getData() {
        if (getIntent() != null) {
            String extraBrandId = getIntent().getStringExtra(BRAND_ID);
            // finish() here only schedules closing, so onCreate still has to check that brandInfo
            // is null before touching the views.
            if (extraBrandId == null || extraBrandId.equals("")) {
                // 沒品牌id，直接回上頁
                finish();
            } else {
                brandId = getIntent().getStringExtra(BRAND_ID);
                brandInfo = BrandStorage.findBrandById(mContext, brandId);
            }
        }
    }

    private void initView() {
        ImageLoader.loadImage(mContext, featureImage, brandInfo.getIcons().getFeature_image().getUrl());
        mSubTitleInfo.setText(brandInfo.getName());
        subTitlePhone.setText(brandInfo.getJoinPhone());
        subTitleMail.setText(brandInfo.getJoinEmail());
        subTitleAddress.setText(brandInfo.getJoinAddress());
        Utility2.setupAvatar(mContext, accessaryImage, brandInfo.getIcons().getAccessary_image().getUrl());
        Utility2.loadHtmlContent(mContext, webView, brandInfo.getJoinContent());
        // Called last so the visibility checks see the brand's values and not the layout's
        // placeholder text.
        hideEmptySubtitles();
    }

    @OnClick(R.id.b_back)
    void back() {
        finish();
    }

    @OnClick(R.id.f_b_mail)
    void f_b_mail() {
        try {
            // The displayed text is checked rather than brandInfo, so an email hidden as empty
            // leads to the hint dialog instead of a blank mailto.
            if (subTitleMail.getText().equals("")) {
                Utility2.showDialog(mContext, getString(R.string.g_hint), getString(R.string.brandjoin_a_noemail));
            } else {
                // The subject joins the prefix string with the brand name. The body is formatted
                // from the stored member's name and mobile number.
                Uri email = Uri.parse("mailto:" + brandInfo.getJoinEmail());
                final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, email);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.brandjoin_iwantjoin) + brandInfo.getName());
                emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.brandjoin_mailmessage, MemberPrefs.getMemberInfo(mContext).getName(), MemberPrefs.getMemberInfo(mContext).getMobile()));
                startActivity(emailIntent);
            }
        } catch (Exception e) {
            Toast.makeText(this, R.string.g_noopen, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.f_b_phone)
    void f_b_phone(){
        // Same empty check as the mail button. The actual number passed on is the brand's join
        // phone.
        if (subTitlePhone.getText().equals("")) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), getString(R.string.brandjoin_a_nophone));
        } else {
            Utility2.formatPhoneCall(mContext, getString(R.string.g_hint), getString(R.string.brand_a_phone_msg), brandInfo.getJoinPhone());
        }
    }
}
