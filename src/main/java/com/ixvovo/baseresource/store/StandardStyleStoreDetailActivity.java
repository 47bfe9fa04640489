/*
 * Shows the detail screen for one store. It reads the store id from the launching intent and
 * requests that store through StoreInfoGetter, then requests its brand through the injected brand
 * provider. The results fill a header image pager, a title, a contact block and an HTML content
 * block. Each loader adds its class name to pendingLoads when it starts and removes it when it is
 * done. updateWorkStatus binds data and dismisses the progress dialog only once that list is
 * empty, so the screen fills after both loads end. Scrolling fades the navigation bar in over the
 * height of the image pager.
 */
package com.ixvovo.baseresource.store;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.baseresource.BaseNavActivity;
import com.ixvovo.baseresource.ColorRes;
import com.ixvovo.baseresource.DimenRes;
import com.ixvovo.baseresource.DrawableIds;
import com.ixvovo.baseresource.LayoutIds;
import com.ixvovo.baseresource.R2;
import com.ixvovo.baseresource.ViewIds;
import com.ixvovo.baseresource.formitem.BottomButtonsBar;
import com.ixvovo.baseresource.helper.ButtonHelper;
import com.ixvovo.baseresource.helper.ImageHelper;
import com.ixvovo.baseresource.helper.ImagesHelper;
import com.ixvovo.baseresource.helper.StoreInfoGetter;
import com.ixvovo.baseresource.helper.StoreLocalConfigHelper;
import com.ixvovo.baseresource.helper.Utility;
import com.ixvovo.baseresource.model.StoreInfoGetterCallback;
import com.ixvovo.baseresource.model.local.ContentViewBean;
import com.ixvovo.baseresource.provider.BaseBrandInfoProvider;
import com.ixvovo.baseresource.widget.ContentView;
import com.ixvovo.baseresource.widget.ViewListPagerAdapter;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

public class StandardStyleStoreDetailActivity extends BaseNavActivity {

    @BindView(R2.id.nav_bar)
    ConstraintLayout mNavBar;
    @BindView(R2.id.store_scroll_view)
    ImageScrollView mScrollView;
    @BindView(R2.id.store_nav_container)
    RelativeLayout mNavContainer;
    @BindView(R2.id.brand_image_container)
    MaskableFrameLayout mBrandImageContainer;
    @BindView(R2.id.store_brand_image)
    ImageView mStoreBrandImage;
    @BindView(R2.id.store_image_viewpager)
    ViewPager mStoreImageViewpager;
    @BindView(R2.id.indicator)
    CircleIndicator mIndicator;
    @BindView(R2.id.store_content_view)
    ContentView mContentView;
    @BindView(R2.id.bottom_buttons_bar)
    FormView mBottomButtonsContainer;
    /**
     * Set by the ARouter injector rather than ButterKnife; when null, no brand request is made and
     * the brand image is not loaded.
     */
    BaseBrandInfoProvider brandInfoProvider;

    /**
     * Section views are inflated in initView without being attached, and are handed to
     * mContentView in setupContentViews.
     */
    private RelativeLayout titleContainer;
    private TextView titleView2;

    private RelativeLayout contactContainer;
    private TextView telView;
    private TextView addressView;
    private TextView emailView;

    private FrameLayout contentContainer;
    private WebView contentWebView;

    private ButtonHelper buttonHelper;
    private StoreInfoGetter storeInfoGetter;

    /**
     * Read from the intent extras and stays 0 when the activity starts without extras; it is both
     * the requested id and the key used to pick the matching store from the response.
     */
    private int storeId;
    /**
     * Pixel height of the image pager, captured after layout; it is 0 until then, which makes the
     * scroll listener skip fading.
     */
    private int imageHeight;

    //Work Control Start
    private List<String> pendingLoads = new ArrayList<>();
    //Work Control End

    //Data Start
    private StoreInformationBean storeInfo;
    /**
     * Brand information keyed by brand id and filled by the provider callback; bindStoreData looks
     * up the store's brand_id here.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    //Data End

    @Override
    protected int getContentView() {
        return LayoutIds.activity_std_style_store_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupStoreInfoLoader must run first because it creates buttonHelper, used by
        // setupBottomButtons, and storeInfoGetter, used by loadStoreInfo. initView runs before
        // loading so the section views exist before any callback binds data.
        setupStoreInfoLoader();
        initView();

        setupBottomButtons();
        loadStoreInfo();
    }

    private void setupStoreInfoLoader() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            storeId = getIntent().getExtras().getInt("std_style_store_detail_store_id");
        }

        buttonHelper = new ButtonHelper(activity);

        storeInfoGetter = new StoreInfoGetter(activity);
        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                // Marks the store request as pending; onFinishLoad removes it again.
                pendingLoads.add(storeInfoGetter.getClass().getName());
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> storeInfoList) {
                // Only the entry whose store id equals storeId is used; if the response has none,
                // the network error view is shown and storeInfo keeps its previous value.
                com.annimon.stream.Stream.of(storeInfoList)
                        .filter((Predicate<StoreInformationBean>) storeInfoBean -> storeInfoBean.getStore_id() == storeId)
                        .findFirst()
                        .ifPresentOrElse(storeInformationBean -> {
                            showNetworkError(false);

                            storeInfo = storeInformationBean;

                            List<Integer> brandIdList = new ArrayList<>();
                            brandIdList.add(storeInformationBean.getBrand_id());

                            if (brandInfoProvider != null) {
                                // Registering the provider before onFinishLoad removes the getter
                                // keeps the list non-empty, so binding also waits for the brand.
                                // Example, with success before finish: [getter] → [getter,
                                // provider] → [provider] after onFinishLoad, so no bind yet → []
                                // in the brand callback, so binding runs.
                                pendingLoads.add(brandInfoProvider.getClass().getName());
                                brandInfoProvider.getBrandInformation(brandIdList, brandInfoList -> {
                                    brandInfoMap.putAll(brandInfoList);
                                    pendingLoads.remove(brandInfoProvider.getClass().getName());

                                    updateWorkStatus();
                                });
                            }
                        }, () -> {
                            showNetworkError(true);
                        });
            }

            @Override
            public void onFinishLoad() {
                // Sets the first cache policy flag back to true once the request ends, after
                // loadStoreInfo set it to false for this request.
                app.config.StoreInfoCache.getInstance().setCachePolicy(true, true);

                pendingLoads.remove(storeInfoGetter.getClass().getName());

                updateWorkStatus();
            }

            @Override
            public void onRequestFailure(boolean hasInternet, String errorMessage) {
                Utility.showRequestFailureDialog(activity, hasInternet, errorMessage);

                showNetworkError(true);
            }
        });
    }

    /**
     * Requests a single store by id; results come back through the callback registered in
     * setupStoreInfoLoader, so that setup must already be done.
     */
    private void loadStoreInfo() {
        List<Integer> storeIdList = new ArrayList<>();
        storeIdList.add(storeId);

        app.config.StoreInfoCache.getInstance().setCachePolicy(false, true);
        storeInfoGetter.getStoreInformation(storeIdList, "all");
    }

    /**
     * The bar's buttons come from buttonHelper's store detail config, and taps go to a
     * StandardStyleButtonListener bound to this activity.
     */
    private void setupBottomButtons() {
        FormAdapter formAdapter = new FormAdapter();

        BottomButtonsBar.Builder buttonBarBuilder = new BottomButtonsBar.Builder(activity);
        buttonBarBuilder.setButtons(buttonHelper.getStoreDetail().getMain_button());
        buttonBarBuilder.setBackgroundColor(ContextCompat.getColor(activity, ColorRes.colorPrimaryDark));
        buttonBarBuilder.setTextColor(ContextCompat.getColor(activity, ColorRes.white));
        buttonBarBuilder.setListener(new StandardStyleButtonListener(StandardStyleStoreDetailActivity.this));

        BottomButtonsBar buttonsBar = buttonBarBuilder.build();
        formAdapter.addItem(buttonsBar);

        mBottomButtonsContainer.setAdapter(formAdapter);
    }

    /**
     * Called from updateWorkStatus right after bindStoreData, so empty contact and content
     * sections are already GONE when addVisibleViews runs. The list order is title, contact,
     * content.
     */
    private void setupContentViews() {
        List<ContentViewBean> contentViewBeanList = new ArrayList<>();
        contentViewBeanList.add(new ContentViewBean(titleContainer, 102));
        contentViewBeanList.add(new ContentViewBean(contactContainer, 101));
        contentViewBeanList.add(new ContentViewBean(contentContainer, 102));
        mContentView.setContentViewList(contentViewBeanList);
        mContentView.addVisibleViews();
    }

    /**
     * Builds one center-cropped ImageView per store image and loads each by URL; when there are no
     * images, a single placeholder page is used instead, so the pager is never empty.
     */
    private void loadImages() {
        List<ImageView> imageViews = com.annimon.stream.Stream.of(storeInfo.getImages())
                .map((com.annimon.stream.function.Function<FeatureImage, ImageView>) featureImage -> {
                    ImageView imageView = new ImageView(activity);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageHelper.loadImage(activity, imageView, featureImage.getUrl());
                    return imageView;
                }).toList();

        if (imageViews.isEmpty()) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundColor(ContextCompat.getColor(activity, ColorRes.image_placeholder));
            imageView.setImageResource(DrawableIds.img_common_placeholder_pic_n);
            imageViews.add(imageView);
        }

        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(imageViews);
        mStoreImageViewpager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mStoreImageViewpager);
        // The page indicator is hidden when there is only one page, which includes the placeholder
        // case.
        if (imageViews.size() < 2) {
            mIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Requires storeInfo to be set; updateWorkStatus checks this before calling.
     */
    private void bindStoreData() {
        BrandInformationBean brandInfo = brandInfoMap.get(storeInfo.getBrand_id());

        // The brand logo loads only when the brand was found in brandInfoMap and the local store
        // config does not hide it.
        if (brandInfo != null && !StoreLocalConfigHelper.getInstance().getStoreBrandImageHidden()) {
            ImageHelper.loadRoundImage(activity, mStoreBrandImage, brandInfo.getFeature_image_small().getUrl(), true);
        }
        loadImages();
        setTitleText(storeInfo.getTitle());
        titleView2.setText(storeInfo.getTitle());
        // The contact block is hidden only when tel, address and email are all empty; otherwise
        // all three are set, including any that are empty.
        if (TextUtils.isEmpty(storeInfo.getTel()) && TextUtils.isEmpty(storeInfo.getAddress()) && TextUtils.isEmpty(storeInfo.getEmail())) {
            contactContainer.setVisibility(View.GONE);
        } else {
            telView.setText(storeInfo.getTel());
            addressView.setText(storeInfo.getAddress());
            emailView.setText(storeInfo.getEmail());
        }

        // Store content is HTML rendered into the WebView; with no content, the whole content
        // block is hidden.
        if (!TextUtils.isEmpty(storeInfo.getContent())) {
            app.webview.AppUtils.loadHtml(activity, contentWebView, storeInfo.getContent());
        } else {
            contentContainer.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // Translucent and light status bar styling is applied only on Android M (API 23) and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            app.webview.AppUtils.setTranslucentStatusBar((Activity) activity, mNavContainer);
            app.webview.AppUtils.setLightStatusBar(activity);
        }

        setBackClickListener(v -> loadStoreInfo());
        // The navigation bar starts fully transparent and fades in as the page scrolls.
        mNavBar.setAlpha(0);

        ImagesHelper imagesHelper = new ImagesHelper(activity);
        ConstraintLayout.LayoutParams imageViewpagerLayoutParams = (ConstraintLayout.LayoutParams) mStoreImageViewpager.getLayoutParams();

        // The pager's aspect ratio comes from the images config and is applied only when that
        // ratio string is non-empty; otherwise the layout's own ratio stays.
        if (!TextUtils.isEmpty(imagesHelper.getStoreDetail().getSize_ratio().getDimenRatio())) {
            imageViewpagerLayoutParams.dimensionRatio = imagesHelper.getStoreDetail().getSize_ratio().getDimenRatio();
        }
        // The height is read in a posted runnable because it is known only after layout.
        mStoreImageViewpager.post(() -> imageHeight = mStoreImageViewpager.getHeight());
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fade is scroll offset over image height: a height of 600 and scrollY of 150 give
                // alpha 0.25. The zero check avoids dividing before layout, and scrolling past the
                // image leaves the last alpha in place.
                if (imageHeight != 0 && scrollY <= imageHeight) {
                    float fade = (float) scrollY / (float) imageHeight;
                    mNavBar.setAlpha(fade);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        final int color = ContextCompat.getColor(activity, ColorRes.white);
                        // The white status bar color takes the same alpha as the navigation bar.
                        getWindow().setStatusBarColor(Utility.adjustAlpha(color, fade));
                    }
                }
            }
        });

        // Inflated with mContentView as the parent for layout params but not attached;
        // setupContentViews adds these views later.
        titleContainer = (RelativeLayout) LayoutInflater.from(activity).inflate(LayoutIds.view_store_detail_title, mContentView, false);
        titleView2 = titleContainer.findViewById(ViewIds.store_detail_title);

        contactContainer = (RelativeLayout) LayoutInflater.from(activity).inflate(LayoutIds.view_store_detail_contact_info, mContentView, false);
        telView = contactContainer.findViewById(ViewIds.store_detail_tel);
        addressView = contactContainer.findViewById(ViewIds.store_detail_address);
        emailView = contactContainer.findViewById(ViewIds.store_detail_email);

        contentContainer = (FrameLayout) LayoutInflater.from(activity).inflate(LayoutIds.view_store_detail_content, mContentView, false);
        contentWebView = contentContainer.findViewById(ViewIds.store_detail_content);

        // Title width is the screen width minus the brand image size and the brand container's
        // right margin, e.g. 1080 − 160 − 32 = 888 px.
        int titleAvailableWidth = app.webview.DisplayUtils.getScreenWidth((Activity) activity) - activity.getResources().getDimensionPixelSize(DimenRes.store_detail_brand_image_size) - ((ViewGroup.MarginLayoutParams) mBrandImageContainer.getLayoutParams()).rightMargin;
        titleView2.getLayoutParams().width = titleAvailableWidth;

        setShadowsVisible(false, false);
    }

    /**
     * Runs after each loader finishes. Data is bound only when no loads are pending and a matching
     * store was found, while the progress dialog is dismissed whenever the list is empty.
     */
    private void updateWorkStatus() {
        if (pendingLoads.isEmpty()) {
            if (storeInfo != null) {
                bindStoreData();
                setupContentViews();
            }

            dismissProgressDialog();
        }
    }
}
