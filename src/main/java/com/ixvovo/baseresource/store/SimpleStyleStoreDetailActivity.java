/*
 * Shows one store's detail page. It reads a store id from the intent extras, asks a
 * StoreInfoGetter for that store and picks the matching record. It then fetches the store's brand
 * through the injected brand provider before filling the contact block, the HTML content and a
 * bottom button bar. The two loads coordinate through pendingTasks: each adds its class name when
 * it starts and removes it when done. updateWorkStatus binds the page and closes the progress
 * dialog only once that list is empty. storeInfo is shared between the success callback and the
 * binding code, and it stays null when no record matches.
 */
package com.ixvovo.baseresource.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvovo.baseresource.BaseNavActivity;
import com.ixvovo.baseresource.ColorRes;
import com.ixvovo.baseresource.ViewIds;
import com.ixvovo.baseresource.LayoutIds;
import com.ixvovo.baseresource.formitem.BottomButtonsBar;
import com.ixvovo.baseresource.helper.ButtonHelper;
import com.ixvovo.baseresource.helper.StoreInfoGetter;
import com.ixvovo.baseresource.helper.Utility;
import com.ixvovo.baseresource.model.StoreInfoGetterCallback;
import com.ixvovo.baseresource.model.local.ContentViewBean;
import com.ixvovo.baseresource.provider.BaseBrandInfoProvider;
import com.ixvovo.baseresource.widget.ContentView;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import com.annimon.stream.Stream;
import app.config.StoreInfoCache;
import app.webview.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleStyleStoreDetailActivity extends BaseNavActivity {

    @BindView(ViewIds.store_content_view)
    ContentView mContentView;

    @Autowired
    BaseBrandInfoProvider brandInfoProvider;

    @BindView(ViewIds.bottom_buttons_bar)
    FormView mBottomButtonsContainer;

    private ButtonHelper buttonHelper;

    private TextView telText;
    private TextView emailText;
    private TextView addressText;

    private RelativeLayout contactInfoView;
    private FrameLayout contentContainer;
    private WebView contentWebView;

    private StoreInfoGetter storeInfoGetter;

    private int storeId;
    private StoreInformationBean storeInfo;

    // class names of the loaders still running; the page is bound once this is empty
    private List<String> pendingTasks = new ArrayList<>();
    /**
     * Filled with the brand provider's result, keyed by Integer ids.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();

    @Override
    protected int getContentView() {
        return LayoutIds.activity_simple_style_store_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupStoreLoader runs before requestStoreInformation because the request needs the
        // getter and storeId it sets. initView sits between them so the views exist before a
        // result is bound.
        super.onCreate(savedInstanceState);
        setupStoreLoader();
        initView();
        requestStoreInformation();
    }

    private void setupStoreLoader() {
        // With no extras, storeId keeps its default 0, and the request below then asks for store
        // 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            storeId = bundle.getInt("simple_style_store_detail_store_id");
        }
        buttonHelper = new ButtonHelper(activity);

        storeInfoGetter = new StoreInfoGetter(activity);
        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                // Entries are keyed by class name, and List.remove drops one occurrence. Each
                // start must therefore be paired with exactly one finish, or the list empties
                // early or never.
                pendingTasks.add(storeInfoGetter.getClass().getName());
            }
            @Override
            public void onFinishLoad() {
                // Switches the cache policy from the (false, true) set in requestStoreInformation
                // to (true, true) once loading ends.
                StoreInfoCache.getInstance().setCachePolicy(true, true);
                pendingTasks.remove(storeInfoGetter.getClass().getName());
                // If onRequestSuccess already added the brand provider's entry, the list is still
                // non-empty here, and binding waits for the brand callback.
                updateWorkStatus();
            }
            @Override
            public void onRequestFailure(boolean fullScreen, String message) {
                Utility.showRequestFailureDialog(activity, fullScreen, message);
                // A failure leaves storeInfo as it was. On a first load, updateWorkStatus then
                // only dismisses the dialog.
                showNetworkError(true);
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> data) {
                // Keeps only the first record whose store_id equals storeId. For data holding ids
                // 3 and 7 with storeId 7, the second record is used. If none match, the error view
                // is shown and storeInfo is not set.
                Stream
                        .of(data)
                        .filter(bean -> bean.getStore_id() == storeId)
                        .findFirst()
                        .ifPresentOrElse(data1 -> {
                            showNetworkError(false);
                            storeInfo = data1;
                            List<Integer> brandId = new ArrayList<>();
                            brandId.add(data1.getBrand_id());
                            // When the provider was not injected, no brand task is added, so the
                            // getter's own finish empties pendingTasks and triggers binding.
                            if (brandInfoProvider != null) {
                                pendingTasks.add(brandInfoProvider.getClass().getName());
                                brandInfoProvider.getBrandInformation(brandId, data2 -> {
                                    brandInfoMap.putAll(data2);
                                    // Whichever of the getter's finish and this brand callback
                                    // empties the list triggers bindStoreDetail.
                                    pendingTasks.remove(brandInfoProvider.getClass().getName());
                                    updateWorkStatus();
                                });
                            }
                        }, () -> showNetworkError(true));
            }
        });
    }

    private void requestStoreInformation() {
        List<Integer> storeIdList = new ArrayList<>();
        storeIdList.add(storeId);
        // The policy is set before every request, including those started through the back-click
        // handler, and onFinishLoad changes it afterwards.
        StoreInfoCache.getInstance().setCachePolicy(false, true);
        // Sends a single-element id list with the "all" argument; onRequestSuccess picks the
        // matching record out of the result.
        storeInfoGetter.getStoreInformation(storeIdList, "all");
    }

    private void setupBottomButtons() {
        FormAdapter adapter = new FormAdapter();
        BottomButtonsBar.Builder builder = new BottomButtonsBar.Builder(activity);
        // The buttons come from ButtonHelper's store-detail config, and clicks go to a
        // SimpleStyleButtonListener bound to this activity.
        builder.setButtons(buttonHelper.getStoreDetail().getMain_button());
        builder.setBackgroundColor(ContextCompat.getColor(activity, ColorRes.colorPrimaryDark));
        builder.setTextColor(ContextCompat.getColor(activity, ColorRes.white));
        builder.setListener(new SimpleStyleButtonListener(this));
        adapter.addItem(builder.build());
        mBottomButtonsContainer.setAdapter(adapter);
    }

    private void setupContentView() {
        // Called only from updateWorkStatus after bindStoreDetail. Blocks hidden there with GONE
        // are therefore already in their final state when addVisibleViews runs.
        List<ContentViewBean> contentViewBeen = new ArrayList<>();
        contentViewBeen.add(new ContentViewBean(contactInfoView, 101));
        contentViewBeen.add(new ContentViewBean(contentContainer, 102));
        mContentView.setContentViewList(contentViewBeen);
        mContentView.addVisibleViews();
    }

    private void bindStoreDetail() {
        setTitleText(storeInfo.getTitle());
        // The contact block is hidden only when tel, address and email are all empty. If any one
        // is present, all three are set, so empty fields show as blank text.
        if (TextUtils.isEmpty(storeInfo.getTel()) && TextUtils.isEmpty(storeInfo.getAddress()) && TextUtils.isEmpty(storeInfo.getEmail())) {
            contactInfoView.setVisibility(View.GONE);
        } else {
            telText.setText(storeInfo.getTel());
            addressText.setText(storeInfo.getAddress());
            emailText.setText(storeInfo.getEmail());
        }
        // Non-empty content is rendered as HTML in the WebView; otherwise its whole container is
        // hidden.
        if (!TextUtils.isEmpty(storeInfo.getContent())) {
            AppUtils.loadHtml(activity, contentWebView, storeInfo.getContent());
        } else {
            contentContainer.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // Clicks handed to setBackClickListener reissue the store request, restarting the
        // pending-task cycle.
        setBackClickListener(v -> requestStoreInformation());

        // Inflated with attachToRoot false, so these blocks stay detached until setupContentView
        // gives them to mContentView.
        contactInfoView = (RelativeLayout) LayoutInflater.from(activity)
                .inflate(LayoutIds.view_store_detail_contact_info, mContentView, false);
        telText = contactInfoView.findViewById(ViewIds.store_detail_tel);
        addressText = contactInfoView.findViewById(ViewIds.store_detail_address);
        emailText = contactInfoView.findViewById(ViewIds.store_detail_email);
        contentContainer = (FrameLayout) LayoutInflater.from(activity)
                .inflate(LayoutIds.view_store_detail_content, mContentView, false);
        contentWebView = contentContainer.findViewById(ViewIds.store_detail_content);
        setupBottomButtons();
    }

    private void updateWorkStatus() {
        // The dialog is dismissed whenever the list empties, but the page is bound only if a
        // matching record was found. After a failed or unmatched load, only the dialog closes.
        if (pendingTasks.isEmpty()) {
            if (storeInfo != null) {
                bindStoreDetail();
                setupContentView();
            }
            dismissProgressDialog();
        }
    }

}
