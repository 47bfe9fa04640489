/*
 * Shows a two-step form in which the member picks a brand and then one of that brand's stores, and
 * submits the pair as a recommendation. On creation it starts an asynchronous store-list request,
 * reads the brands other than the current one from BrandStorage, builds the brand picker and then
 * builds the form rows whose taps open the pickers. Choosing a brand refills the store names and
 * ids from the loaded stores and rebuilds the store picker, which clears any earlier store choice.
 * Each request adds a tag to pendingRequests and its callback removes one, so the shared progress
 * dialog closes only when no request is outstanding. A successful submit and the link below the
 * button both lead to the same exit routing.
 */
package com.ixvovo.app.member;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.FunctionPrefs;
import com.ixvovo.app.formItem.LineItem;
import com.ixvovo.app.formItem.TextItem;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.member.RecommendStoreBody;
import com.ixvovo.app.model.backend.member.RecommendStoreResponse;
import com.ixvovo.app.model.backend.store.StoreInfo;
import com.ixvovo.app.model.backend.store.StoreListBody;
import com.ixvovo.app.model.backend.store.StoreListResponse;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.util.AppUtils;
import com.ixvovo.app.util.MemberLoginRouter;
import app.webview.OptionsPickerBuilder;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;
import app.webview.PageListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class InviteStoreActivity extends MemberBaseActivity {
    private static final String TAG = InviteStoreActivity.class.getSimpleName();

    private OptionsPickerView brandPicker;
    private OptionsPickerView storePicker;
    @BindView(R.id.titleFeatureImage)
    ImageView mTitleFeatureImage;
    @BindView(R.id.txvButton)
    TextView mTxvButton;
    @BindView(R.id.formView)
    FormView mFormView;
    @BindView(R.id.txvHint)
    TextView txvHint;
    @BindView(R.id.txvBelowButton)
    TextView mTxvBelowButton;
    /**
     * Index-aligned with brandNames, so picker row n maps to brandIds[n]; both are filled once in
     * showBrandPicker.
     */
    private ArrayList<String> brandIds = new ArrayList<>();
    /**
     * Index-aligned with storeNames and rebuilt from stores on every brand choice.
     */
    private ArrayList<String> storeIds = new ArrayList<>();
    /**
     * Full store list from the server, filtered locally by brand; it stays empty if the response
     * is empty or fails, and then the store picker has no rows.
     */
    private List<StoreInfo> stores = new ArrayList<>();
    private ArrayList<String> storeNames = new ArrayList<>();
    private ArrayList<String> brandNames = new ArrayList<>();
    private List<BrandInfo> brands = new ArrayList<>();
    /**
     * An empty string means "not chosen"; btnOk checks brandId and storeId against it before
     * submitting.
     */
    private String brandId = "";
    private String storeId = "";
    private FormAdapter formAdapter;
    private TextItem brandItem;
    private TextItem storeItem;
    /**
     * Tags of outstanding requests; duplicates are allowed and each removal takes out one entry.
     */
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * The store list arrives later through storeListCallback, while brands are read synchronously,
     * which showBrandPicker needs because it reads brands right after this call.
     */
    private void loadStores() {
        requestStoreList();
        brands = BrandStorage.getBrandListExcludingCurrent(mContext);
    }

    /**
     * Appends to brandNames and brandIds without clearing them, so it relies on being called once,
     * from onCreate. It only builds the picker; the brand row's click listener shows it.
     */
    private void showBrandPicker() {
        for (BrandInfo brand : brands) {
            brandNames.add(brand.getName());
            brandIds.add(brand.getId());
        }

        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View view) {
                // Guards against a row index outside the name and id lists before either is read.
                if (option1 < brandNames.size() && option1 < brandIds.size()) {
                    brandItem.setContentText(brandNames.get(option1));
                    brandId = brandIds.get(option1);
                    // Refill the store choices with the stores of the chosen brand
                    storeNames.clear();
                    storeIds.clear();
                    // Example: with stores whose brand ids are A, B, A and brand A chosen,
                    // storeNames gets two entries in server order and picker row 1 maps to the
                    // third store's id.
                    for (StoreInfo store : stores) {
                        if (store.getBrand_id().equals(brandId)) {
                            storeNames.add(store.getStore_name());
                            storeIds.add(store.getId());
                        }
                    }
                    // Rebuilds the store picker so it shows the new list; this also resets the
                    // store row and storeId.
                    showStorePicker();
                }
            }
        });

        builder.setTitleText(getString(R.string.memberinvitestore_h_brand));
        builder.setSubmitText(getString(R.string.memberinvitestore_b_ok));
        builder.setCancelText(getString(R.string.g_cancel));
        builder.setTitleSize(AppUtils.dpToPx(22, this));
        builder.setSubmitCancelSize(AppUtils.dpToPx(21, this));
        builder.setContentTextSize(AppUtils.dpToPx(20, this));

        brandPicker = builder.build();
        brandPicker.setPicker(brandNames);
    }

    /**
     * Clears the shown store and storeId first, so a store picked under the previous brand cannot
     * be submitted with the new brand.
     */
    private void showStorePicker() {
        storeItem.setContentText("");
        storeId = "";

        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View view) {
                if (option1 < storeNames.size() && option1 < storeIds.size()) {
                    storeItem.setContentText(storeNames.get(option1));
                    storeId = storeIds.get(option1);
                }
            }
        });

        builder.setTitleText(getString(R.string.memberinvitestore_h_store));
        builder.setSubmitText(getString(R.string.memberinvitestore_b_ok));
        builder.setCancelText(getString(R.string.g_cancel));
        builder.setTitleSize(AppUtils.dpToPx(22, this));
        builder.setSubmitCancelSize(AppUtils.dpToPx(21, this));
        builder.setContentTextSize(AppUtils.dpToPx(20, this));

        storePicker = builder.build();
        storePicker.setPicker(storeNames);
    }

    /**
     * Sends the current brandId and storeId; btnOk calls this only when both are non-empty.
     */
    private void submitRecommend() {
        showProgressDialog();
        pendingRequests.add(recommendCallback.getClass().getName());
        ApiClient apiClient = ApiClient.getInstance();
        RecommendStoreBody body = new RecommendStoreBody(brandId, storeId);
        apiClient.requestRecommendStore(body,
                new CallbackSubscriber<RecommendStoreResponse>(mContext, recommendCallback));
    }

    private void requestStoreList() {
        showProgressDialog();
        pendingRequests.add(storeListCallback.getClass().getName());
        ApiClient apiClient = ApiClient.getInstance();
        // All the body's fields are left unset (null, null, null, false); the full result is later
        // filtered here by brand id.
        final StoreListBody body = new StoreListBody(null, null, null, false);
        apiClient.requestStoreList(body,
                new CallbackSubscriber<StoreListResponse>(mContext, storeListCallback));
    }

    /**
     * The back button is hidden, in line with onBackPressed ignoring the back key.
     */
    private void initView() {
        if (mTxvTitle != null) {
            mTxvTitle.setText(getString(R.string.memberinvitestore_title));
        }
        if (mBtnBack != null) {
            mBtnBack.setVisibility(View.GONE);
        }

        mTitleFeatureImage.setImageResource(R.mipmap.img_common_form_logo_n);
        txvHint.setVisibility(View.GONE);
        mTxvButton.setText(R.string.memberinvitestore_b_ok);
        mTxvBelowButton.setText(R.string.memberinvitestore_b_ignore);
        formAdapter = new FormAdapter();
        brandItem = new TextItem(mContext, getString(R.string.memberinvitestore_brand), getString(R.string.memberinvitestore_h_brand));
        brandItem.getWholeLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // brandPicker is built in onCreate before initView runs, so the check matters only
                // if that order changes.
                if (brandPicker != null) {
                    brandPicker.show();
                }
            }
        });

        storeItem = new TextItem(mContext, getString(R.string.memberinvitestore_store), getString(R.string.memberinvitestore_h_store));
        storeItem.getWholeLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store row opens only after a brand has been chosen that has at least one
                // store; otherwise a tap does nothing.
                if (storePicker != null && !storeNames.isEmpty()) {
                    storePicker.show();
                }
            }
        });

        formAdapter.addItem(brandItem);
        formAdapter.addItem(new LineItem(mContext, 2));
        formAdapter.addItem(storeItem);

        mFormView.setAdapter(formAdapter);
    }

    /**
     * Closes the progress dialog only after the last outstanding tag has been removed.
     */
    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.view_member_edit;
    }

    /**
     * Validates in order: brand first, then store, so at most one hint dialog is shown per tap.
     */
    @OnClick(R.id.btn)
    void btnOk() {
        if (brandId.equals("")) {
            AppUtils.showDialog(mContext, getString(R.string.g_hint), getString(R.string.memberinvitestore_a_brand));
        } else if (storeId.equals("")) {
            AppUtils.showDialog(mContext, getString(R.string.g_hint), getString(R.string.memberinvitestore_a_store));
        } else {
            submitRecommend();
        }
    }

    /**
     * Swallows the back key, so the screen is left only through the link below the button or after
     * a successful submit.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadStores();
        showBrandPicker();
        initView();
    }

    /**
     * If the invite-code flag string is "true", opens VerifyFriendInviteActivity and closes;
     * otherwise MemberLoginRouter continues, with the progress dialog shown on start and the
     * screen closed on finish.
     */
    @OnClick(R.id.txvBelowButton)
    void txvBelowButton() {
        if (FunctionPrefs.getInviteCode(mContext).equals("true")) {
            VerifyFriendInviteActivity.start(mContext);
            finish();
        } else {
            MemberLoginRouter.loginThenNavigate(mContext, new PageListener() {
                @Override
                public void onFinish() {
                    dismissProgressDialog();
                    finish();
                }

                @Override
                public void onStart() {
                    showProgressDialog();
                }
            });
        }
    }

    private ResultCallback recommendCallback = new ResultCallback<RecommendStoreResponse>() {
        @Override
        public void onRequestSuccess(RecommendStoreResponse result) {
            // Shows the server's message; the OK button is given a listener that also moves on.
            final AppUtils.MessageDialog dialog = AppUtils.showDialog(mContext, getString(R.string.g_hint), result.getRm());
            dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // After a successful recommendation the flow continues exactly as if the link
                    // below the button had been tapped.
                    txvBelowButton();
                }
            });
        }

        @Override
        public void onRequestFailure(boolean isKnown, String rc, String rm) {
            // Shows rm only when isKnown is true.
            AppUtils.showDialogIf(mContext, isKnown, rm);
        }

        @Override
        public void onRequestDone(String requestTag) {
            pendingRequests.remove(requestTag);
            updateWorkStatus();
        }
    };
    private ResultCallback storeListCallback = new ResultCallback<StoreListResponse>() {
        @Override
        public void onRequestSuccess(StoreListResponse result) {
            // An empty response keeps the previous, initially empty, store list.
            if (!result.isEmpty()) {
                stores = result.getData();
            }
        }

        @Override
        public void onRequestFailure(boolean isKnown, String rc, String rm) {
            AppUtils.showDialogIf(mContext, isKnown, rm);
        }

        @Override
        public void onRequestDone(String requestTag) {
            pendingRequests.remove(requestTag);
            updateWorkStatus();
        }
    };
}
