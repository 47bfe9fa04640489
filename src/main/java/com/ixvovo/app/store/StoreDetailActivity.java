/*
 * Shows one store's details. onCreate reads the store id from the launching intent and requests
 * the store detail from the API. On a non-empty response, bindStore fills in the name, address,
 * phone, HTML content, image and menu button. The bound StoreInfo stays in storeInfo, and the call
 * and map buttons do nothing until it is set. The progress dialog opened in loadData is closed in
 * onRequestDone. Failures show the server message only when the callback's flag allows it.
 */
package com.ixvovo.app.store;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.store.StoreDetailBody;
import com.ixvovo.app.model.backend.store.StoreDetailResponse;
import com.ixvovo.app.model.backend.store.StoreInfo;
import com.ixvovo.app.store.menu.StoreMenuListActivity;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

/**
 * 門市資訊: 門市圖片、名稱、地址、電話、介紹, 可撥打電話、開地圖、看菜單
 */
public class StoreDetailActivity extends MemberCardActivity {

    /**
     * Intent extra key that both launch and onCreate use.
     */
    private static final String STORE_ID = "store_id";

    @BindView(R.id.img_store)
    ImageView imgStore;
    @BindView(R.id.txv_store_name)
    TextView txvStoreName;
    @BindView(R.id.txv_address)
    TextView txvAddress;
    @BindView(R.id.txv_tel)
    TextView txvTel;
    @BindView(R.id.txv_content)
    TextView txvContent;
    @BindView(R.id.btn_menu)
    TextView btnMenu;

    private String storeId;
    private StoreInfo storeInfo;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private Utility2.MessageDialog callDialog;

    /**
     * storeId may be null; loadData then sends an empty string in its place.
     */
    public static void launch(Activity activity, String storeId) {
        Intent intent = new Intent(activity, StoreDetailActivity.class);
        intent.putExtra(STORE_ID, storeId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.home_b_store);
        storeId = getIntent().getStringExtra(STORE_ID);
        loadData();
    }

    private void loadData() {
        showProgressDialog();
        // A null id goes to the request body as an empty string rather than null.
        ApiClient.getInstance().requestStoreDetail(new StoreDetailBody(storeId == null ? "" : storeId),
                new CallbackSubscriber<>(mContext, detailCallback));
    }

    private void bindStore(StoreInfo store) {
        storeInfo = store;
        txvStoreName.setText(store.getStore_name());
        txvAddress.setText(store.getAddress());
        // Formats area code, number and extension the same way btnCall builds the number it dials,
        // so the shown and dialed numbers match.
        txvTel.setText(Utility2.formatPhoneNumber(mContext, store.getTel().getArea_code(), store.getTel().getNumber(), store.getTel().getExt()));
        txvContent.setText(Html.fromHtml(store.getContent()));
        // Hidden when the store has no menu id, so btnMenu is reachable only for stores that have
        // a menu.
        btnMenu.setVisibility(TextUtils.isEmpty(store.getMenu_id()) ? View.GONE : View.VISIBLE);
        String url = store.getFeature_detail_image().getUrl();
        // Without an image URL the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImageNoPlaceholder(mContext, imgStore, url);
        }
    }

    @OnClick(R.id.btn_call)
    void btnCall() {
        // Does nothing before the detail has loaded or when the store has no phone number.
        if (storeInfo == null || TextUtils.isEmpty(storeInfo.getTel().getNumber())) return;
        final String number = Utility2.formatPhoneNumber(mContext, storeInfo.getTel().getArea_code(), storeInfo.getTel().getNumber(), storeInfo.getTel().getExt());
        callDialog = Utility2.showDialogWithOkAndCancel(mContext, getString(R.string.g_hint),
                getString(R.string.storedetail_a_phone_msg) + "\n" + number,
                view -> {
                    callDialog.dismiss();
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
                },
                view -> callDialog.dismiss());
    }

    @OnClick(R.id.btn_map)
    void btnMap() {
        if (storeInfo == null) return;
        // A geo URI at 0,0 with a query searches by the encoded address; for example, a space
        // becomes %20.
        Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(storeInfo.getAddress()));
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), getString(R.string.g_nogmap));
        }
    }

    @OnClick(R.id.btn_menu)
    void btnMenu() {
        // Passes the store id, not the menu id, to the menu list.
        StoreMenuListActivity.launch(mContext, storeId);
    }

    private ResultCallback<StoreDetailResponse> detailCallback = new ResultCallback<StoreDetailResponse>() {
        @Override
        public void onRequestSuccess(StoreDetailResponse response) {
            // An empty response leaves the views as laid out and storeInfo null.
            if (!response.isEmpty()) {
                bindStore(response.getData());
            }
        }

        @Override
        public void onRequestDone(String tag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean showMsg, String status, String msg) {
            Utility2.showDialogIf(mContext, showMsg, msg);
        }
    };
}
