/*
 * Shows the brand screen: a brand carousel, a feature image with HTML content, news and coupon
 * sections, the nearest-store card and a bottom bar of brand actions that open other screens,
 * dialogs, links or share intents. onCreate builds the bottom bar and requests the brand list, and
 * brandInfoCallback then fills brandList, the brand selector and the gallery. Each brand switch
 * goes through loadSelectedBrand, which rebinds the content and sends news, coupon and store
 * requests for currentBrand. Location comes from a GoogleApiClient that is connected only after
 * permission is held. showNearestStore runs both on connection and when a store list arrives, so
 * the card fills whichever happens last. buildStoreTree flattens the store-name tree into
 * fixed-size city, district and store arrays that back the three NumberPickers; their chosen
 * indices resolve to the store id passed to the menu screen.
 */
package com.ixvovo.app.brand;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amo.app.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.appbar.AppBarLayout;
import com.linkwish.animate.OutInAnimate;
import com.linkwish.util.AndroidUtils;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.FunctionPrefs;
import com.ixvovo.app.MyApplication;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.brand.counter.CounterTypeListActivity;
import com.ixvovo.app.brand.map.AttractionActivity;
import com.ixvovo.app.coupon.CouponDetailActivity;
import com.ixvovo.app.coupon.CouponListActivity;
import com.ixvovo.app.dm.DmListActivity;
import com.ixvovo.app.formItem.CoverDetailBottomItem;
import com.ixvovo.app.home.HotkeyConfigReader;
import com.ixvovo.app.member.LoginActivity;
import com.ixvovo.app.member.MemberBaseActivity;
import com.ixvovo.app.member.MemberLoginActivity;
import com.ixvovo.app.model.backend.NewsAndCoverDetail;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.brand.BrandInfoBody;
import com.ixvovo.app.model.backend.brand.BrandInfoResponse;
import com.ixvovo.app.model.backend.brand.BrandStoreNameBody;
import com.ixvovo.app.model.backend.brand.BrandStoreNameInfo;
import com.ixvovo.app.model.backend.brand.BrandStoreNameResponse;
import com.ixvovo.app.model.backend.category.CategoryDetail;
import com.ixvovo.app.model.backend.coupon.CouponDetail;
import com.ixvovo.app.model.backend.coupon.CouponListBody;
import com.ixvovo.app.model.backend.coupon.CouponListResponse;
import com.ixvovo.app.model.backend.news.NewsListBody;
import com.ixvovo.app.model.backend.news.NewsListResponse;
import com.ixvovo.app.model.backend.store.StoreInfo;
import com.ixvovo.app.model.backend.store.StoreListBody;
import com.ixvovo.app.model.backend.store.StoreListResponse;
import com.ixvovo.app.model.backend.system.ConfigInfoResponse;
import com.ixvovo.app.model.local.Brand;
import com.ixvovo.app.news.NewsDetailActivity;
import com.ixvovo.app.news.NewsListActivity;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.store.StoreDetailActivity;
import com.ixvovo.app.store.StoreListActivity;
import com.ixvovo.app.store.menu.StoreMenuListActivity;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.ui.PermissionHelper;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.web.WebActivity;
import com.ixvovo.app.widget.DisableFlingGallery;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.BottomNavigationItem;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing the connection callbacks lets googleApiClient report onConnected and connection
 * failures straight to this activity.
 */
public class BrandActivity extends MemberBaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{
    private static final String TAG = "BrandActivity";
    /**
     * Permission request codes; onRequestPermissionsResult matches on them to decide what to
     * resume once the user answers the system dialog.
     */
    private static final int ACCESS_LOCATION = 9999;
    private static final int ACCESS_WRITE_EXTERNAL_STORAGE = 9998;
    private static final int ACCESS_LOCATION_FOR_ATTRACTION = 9997;
    /**
     * Button ids compared against Brand.getButtonID() in onBrandButtonClicked to pick an action.
     * In initView, MORE also marks the button whose more-service list feeds the popup grid.
     */
    private static final int STORELIST = 1;
    private static final int MENU = 2;
    private static final int SHARE_BRAND = 3;
    private static final int OFFICE_LINK = 4;
    private static final int JOIN_INFO = 5;
    private static final int NAVIGATION = 6;
    private static final int CALL = 7;
    private static final int COUNTER = 8;
    private static final int ATTRACTION = 9;
    private static final int TRAFFIC_WEB = 10;
    private static final int ORDER = 11;
    private static final int NEWS = 12;
    private static final int COUPON = 13;
    private static final int EDM = 14;
    private static final int FANS_LINK = 15;    // 粉絲專區鏈結
    private static final int VOUCHER = 16;      // 會員專屬憑證
    private static final int MORE = 99;

    /**
     * Store id that updateSelectedStoreId resolves from cityIndex, distIndex and storeIndex, then
     * hands to StoreMenuListActivity.
     */
    private String selectedStoreId;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.bottomBar)
    FormView mBottomBar;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.titleLayout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.gallery)
    DisableFlingGallery mGallery;
    @BindView(R.id.txvRight)
    TextView mTxvRight;
    @BindView(R.id.imgDown)
    TextView mImgDown;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.animate_container)
    RelativeLayout animateContainer;
    /**
     * Main-thread handler shared by the title blink and the gallery's delayed brand load.
     * setupGallery assigns a fresh instance when there are several brands, so later posts and
     * removals for both runnables go through that instance.
     */
    private Handler handler;
    /**
     * Loads the brand at nowBrandPosition. It is posted 500 ms after a gallery selection or a
     * finger release, and the previous post is removed each time, so quick swipes load only the
     * brand the gallery stops on.
     */
    private Runnable autoScrollRunnable;
    /**
     * Self-reposting task that toggles the selected state of the down indicator every 500 ms,
     * which produces the blink.
     */
    private Runnable titleBlinkRunnable;
    @BindView(R.id.btnBrandLeftLayout)
    LinearLayout mBtnBrandLeftLayout;
    @BindView(R.id.btnBrandRightLayout)
    LinearLayout mBtnBrandRightLayout;
    @BindView(R.id.brandSelectLayout)
    RelativeLayout mBrandSelectLayout;
    @BindView(R.id.gridView)
    GridView mGridView;
    @BindView(R.id.moreServiceLayout)
    RelativeLayout mMoreServiceLayout;
    @BindView(R.id.progressLayout)
    ProgressBar mProgressLayout;
    @BindView(R.id.featureImage)
    ImageView mFeatureImage;
    @BindView(R.id.popMenuMain)
    RelativeLayout mPopMenuMain;
    @BindView(R.id.popWebMain)
    RelativeLayout mPopShareMain;  //分享到各線上社群一起的popup選單


    @BindView(R.id.txvTitle)
    TextView mTxvTitle;
    @BindView(R.id.txvSubTitle)
    TextView mTxvSubTitle;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.form_news)
    FormView mFormNews;

    @BindView(R.id.form_coupons)
    FormView mFormCoupons;

    /**
     * Nearest-store card. showNearestStore fills it and wires its clicks, and hides it together
     * with the distance label when no distance can be computed.
     */
    @BindView(R.id.storeLayout)
    RelativeLayout mStoreLayout;
    @BindView(R.id.txvDistance)
    TextView mTxvDistance;
    @BindView(R.id.txvStoreTitle)
    TextView mTxvStoreTitle;
    @BindView(R.id.txvAddress)
    TextView mTxvAddress;
    @BindView(R.id.txvPhone)
    TextView mTxvPhone;
    @BindView(R.id.moreService)
    GridView mMoreService;
    @BindView(R.id.brandGridView)
    GridView mBrandGridView;
    @BindView(R.id.brandListBarLayout)
    RelativeLayout mBrandListBarLayout;
    @BindView(R.id.fast_btn_layout)
    LinearLayout mFastBtnLayout;

    /**
     * Bitmap that Glide fetches for the current brand's "share" entry, or null when that entry has
     * no image. shareBrand inserts it into MediaStore so it can be attached to the share intent.
     */
    private Bitmap shareBitmap;

    private GalleryAdapter galleryAdapter;
    private PopBrandAdapter brandAdapter;
    private PopWebAdapter shareAdapter;
    private PopMoreServiceAdapter moreServiceAdapter;

    /**
     * Either the formatted distance to the nearest store, the sentinel "NOT_FOUND", or "0" when
     * the device coordinates read as zero.
     */
    private String nearestDistance;
    private double latitude, longitude;
    /**
     * Parallel icon lists: index i holds the normal and the gray category image of
     * brandList.get(i). setupGallery appends to them and GalleryAdapter reads them.
     */
    private List<String> iconUrls = new ArrayList<>();
    private List<String> grayIconUrls = new ArrayList<>();

    private CoverDetailBottomItem newsSection, couponSection;

    private BrandInfo currentBrand;

    /**
     * These stay null until the first successful response. loadSelectedBrand clears them on each
     * brand switch so the previous brand's items are never rebuilt.
     */
    private List<NewsAndCoverDetail> newsList;
    private List<CouponDetail> couponList;
    private List<BrandInfo> brandList;
    /**
     * Store-name trees for every brand returned by storeNameCallback. buildStoreTree picks the
     * entry matching a brand id, so switching brands needs no new request.
     */
    private List<BrandStoreNameInfo> storeNameInfos = new ArrayList<>();
    /**
     * Store list of the current brand from storeListCallback. computeNearestDistance scans it for
     * the closest store.
     */
    private List<StoreInfo> stores = new ArrayList<>();

    private GoogleApiClient googleApiClient;
    private Location lastLocation;
    /**
     * Closest store found by computeNearestDistance. The store-card clicks open its detail page,
     * and showStorePicker preselects its position in the pickers.
     */
    private StoreInfo nearestStore;
    /**
     * Set once the store card has been filled, so later location callbacks skip the recomputation.
     * storeListCallback clears it whenever a new store list arrives, so the card follows brand
     * switches.
     */
    private boolean distanceShown = false;
    /**
     * False while a finger is down on the gallery; selection changes then schedule no brand load
     * until the finger lifts.
     */
    private boolean autoScrollEnabled = true;
    /**
     * Guards startTitleBlink so a second call does not post another chain of the blink runnable.
     */
    private boolean blinking = false;
    /**
     * Index into brandList of the brand the gallery currently points at; autoScrollRunnable loads
     * that brand.
     */
    private int nowBrandPosition = 0;//現在的品牌位置
    /**
     * Request tags; the callbacks' onRequestDone removes a tag, and updateWorkStatus dismisses the
     * progress dialog when the list is empty.
     */
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * Store-name tree of the current brand chosen by buildStoreTree, or a fresh empty instance
     * when no entry matched. updateSelectedStoreId and showStorePicker walk it with the picker
     * indices.
     */
    private BrandStoreNameInfo storeNameInfo;
    /**
     * Receives the ORDER button's action through invoke().
     */
    private BrandCallback brandActionHandler;

    /*設定選單*/
    private int cityIndex = 0;
    /**
     * With cityIndex these index distNames and storeNames; the pickers' change listeners and
     * confirm update them, and openStoreMenu resets all three to 0.
     */
    private int distIndex = 0;
    private int storeIndex = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_brand;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        brandActionHandler = new BrandCallbackImpl(this);
        setupToolbar();
        initView();
        loadBrandInfo();
        initTitleBlink();
        setupScrollListener();
        checkLocationPermission();

        setupFansGrid();
    }
    @Override
    protected void onResume() {
        super.onResume();
        sendGAScreenName(R.string.ga_brand);
        startTitleBlink();
        if( googleApiClient != null && !googleApiClient.isConnecting() ){
            googleApiClient.connect();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        stopTitleBlink();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTitleBlink();
    }


    /**
     * The brand-select button appears only when the list from BrandStorage holds two or more
     * brands. brandInfoCallback writes that list, but on this run setupToolbar executes before the
     * request returns, so it reads whatever an earlier load saved.
     */
    private void setupToolbar() {
        mToolbarTitle.setText(R.string.brand_title);

        if(BrandStorage.getBrandList(mContext) != null && BrandStorage.getBrandList(mContext).size() > 1){  //有兩個以上的品牌，就顯示品牌選單的按鈕
            mTxvRight.setVisibility(View.VISIBLE);
            mTxvRight.setText(R.string.brand_selectbrand);
            mTxvRight.setTextColor(getResources().getColor(R.color.light_blue));
        }

        isStatusBarTranslucent = true;
    }

    /**
     * The runnable schedules itself again every 500 ms, so the blink continues until
     * stopTitleBlink removes it from handler.
     */
    private void initTitleBlink() {
        handler = new Handler();
        titleBlinkRunnable = new Runnable() {
            @Override
            public void run() {
                mImgDown.setSelected(!mImgDown.isSelected());
                handler.postDelayed(titleBlinkRunnable, 500);
            }
        };
        handler.postDelayed(titleBlinkRunnable, 500);
    }

    /**
     * Builds one bottom-bar item per brand button that HotkeyConfigReader reports as visible, each
     * routed to onBrandButtonClicked. The more-service grid adapter is created only for a MORE
     * button with a non-empty service list; otherwise moreServiceAdapter stays null and the grid
     * is given no adapter.
     */
    private void initView(){
        FormAdapter adapter = new FormAdapter();
        List<Brand> buttons = new HotkeyConfigReader(mContext).getVisibleBrands(mContext);

        for (Brand brand : buttons) {
            BottomNavigationItem item = new BottomNavigationItem(BrandActivity.this);
            item.setIconDrawable(brand.getIcon(BrandActivity.this));
            item.setTitle(brand.getTitle(BrandActivity.this));
            item.setTitleColor(ContextCompat.getColor(mContext, R.color.white ));
            item.setClickListener(view -> onBrandButtonClicked(brand));
            adapter.addItem(item);
            if(brand.getButtonID() == MORE && !brand.getMore_service().isEmpty()) {
                moreServiceAdapter = new PopMoreServiceAdapter(BrandActivity.this, brand.getMoreServiceControlKey(BrandActivity.this));
                moreServiceAdapter.setOnServiceClickListener(serviceButton -> onBrandButtonClicked(serviceButton));
            }
        }

        mBottomBar.setAdapter(adapter);
        mMoreService.setAdapter(moreServiceAdapter);

    }
    /*判斷是否有權限，沒有權限就請求權限*/
    private void checkLocationPermission() {
        // If permission is already held, location services connect at once. Otherwise the system
        // dialog is shown, and onRequestPermissionsResult with ACCESS_LOCATION connects only if
        // permission is then present.
        Utility2.logString(TAG, "checkLocationPermission");

        if (!PermissionHelper.hasLocationPermission(mContext))
        {
            ActivityCompat.requestPermissions(mContext,
                    new String[] {Manifest.permission.ACCESS_FINE_LOCATION
                            , Manifest.permission.ACCESS_COARSE_LOCATION},
                    ACCESS_LOCATION);
        }
        else
        {
            connectGoogleApi();
        }
    }

    /**
     * Builds and connects the client only once. Later reconnects come from onResume, so repeated
     * grants cannot create a second client.
     */
    private void connectGoogleApi() {
        if( googleApiClient == null ){
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();

            googleApiClient.connect();
        }
    }

    private void setupScrollListener() {
        mScrollView.setSmoothScrollingEnabled(true);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // dy is positive when the content moves back toward the top. For example,
                // oldScrollY 300 and scrollY 200 give dy 100 and start the blink; moving down
                // gives a negative dy and hides the indicator until bindBrandContent shows it
                // again.
                int dy = (oldScrollY - scrollY);
                Utility2.logString(TAG, "dy:" + dy);

                // 往上捲動時開始閃圖示，否則停止並隱藏
                if (dy > 0) {
                    startTitleBlink();
                } else {
                    stopTitleBlink();
                    mImgDown.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The blinking flag keeps repeated calls, from onResume, scroll events or popup closing, from
     * stacking extra runnable chains.
     */
    private void startTitleBlink() {
        if (!blinking) {
            blinking = true;
            handler.post(titleBlinkRunnable);
        }
    }

    /**
     * The share popup and the main popup menu alternate: showing one hides the other, and hiding
     * the share popup brings the main menu back.
     */
    private void setSharePopupVisibility(int visibility){

        mPopShareMain.setVisibility(visibility);

        if(visibility == View.VISIBLE){
            mPopMenuMain.setVisibility(View.GONE);
        }else{
            mPopMenuMain.setVisibility(View.VISIBLE);
        }
    }

    private void bindBrandContent() {

        // A scaled height is set here only when the feature image has a positive width and height;
        // adjustFeatureImageHeight replaces it after the title layout is measured.
        if (currentBrand.getIcons().getFeature_image().getHeight() > 0 && currentBrand.getIcons().getFeature_image().getWidth() > 0) {
            mFeatureImage.getLayoutParams().height = Utility2.scaleScreenWidth(mContext, 640, 580);
        }

        // The spinner shows while the image loads. The image is INVISIBLE rather than GONE so it
        // keeps its space. Both load outcomes hide the spinner, fade the image in and dismiss the
        // dialog opened by loadSelectedBrand.
        mProgressLayout.setVisibility(View.VISIBLE);
        mFeatureImage.setVisibility(View.INVISIBLE);

        ImageLoader.loadBrandImage(mContext, mFeatureImage, currentBrand.getIcons().getFeature_image().getUrl(), new ImageLoader.ImageLoadCallback() {
            @Override
            public void onFailed() {
                mProgressLayout.setVisibility(View.GONE);
                mFeatureImage.setVisibility(View.VISIBLE);
                Utility2.fadeIn(mFeatureImage);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess() {
                mProgressLayout.setVisibility(View.GONE);
                mFeatureImage.setVisibility(View.VISIBLE);
                Utility2.fadeIn(mFeatureImage);
                dismissProgressDialog();
            }
        });

        mTxvTitle.setText(currentBrand.getName());
        mTxvSubTitle.setText(currentBrand.getSummary());

        Utility2.loadHtmlContent(mContext, mWebView, currentBrand.getContent());

        adjustFeatureImageHeight();

        // The scroll listener may have hidden the indicator, so each brand load shows it again and
        // scrolls to the top.
        mImgDown.setVisibility(View.VISIBLE);
        mScrollView.smoothScrollTo(0, 0);  //把滾動的位置移到畫面的最上方

    }

    /**
     * Called by both the news and coupon callbacks, so whichever response arrives rebuilds every
     * section whose list is present. Coupons are rebuilt only for logged-in members.
     */
    private void refreshSections(){
        if (newsList!=null) setupNewsSection();
        if (MemberPrefs.isLoggedIn(mContext)){
            if (couponList!=null){
                setupCouponSection();

            }
        }
    }

    /**
     * Builds a new adapter on every call, so the section always reflects the latest couponList.
     * loadSelectedBrand leaves the form GONE; it becomes visible only when there are coupons.
     */
    private void setupCouponSection() {
        FormAdapter couponAdapter = new FormAdapter();

        couponSection = new CoverDetailBottomItem(this, getString(R.string.cover_h_coupons), couponList);
        couponSection.setMoreClickListener(new CoverDetailBottomItem.MoreClickListener() {
            @Override
            public void onMoreClick() {
                sendGAClick(R.string.ga_brand, R.string.ga_category_brand, R.string.ga_action_brandlink, getString(R.string.ga_label_brandcoupon, currentBrand.getName()));
                CouponListActivity.launch(mContext, currentBrand.getId());
            }
        });

        // 點選優惠券的時候進入優惠券資訊頁
        couponSection.setItemClickListener(new CoverDetailBottomItem.ItemClickListener() {
            @Override
            public void onItemClick(String id) {
                sendGAClick(R.string.ga_brand, R.string.ga_category_brand, R.string.ga_action_brandlink, getString(R.string.ga_label_brandcoupon, currentBrand.getName()));
                CouponDetailActivity.launch(mContext, id);
            }
        });

        couponAdapter.addItem(couponSection);

        mFormCoupons.setAdapter(couponAdapter);
        if(!couponList.isEmpty()){
            mFormCoupons.setVisibility(View.VISIBLE);
        }


        // When the news/coupon feature flag reads "false" the section stays hidden, even if
        // coupons were returned.
        if (FunctionPrefs.getNewsCoupon(mContext).equals("false")) {
            mFormCoupons.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as setupCouponSection, for news. The "more" link opens the brand's news list,
     * and an item opens that news entry by id.
     */
    private void setupNewsSection() {
        FormAdapter newsAdapter = new FormAdapter();

        newsSection = new CoverDetailBottomItem(this, newsList, getString(R.string.cover_h_news));
        newsSection.setMoreClickListener(new CoverDetailBottomItem.MoreClickListener() {
            @Override
            public void onMoreClick() {
                sendGAClick(R.string.ga_brand, R.string.ga_category_brand, R.string.ga_action_brandlink, getString(R.string.ga_label_brandnews, currentBrand.getName()));
                NewsListActivity.launch(mContext, currentBrand.getId());
            }
        });

        // 點選消息的時候進入消息內容頁
        newsSection.setItemClickListener(new CoverDetailBottomItem.ItemClickListener() {
            @Override
            public void onItemClick(String id) {
                sendGAClick(R.string.ga_brand, R.string.ga_category_brand, R.string.ga_action_brandlink, getString(R.string.ga_label_brandnews, currentBrand.getName()));
                NewsDetailActivity.launch(mContext, id);
            }
        });

        newsAdapter.addItem(newsSection);

        mFormNews.setAdapter(newsAdapter);
        if(!newsList.isEmpty()){
            mFormNews.setVisibility(View.VISIBLE);
        }


        // When the same feature flag reads "false" the news section is hidden as well.
        if (FunctionPrefs.getNewsCoupon(mContext).equals("false")) {
            mFormNews.setVisibility(View.GONE);
        }
    }

    // 初始化粉絲專區選單
    private void setupFansGrid(){
        // Reuses the adapter on brand switches and only swaps its configs. Any exception,
        // including a null currentBrand during onCreate, is printed and leaves the grid as it was.
        try{
            if(shareAdapter!=null){
                shareAdapter.setConfigs(currentBrand.getFans_and_share());
            } else{
                shareAdapter = new PopWebAdapter(mContext, currentBrand.getFans_and_share());
                mGridView.setAdapter(shareAdapter);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    private void setupGallery(){
        try {
            // With a single brand there is no carousel, so that brand is loaded straight away.
            // With several brands, the brand is loaded later by autoScrollRunnable after the
            // gallery selection settles.
            if(brandList.size() == 1)
            {
                Utility2.logString(TAG,"mNowBrandPosition:"+nowBrandPosition);
                currentBrand =  brandList.get(nowBrandPosition);
                sendGAClick(R.string.ga_brand, R.string.ga_category_brand, R.string.ga_action_brand, getString(R.string.ga_label_brand, currentBrand.getName()));
                loadSelectedBrand();
            }
            else
            {
                // Icon URLs are appended in brandList order, so gallery index i maps to
                // brandList.get(i).
                for (BrandInfo brandInfo : brandList) {
                    iconUrls.add(brandInfo.getIcons().getCategory_image().getUrl());
                    grayIconUrls.add(brandInfo.getIcons().getCategory_image_gray().getUrl());
                }
                galleryAdapter = new GalleryAdapter(this, iconUrls, grayIconUrls);

                mGallery.setAdapter(galleryAdapter);
                int start = 0;
                // The selection starts at the middle of the adapter's count. onItemSelected maps
                // gallery positions back to a brand index with modulo iconUrls.size().
                start = mGallery.getCount() / 2;
                mGallery.setSelection(start);
                handler = new Handler();
                mGallery.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // A finger down pauses loading. On release, the pending load is replaced
                        // by one 500 ms later. Returning false lets the gallery still process the
                        // gesture itself.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                autoScrollEnabled = false;
                                break;
                            case MotionEvent.ACTION_UP:
                                autoScrollEnabled = true;

                                handler.removeCallbacks(autoScrollRunnable);
                                handler.postDelayed(autoScrollRunnable, 500);

                                break;
                        }
                        return false;
                    }
                });
                mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        Utility2.logString(TAG, "position:" + i);

                        // Positions at or beyond the icon count are reduced modulo that count; for
                        // example, with 3 brands position 7 gives brand 1. Positions below the
                        // count leave nowBrandPosition unchanged.
                        if (i >= iconUrls.size()) {
                            nowBrandPosition = (i % iconUrls.size());
                        }

                        galleryAdapter.setSelectedPosition(nowBrandPosition);

                        // While a finger is down no load is scheduled; the ACTION_UP branch above
                        // schedules it instead.
                        if (autoScrollEnabled) {
                            handler.removeCallbacks(autoScrollRunnable);
                            handler.postDelayed(autoScrollRunnable, 500);
                        }

                    }

                    @Override

                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }

                });
                // The arrow buttons move the selection by one, and onItemSelected then updates the
                // highlight and schedules the brand load.
                mBtnBrandLeftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGallery.setSelection(mGallery.getSelectedItemPosition() - 1);
                    }
                });
                mBtnBrandRightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGallery.setSelection(mGallery.getSelectedItemPosition() + 1);
                    }
                });
                // Created after the listeners that post it, which read the field only when they
                // fire. Each run sends a brand analytics event and reloads every section for the
                // brand.
                autoScrollRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Utility2.logString(TAG, "mNowBrandPosition:" + nowBrandPosition);

                        currentBrand = brandList.get(nowBrandPosition);
                        sendGAClick(R.string.ga_brand, R.string.ga_category_brand, R.string.ga_action_brand, getString(R.string.ga_label_brand, currentBrand.getName()));
                        loadSelectedBrand();
                    }
                };
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Closes the progress dialog only when no request tag is left in pendingRequests.
     */
    private void updateWorkStatus(){
        if( pendingRequests.isEmpty() ){
            dismissProgressDialog();
        }
    }

    private ResultCallback brandInfoCallback = new ResultCallback<BrandInfoResponse>() {

        @Override
        public void onRequestSuccess(BrandInfoResponse response) {
            if( !response.isEmpty() ){
                // The full response is saved before the entry matching the company id is removed,
                // so BrandStorage keeps every brand while this screen works on the rest.
                BrandStorage.saveBrandList(mContext, response.getData());
                brandList = response.getData();

                removeCurrentBrandFromList();
                // For example, a response with the company's own entry plus two brands leaves two,
                // which shows the brand bar. A response holding only the company's entry leaves
                // none, which shows the connect-error toast and finishes the activity.
                if(brandList.size() == 1)
                {
                    mBrandListBarLayout.setVisibility(View.GONE);
                    currentBrand = brandList.get(0);

                }else if(brandList.size() > 0){
                    mBrandListBarLayout.setVisibility(View.VISIBLE);
                    currentBrand = brandList.get(0);
                }else {
                    Toast.makeText(mContext, R.string.g_e_connect, Toast.LENGTH_SHORT).show();
                    finish();
                }

                setupBrandSelector(brandList);
                setupGallery();
                // The store-name request follows setupGallery, so in the single-brand path
                // currentBrand is already set when storeNameCallback rebuilds the tree.
                loadStoreNames();
            }
        }

        // Failures are ignored here; onRequestDone still runs and clears the request's tag.
        @Override
        public void onRequestFailure(boolean showHud, String code, String desc) {
        }

        @Override
        public void onRequestDone(String requestTag) {
            pendingRequests.remove(requestTag);
            updateWorkStatus();
        }
    };

    private ResultCallback storeListCallback = new ResultCallback<StoreListResponse>() {
        @Override
        public void onRequestSuccess(StoreListResponse response) {
            if( !response.isEmpty() ){
                stores = response.getData();

                // Only with GPS enabled is distanceShown reset and the card recomputed against the
                // new store list. With GPS off the card is left untouched.
                if( AndroidUtils.isGPSEnabled(mContext) ){
                    distanceShown = false;
                    showNearestStore();
                }
            }
        }

        @Override
        public void onRequestFailure(boolean showHud, String code, String desc) {
        }

        @Override
        public void onRequestDone(String requestTag) {
            pendingRequests.remove(requestTag);
            updateWorkStatus();
        }
    };

    //設置目前選到的品牌的資料
    private void loadSelectedBrand(){
        // Brand switches always pass through here. The content is rebound first. Then the previous
        // brand's news and coupons are hidden and cleared before new requests go out, so stale
        // items never show. buildStoreTree reuses the store names already held, and
        // storeNameCallback rebuilds again when fresh names arrive.
        showProgressDialog(); //顯示轉圈圖
        bindBrandContent();  // 更新品牌的圖片與內容

        mFormNews.setVisibility(View.GONE);
        if(newsList!=null) newsList.clear();
        loadNews();  // 最新消息

        mFormCoupons.setVisibility(View.GONE);
        if(couponList != null) couponList.clear();
        // 會員如果有登入的時候，會去更新優惠券
        if (MemberPrefs.isLoggedIn(mContext))
            loadCoupons();   // 點卷

        loadStores();
        buildStoreTree(currentBrand.getId());

        setupFansGrid();
        // Prefetches the share image so shareBrand can attach it at once. When the brand has no
        // share image, shareBitmap is reset, so a previous brand's image is not shared.
        if(!getFansShareImageUrl("share").equals("")){
            Glide.with(mContext)
                    .asBitmap()
                    .load(getFansShareImageUrl("share"))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(Drawable drawable) {
                        }
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            shareBitmap = resource;
                        }
                    });
        }else {
            shareBitmap = null;
        }
    }

    private String computeNearestDistance(List<StoreInfo> stores) {
        String nearestDistance;

        // Without a last location or any stores, the sentinel "NOT_FOUND" is returned, and
        // showNearestStore hides the card.
        if( lastLocation == null || stores.isEmpty() ){
            return "NOT_FOUND";
        }

        latitude = lastLocation.getLatitude();
        longitude = lastLocation.getLongitude();

        // A device coordinate of exactly 0 skips the scan and yields "0".
        if( latitude != 0 && longitude != 0  ){
            float shortestDistance[] = new float[1];

            for( StoreInfo store : stores ) {
                float distance[] = new float[1];
                Location.distanceBetween(latitude, longitude,
                        store.getLocation().getLatitude(), store.getLocation().getLongitude(), distance);
                Utility2.logString(TAG, "store: " + store.getStore_name() + ", distance:" + distance[0] + "m");

                // A shortest distance of 0 means no store has been recorded yet, so the first
                // store always takes the slot and later stores replace it only when closer.
                if( shortestDistance[0] == 0 || distance[0] < shortestDistance[0] ){
                    shortestDistance[0] = distance[0];
                    nearestStore = store;
                }
            }

            // Above 1000 m the result is kilometres rounded half-up to one decimal, for example
            // 2345.6 m gives 2.3 km. Otherwise it is whole metres via DecimalFormat("###"), for
            // example 850.4 m gives 850; exactly 1000 m stays in metres.
            if( shortestDistance[0] > 1000 ){
                nearestDistance = getString(R.string.storelist_distance_km,
                                String.valueOf(new BigDecimal(shortestDistance[0]/1000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue())
                );
            }else{
                nearestDistance = getString(R.string.storelist_distance_m,
                                new DecimalFormat("###").format( shortestDistance[0] )
                );
            }

        }else{
            nearestDistance = "0";
        }

        Utility2.logString(TAG, "mNearestDistance:" + nearestDistance);

        return nearestDistance;
    }

    /*顯示最近商店的地址*/
    private void showNearestStore(){
        // The card is filled only when permission is held, the client exists, a last location is
        // available, the card is not yet shown and a brand is loaded. getLastLocation can return
        // null, in which case nothing changes until the next call from onConnected or
        // storeListCallback.
        if (PermissionHelper.hasLocationPermission(mContext)) {
            if(googleApiClient != null){
                Utility2.logString(TAG, "setStoreAndDistanceView");
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

                if ((lastLocation != null) && !distanceShown && currentBrand != null ) {
                    nearestDistance = computeNearestDistance(stores);

                    // "NOT_FOUND" hides the card but leaves distanceShown false, so a later call
                    // can still fill it.
                    if( nearestDistance.equals("NOT_FOUND") ){
                        mTxvDistance.setVisibility(View.GONE);
                        mStoreLayout.setVisibility(View.GONE);
                    }else{
                        distanceShown = true;
                        mTxvStoreTitle.setText(getString(R.string.brand_store));
                        // 假如抓到距離,就顯示最小距離
                        mTxvDistance.setVisibility(View.VISIBLE);
                        mTxvDistance.setText(nearestDistance);
                        // Both the distance label and the whole store card open the nearest
                        // store's detail page, each with its own analytics label.
                        mTxvDistance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendGAClick(R.string.ga_brand, R.string.ga_category_brand, R.string.ga_action_brandlink, getString(R.string.ga_label_brandlabel, currentBrand.getName()));
                                StoreDetailActivity.launch(mContext, nearestStore.getId());
                            }
                        });

                        mStoreLayout.setVisibility(View.VISIBLE);
                        mTxvAddress.setText(nearestStore.getAddress());
                        mTxvPhone.setText(Utility2.formatPhoneNumber(mContext, nearestStore.getTel().getArea_code(), nearestStore.getTel().getNumber(), nearestStore.getTel().getExt() ));
                        mStoreLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendGAClick(R.string.ga_brand, R.string.ga_category_brand, R.string.ga_action_brandlink, getString(R.string.ga_label_brandstore, currentBrand.getName()));

                                StoreDetailActivity.launch(mContext, nearestStore.getId());
                            }
                        });
                    }

                    Utility2.logString(TAG, "mNearestDistance:" + nearestDistance);
                }
            }
        }
    }


    @Override
    public void onConnected(Bundle bundle) {
        Utility2.logString(TAG, "mGoogleApiClient onConnected");

        showNearestStore();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        if( connectionResult.getErrorCode() == ConnectionResult.SERVICE_MISSING ){
            Toast.makeText(this, R.string.google_play_service_missing, Toast.LENGTH_LONG).show();
        }

    }

    private void loadBrandInfo(){
        // The dialog opened here is dismissed by the feature-image callbacks or by
        // updateWorkStatus.
        showProgressDialog();
        ApiClient.getInstance().requestBrandInfo(new BrandInfoBody(), new CallbackSubscriber(mContext, brandInfoCallback));
    }

    // 取得分店
    private void loadStoreNames(){
        List<String> storeIdAry = new ArrayList<>();
        for( StoreInfo st: stores ){
            storeIdAry.add(st.getId());
        }

        // The request body is built with null, and storeNameCallback keeps every entry returned,
        // so buildStoreTree can pick any brand's tree on a switch without another request.
        ApiClient.getInstance().requestBrandStoreName(new BrandStoreNameBody(null), new CallbackSubscriber(mContext, storeNameCallback));
    }


    /**
     * Requests coupons filtered to the current brand only; couponCallback stores them and rebuilds
     * the sections.
     */
    private void loadCoupons() {
        List<String> brandIdAry = new ArrayList<>();
        brandIdAry.add(currentBrand.getId());

        ApiClient.getInstance().requestCouponList(new CouponListBody(brandIdAry, false, 0), new CallbackSubscriber(mContext, couponCallback));

    }

    /**
     * Requests news filtered to the current brand only; newsCallback stores them and rebuilds the
     * sections.
     */
    private void loadNews() {
        List<String> brandIdAry = new ArrayList<>();
        brandIdAry.add(currentBrand.getId());

        ApiClient.getInstance().requestNewsList(new NewsListBody(brandIdAry, false, 0), new CallbackSubscriber(mContext, newsCallback));
    }

    // 取得分店列表
    private void loadStores() {
        // Requests the current brand's stores; storeListCallback stores them and recomputes the
        // nearest store.
        List<String> brandIdAry = new ArrayList<>();
        brandIdAry.add(currentBrand.getId());

        ApiClient.getInstance().requestStoreList(new StoreListBody(brandIdAry, null, null, false), new CallbackSubscriber(mContext, storeListCallback));
    }

    /**
     * Removing the callback stops the chain; the indicator keeps whatever selected state it had
     * last.
     */
    private void stopTitleBlink() {
        blinking = false;
        handler.removeCallbacks(titleBlinkRunnable);
    }

    private ResultCallback couponCallback = new ResultCallback<CouponListResponse>() {
        @Override
        public void onRequestSuccess(CouponListResponse response) {
            // An empty response leaves couponList as loadSelectedBrand cleared it, so the coupon
            // section stays hidden.
            if( !response.isEmpty() ){
                couponList = response.getData();

                refreshSections();
            }
        }

        @Override
        public void onRequestFailure(boolean showHud, String code, String desc) {
            Utility2.showDialogIf(mContext, showHud, desc);
        }

        // Unlike the brand, store and news callbacks, this callback leaves pendingRequests
        // untouched.
        @Override
        public void onRequestDone(String requestTag) {
        }
    };


    private ResultCallback newsCallback = new ResultCallback<NewsListResponse>() {

        @Override
        public void onRequestSuccess(NewsListResponse response) {
            // An empty response leaves newsList cleared, so the news section stays hidden.
            if( !response.isEmpty() ){
                newsList = response.getData();

                refreshSections();
            }
        }

        @Override
        public void onRequestFailure(boolean showHud, String code, String desc) {
            Utility2.showDialogIf(mContext, showHud, desc);
        }

        @Override
        public void onRequestDone(String requestTag) {
            pendingRequests.remove(requestTag);
            updateWorkStatus();
        }

    };

    private ResultCallback storeNameCallback = new ResultCallback<BrandStoreNameResponse>() {
        @Override
        public void onRequestSuccess(BrandStoreNameResponse response) {
            if( !response.isEmpty() ){
                storeNameInfos = response.getData();
                // loadSelectedBrand may already have built the tree from older names, so it is
                // rebuilt for the current brand once the names arrive.
                buildStoreTree(currentBrand.getId());//變更設定資料
            }
        }

        @Override
        public void onRequestFailure(boolean showHud, String code, String desc) {
            Utility2.showDialogIf(mContext, showHud, desc);
        }

        @Override
        public void onRequestDone(String requestTag) {
        }
    };



    // 取得分店階層
    List<String> cityNames = new ArrayList<>(); // 縣市名稱
    /**
     * Maps each city title to its district list. Titles are the keys, so a later city with the
     * same title replaces the earlier mapping while cityNames keeps both entries.
     */
    Map<String, List<CategoryDetail>> subCategoryMap = new HashMap<String, List<CategoryDetail>>();
    List<CategoryDetail> currentSubCategories = new ArrayList<CategoryDetail>();
    List<CategoryDetail> currentSubSubCategories = new ArrayList<CategoryDetail>();
    /**
     * Fixed capacity of 100 per level. buildStoreTree swaps each used row for an exact-size array.
     * A district without stores keeps a 100-slot array of nulls, which the pickers detect by a
     * null at slot 0.
     */
    final String[][] distNames = new String[100][100];
    final String[][][] storeNames = new String[100][100][100];


    /**
     * Flattens the chosen brand's tree into picker data. For example, city A with district X
     * holding stores s1 and s2, and district Y without stores, gives txvLv1City {A}, distNames[0]
     * {X, Y}, storeNames[0][0] {s1, s2}, and storeNames[0][1] all nulls.
     */
    private void buildStoreTree(String brandId){
        Utility2.logString(TAG, "brandId:" + brandId);

        storeNameInfo = new BrandStoreNameInfo();

        for(BrandStoreNameInfo in: storeNameInfos){
            // Every entry is checked, so if several share the brand id, the last one wins.
            if(in.getBrand_id().equals(brandId)){ //找到對應品牌的分店資料
                storeNameInfo = in;
            }
        }

        // When no entry matched, storeNameInfo is the fresh instance created above, and nothing is
        // rebuilt.
        if(!storeNameInfo.getBrand_id().equals("")){//不是空的
            cityNames.clear();
            subCategoryMap.clear();

            List<CategoryDetail> allStoreName = storeNameInfo.getAllStoreName();

            for (int i = 0; i < allStoreName.size(); i++) {
                cityNames.add(allStoreName.get(i).getTitle());
                subCategoryMap.put(allStoreName.get(i).getTitle(), allStoreName.get(i).getSubCategory());
            }
            txvLv1City = cityNames.toArray(new String[cityNames.size()]);

            for (int i = 0; i < cityNames.size(); i++) {
                currentSubCategories = subCategoryMap.get(cityNames.get(i));
                List<String> cdNameList = new ArrayList<>();
                for (int j = 0; j < currentSubCategories.size(); j++) {
                    // 區域
                    cdNameList.add(currentSubCategories.get(j).getTitle());
                    // Each district first gets a fresh all-null slot array, so a district without
                    // stores reads null at slot 0. The pickers then hide the store wheel, and
                    // updateSelectedStoreId uses the district's own id.
                    storeNames[i][j] = new String[100];
                    // 如果有subcategory,則有店家列表
                    if (currentSubCategories.get(j).getSubCategory() != null) {
                        currentSubSubCategories = currentSubCategories.get(j).getSubCategory();
                        List<String> cdSubNameList = new ArrayList<>();
                        for (int k = 0; k < currentSubSubCategories.size(); k++) {
                            // 店家
                            cdSubNameList.add(currentSubSubCategories.get(k).getTitle());
                        }
                        if (!cdSubNameList.isEmpty())
                            storeNames[i][j] = cdSubNameList.toArray(new String[cdSubNameList.size()]);
                    }
                }
                // A city without districts gets a 100-slot placeholder row instead of an empty
                // array.
                if (!cdNameList.isEmpty())
                    distNames[i] = cdNameList.toArray(new String[cdNameList.size()]);
                else
                    distNames[i] = new String[100];
            }
        }else{
            Utility2.logString(TAG, "FOUND NO BRAND_ID!!!");
        }
    }

    /*開啟選單*/
    private void openStoreMenu() {
        // When the brand-menu flag reads "false" the pickers are skipped, and the first city,
        // district and store resolve the store id directly. Otherwise the picker sheet opens, or a
        // toast appears when the brand has no store tree. Any exception ends in a no-data toast.
        sendGAClick(R.string.ga_brand, R.string.ga_category_brand, R.string.ga_action_brandlink, getString(R.string.ga_label_brandmenu, currentBrand.getName()));

        cityIndex = 0;
        distIndex = 0;
        storeIndex = 0;

        try{
            if(FunctionPrefs.getBrandMenu(mContext).equals("false")) {
                buildStoreTree(currentBrand.getId());//變更設定資料

                cityIndex = 0;
                distIndex = 0;
                storeIndex = 0;

                // With all indices 0 this picks the first store of the first district of the first
                // city, or that district's own id when it has no stores.
                updateSelectedStoreId();
                StoreMenuListActivity.launch(mContext, selectedStoreId);
            }else{
                if(storeNameInfo.getBrand_id().equals("")){
                    Toast.makeText(this, "查無分店", Toast.LENGTH_SHORT).show();
                }else{//否則跳出選單
                    showStorePicker(true);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, "查無資料", Toast.LENGTH_SHORT).show();
        }
    }

    /*開啟導航*/
    private void openNavigation() {
        // Navigation needs the brand's coordinates to be non-zero. With GPS off, a dialog offers
        // the location settings screen. Otherwise a google.navigation URI, for example
        // "google.navigation:q=1.5,2.5", is sent to the Maps app only. If that app is missing,
        // startActivity throws, which is caught and shown as a toast.
        if(currentBrand != null &&
                currentBrand.getLocation().getLatitude() != 0.0 &&
                currentBrand.getLocation().getLongitude() != 0.0){

            if (!AndroidUtils.isGPSEnabled(mContext)) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.storelist_a_gps_msg)
                        .setPositiveButton(R.string.g_setting, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.g_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();

            }else{
                try{
                    sendGAClick(R.string.ga_brand, R.string.ga_category_brand, R.string.ga_action_brandmap, getString(R.string.ga_label_brandmap, currentBrand.getName()));

                    Uri myUrl = Uri.parse("google.navigation:q="+
                            currentBrand.getLocation().getLatitude()+
                            ","+
                            currentBrand.getLocation().getLongitude());

                    Intent showMap = new Intent(Intent.ACTION_VIEW, myUrl);
                    showMap.setPackage("com.google.android.apps.maps");
                    startActivity(showMap);
                }catch(Exception e){
                    Toast.makeText(this, R.string.g_nogmap, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }else{
            Toast.makeText(this, R.string.g_nodata, Toast.LENGTH_SHORT).show();
        }
    }

    /*開啟粉絲專區連結*/
    private void openFansShareLink(String keyName){
        // Opens the configured URL for the key only when a value exists. The popups are closed
        // either way.
        if( !getFansShareValue(keyName).equals("")){
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getFansShareValue(keyName))));
        }
        btnCloseService();
    }

    /**
     * Returns the value of the first fans-and-share entry whose key matches. A null value, no
     * match, or any exception such as a missing brand yields an empty string.
     */
    private String getFansShareValue(String keyName){
        try{
            for( ConfigInfoResponse.ConfigInfo in: currentBrand.getFans_and_share()) {
                if (in.key.equals(keyName)) {
                    return (in.value != null) ? in.value : "";
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        return "";
    }


    /*分享選單*/
    public void shareBrand() {
        // Shares the "share" entry's text. If that entry also has an image, the prefetched bitmap
        // is inserted into MediaStore and attached as a stream. Any exception while building the
        // intent falls through to the not-open toast, as does an empty share value.
        sendGAClick(R.string.ga_brand, R.string.ga_category_brand, R.string.ga_action_moreservice, getString(R.string.ga_label_moreshare, currentBrand.getName()));
        if( !getFansShareValue("share").equals("") ){

            try{
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                sharingIntent.putExtra(Intent.EXTRA_TEXT, getFansShareValue("share"));

                if( !getFansShareImageUrl("share").equals("") ){

                    // On versions below M hasStoragePermission is always true. So the else branch
                    // runs only on M and later without the permission: the request is sent, and
                    // onRequestPermissionsResult calls shareBrand again once it is granted.
                    if (hasStoragePermission() || !requestStoragePermission() ) {
                        sharingIntent.setType("image/*");

                        sharingIntent.putExtra(Intent.EXTRA_STREAM,
                                Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), shareBitmap, null, null)));
                    } else {
                        return;
                    }
                }

                startActivity(Intent.createChooser(sharingIntent, getString(R.string.g_share_method)));
                // Returning here after launching the chooser means the toast below appears only
                // for a missing share value or a failure.
                return;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        Toast.makeText(mContext, getString(R.string.brand_a_notopen), Toast.LENGTH_SHORT).show();

    }

    /**
     * Returns the image URL of the first entry with the key that carries an image, or an empty
     * string.
     */
    private String getFansShareImageUrl(String keyName){
        try{
            for(ConfigInfoResponse.ConfigInfo in: currentBrand.getFans_and_share()){
                if( in.key.equals(keyName) && in.image != null ){
                    return in.image.getUrl();
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        return "";
    }


    /**
     * The blink pauses while the more-service popup is shown and resumes when it closes.
     */
    private void setMoreServiceVisibility(int Visibility){

        if(Visibility == View.VISIBLE){
            stopTitleBlink();
        }else{
            startTitleBlink();
        }

        mMoreServiceLayout.setVisibility(Visibility);

    }

    /**
     * After the next layout pass, the feature image takes the screen height minus the quick-button
     * bar, the title, the app bar and the status bar, so together they fill the first screen. For
     * example, 2000 − 150 − 300 − 160 − 70 = 1320 px. The listener removes itself, so each call
     * adjusts the height once.
     */
    private void adjustFeatureImageHeight() {
        mTitleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new
                ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mTitleLayout.getViewTreeObserver().
                                removeGlobalOnLayoutListener(this);

                        final int newHeight = AndroidUtils.getScreenHeight(mContext)
                                                - mFastBtnLayout.getMeasuredHeight() // 快捷按鈕列的高度
                                                - mTitleLayout.getHeight()  // 標題區的高度
                                                - mAppBarLayout.getMeasuredHeight()   // 上方工具列的高度
                                                - MyApplication.getStatusBarHeight();

                        mFeatureImage.getLayoutParams().height = newHeight;

                    }
                });

    }



    /**
     * Drops the first brand whose id equals the company id. The loop stops right after removing
     * it, because removal shifts the indices of the later entries.
     */
    private void removeCurrentBrandFromList() {
        for (int i = 0; i < brandList.size(); i++) {
            BrandInfo brandInfo = brandList.get(i);
            if (brandInfo.getId().equals(ConfigPrefs.getCompanyId(mContext))) {
                brandList.remove(i);
                break;
            }

        }

    }

    //設定品牌選單
    private void setupBrandSelector(List<BrandInfo> mBrandList) {
        // The selector is set up only for two or more brands. The click listener is reattached on
        // every call, so it always sees the latest list.
        if( mBrandList.size() > 1 ){
            mBrandSelectLayout.setVisibility(View.VISIBLE);
            if(brandAdapter != null){
                brandAdapter.setBrands(mBrandList);
            }else{
                brandAdapter = new PopBrandAdapter(mContext, mBrandList);
                mBrandGridView.setAdapter(brandAdapter);
            }

            brandAdapter.setOnItemClickListener(new PopBrandAdapter.OnBrandItemClickListener() {
                @Override
                public void onItemClick(BrandInfo brand, int position) {
                    sendGAClick(R.string.ga_brand, R.string.ga_category_brand, R.string.ga_action_brand, getString(R.string.ga_label_brand, brand.getName()));

                    mBrandSelectLayout.setVisibility(View.GONE);

                    for (int i = 0; i < mBrandList.size(); i++) {
                        // Finds the smallest forward step that lands on the tapped brand, so the
                        // gallery keeps moving forward. For example, with 3 brands, current
                        // position 10 (brand 1) and tapped brand 0, step 2 gives position 12.
                        if ((mGallery.getSelectedItemPosition() + i) % mBrandList.size() == position){
                            mGallery.setSelection(mGallery.getSelectedItemPosition() + i);
                            // A step of 0 keeps the current selection, so no reload happens and no
                            // spinner is shown.
                            if (i != 0)
                                showProgressDialog(); //顯示轉圈圖
                            break;
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.txvRight)
    void txvRight(){
        mBrandSelectLayout.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.btnClosePopSelBrand)
    void btnClosePopSelBrand(){
        mBrandSelectLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.btnClosePopSelService,R.id.maskMoreService,R.id.maskView})
    void btnCloseService(){
        setMoreServiceVisibility(View.GONE);
        setSharePopupVisibility(View.GONE);
    }

    @OnClick(R.id.popBtnWeb)
    void popBtnWeb(){
        openFansShareLink("official_site");
    }

    @OnClick(R.id.popBtnFacebook)
    void popBtnFacebook(){
        openFansShareLink("facebook");
    }

    @OnClick(R.id.popBtnInstagram)
    void popBtnInstagram(){
        openFansShareLink("instagram");
    }

    @OnClick(R.id.popBtnLine)
    void popBtnLine(){
        openFansShareLink("line");
    }

    @OnClick(R.id.popBtnTwitter)
    void popBtnTwitter(){
        openFansShareLink("twitter");
    }

    @OnClick(R.id.btnBack)
    void btnBack(){
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes the share popup first, then the more-service popup, and only then leaves the
        // screen.
        if( mPopShareMain.getVisibility() == View.VISIBLE ){
            setSharePopupVisibility(View.GONE);
        } else if(mMoreServiceLayout.getVisibility() == View.VISIBLE){
            setMoreServiceVisibility(View.GONE);
        } else{
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // 在取得權限或取消權限的詢問框後的callback
        switch (requestCode)
        {
            case ACCESS_LOCATION:
                // The location case checks the granted state through PermissionHelper rather than
                // grantResults. A denial does nothing, so no client is built and the store card
                // never fills.
                if (PermissionHelper.hasLocationPermission(mContext))
                {
                    connectGoogleApi();
                }
                break;

            case ACCESS_WRITE_EXTERNAL_STORAGE:
                // The storage case retries shareBrand, which can now attach the image.
                if( grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Utility2.logString(TAG,"取得授權，可以執行動作了");
                    shareBrand();
                }
                break;

            case ACCESS_LOCATION_FOR_ATTRACTION:
                // The attraction case launches the map only when the first requested permission
                // was granted.
                if( grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED ){
                    AttractionActivity.launch(mContext, currentBrand.getId());
                }
                break;
        }
    }

    private void onBrandButtonClicked(Brand button) {

        // Dispatches on the button id; ids that match no case are ignored. Most actions need
        // currentBrand to be loaded.
        switch (button.getButtonID()) {
            case STORELIST:
                StoreListActivity.launch(mContext, currentBrand.getId());
                break;
            case MENU:
                openStoreMenu();
                break;
            case NAVIGATION:
                openNavigation();
                break;
            case SHARE_BRAND:
                shareBrand();
                break;
            case OFFICE_LINK:
                sendGAClick(R.string.ga_brand, R.string.ga_category_brand, R.string.ga_action_moreservice, getString(R.string.ga_label_morefans, currentBrand.getName()));

                // 沒有粉絲專區資料，或只有分享資料時不開啟選單
                boolean closeService = true;
                // The fans popup opens only when the brand has fans-and-share entries other than a
                // lone "share" entry. For example, [share] shows the toast, while [share,
                // facebook] opens the popup.
                if(!currentBrand.getFans_and_share().isEmpty()){

                    closeService = false;
                    for( ConfigInfoResponse.ConfigInfo in: currentBrand.getFans_and_share()) {
                        if(currentBrand.getFans_and_share().size() == 1 && in.key.equals("share")){
                            closeService = true;
                        }
                    }
                }

                if ( closeService ) {
                    Toast.makeText(mContext, getString(R.string.brand_a_notopen), Toast.LENGTH_SHORT).show();
                }else{
                    setMoreServiceVisibility(View.VISIBLE);
                    setSharePopupVisibility(View.VISIBLE);
                }
                break;
            case JOIN_INFO:
                setMoreServiceVisibility(View.GONE);
                JoinActivity.launch(mContext, currentBrand.getId());
                break;
            case CALL:
                sendGAClick(R.string.ga_brand, R.string.ga_category_brand, R.string.ga_action_brandcall, getString(R.string.ga_label_brandposition, currentBrand.getName()));
                Utility2.showDialogWithSubMessageAction(mContext, getString(R.string.g_hint) , getString(R.string.storedetail_a_phone_msg),
                        Utility2.formatPhoneNumber(mContext, currentBrand.getTel().getArea_code(), currentBrand.getTel().getNumber(), currentBrand.getTel().getExt() ));
                break;
            case COUNTER:
                CounterTypeListActivity.launch(mContext, currentBrand.getId());
                break;
            case ATTRACTION:
                sendGAClick(R.string.ga_brand, R.string.ga_category_brand, R.string.ga_action_brandAttraction, getString(R.string.ga_label_brandattraction, currentBrand.getName()));

                // Before M, permissions are granted at install, so the attraction map opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionHelper.hasLocationPermission(mContext)) {
                    ActivityCompat.requestPermissions(this, new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            ACCESS_LOCATION_FOR_ATTRACTION);
                }else{
                    AttractionActivity.launch(mContext, currentBrand.getId());
                }
                break;
            case TRAFFIC_WEB:
                sendGAClick(R.string.ga_brand, R.string.ga_category_brand, R.string.ga_action_trafficinfo, getString(R.string.ga_label_trafficinfo, currentBrand.getName()));
                sendGAScreenName(R.string.ga_trafficinfo);

                WebActivity.start(mContext, getString(R.string.brand_b_traffic), currentBrand.getTraffic_info_url());
                break;
            case ORDER:
                brandActionHandler.invoke();
                break;
            case NEWS:
                NewsListActivity.start(mContext);
                break;
            case COUPON:
                // Coupons open only for logged-in members; others are sent to login first.
                launchAfterLogin(CouponListActivity.class);
                break;
            case EDM:
                DmListActivity.launch(mContext, currentBrand.getId());
                break;
            case FANS_LINK:   // 粉絲專區鏈結
                openFansShareLink(button.getShare_info_key());
                break;

            case VOUCHER: //會員專屬憑證
                ARouter.getInstance().build(getString(R.string.router_voucher_activity_list)).navigation(mContext);
                break;

            case MORE:
                setMoreServiceVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A non-null store slot means the district has stores, so the id comes from the store level.
     * Otherwise the district itself is the selectable item. The indices must fit storeNameInfo's
     * tree, which buildStoreTree mirrors into these arrays.
     */
    private void updateSelectedStoreId() {
        if(storeNames[cityIndex][distIndex][storeIndex] != null){
            selectedStoreId = storeNameInfo.getAllStoreName().get(cityIndex).getSubCategory().get(distIndex).getSubCategory().get(storeIndex).getId();
            Utility2.logString("BrandActivity", "P txvLv1City:" + txvLv1City[cityIndex] + ", area:" + distNames[cityIndex][distIndex]+ ", store:" + storeNames[cityIndex][distIndex][storeIndex]+", Selected storeId:"+selectedStoreId);
        }else{
            selectedStoreId = storeNameInfo.getAllStoreName().get(cityIndex).getSubCategory().get(distIndex).getId();
            Utility2.logString("BrandActivity", "P txvLv1City:" + txvLv1City[cityIndex] + ", store:" + distNames[cityIndex][distIndex]+", Selected storeId:"+selectedStoreId);
        }
    }

    /**
     * City titles for the city picker; buildStoreTree replaces the initial 100-slot array with one
     * sized to the city count. Being static, it is shared by every instance of the activity.
     */
    private static String[] txvLv1City = new String[100];

    /*選擇店家的選單*/
    public class AvastFrameViewHolder {
        /**
         * Holder for the store selection sheet. ButterKnife binds its pickers from the inflated
         * view, and the holder is stored as that view's tag so showStorePicker reuses it.
         */
        @BindView(R.id.city_picker)
        NumberPicker cityPicker;
        @BindView(R.id.dist_picker)
        NumberPicker distPicker;
        @BindView(R.id.store_picker)
        NumberPicker storePicker;

        @BindView(R.id.contentTop)
        RelativeLayout contentTop;

        @BindView(R.id.txvSelectTitle)
        TextView txvSelectTitle;

        @BindView(R.id.btnSelectStoreCancel)
        TextView btnSelectStoreCancel;

        /**
         * Drives the slide in and out of the sheet; both cancel and confirm hide it.
         */
        private OutInAnimate animate;

        public AvastFrameViewHolder(View view, OutInAnimate animate) {
            this.animate = animate;
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.btnSelectStoreCancel)
        void cancel() {
            animate.hide();
        }

        @OnClick(R.id.btnSelectStoreConfirm)
        void confirm() {
            animate.hide();

            // The picker values become the shared indices and resolve the store id. Any failure,
            // such as an index outside the tree, is only logged, and the menu screen does not
            // open.
            try {
                cityIndex=cityPicker.getValue(); // 顯示在畫面中央的值
                distIndex=distPicker.getValue();
                storeIndex=storePicker.getValue();

                updateSelectedStoreId();
                StoreMenuListActivity.launch(mContext, selectedStoreId);
            } catch (Exception e) {
                Utility2.logString("BrandActivity", "error:" + e);
            }
        }
    }

    @Override
    protected void onStop() {
        // Disconnects location services while the screen is stopped; onResume reconnects them.
        if( googleApiClient != null && googleApiClient.isConnected() ){
            googleApiClient.disconnect();
        }
        super.onStop();
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, BrandActivity.class));
    }

    /**
     * 未登入會員,就跳轉到登入頁
     */
    protected void launchAfterLogin(Class mClass) {
        // The target class is recorded on MemberLoginActivity.mClass in both branches. Logged-in
        // members go straight to it, and others see LoginActivity.
        MemberLoginActivity.mClass=mClass;
        if (MemberPrefs.isLoggedIn(mContext)) {
            Intent intent = new Intent(mContext, mClass);
            mContext.startActivity(intent);
        } else {
            LoginActivity.start(mContext);
        }
    }


    /*選單內容*/
    public void showStorePicker(boolean isShow) {
        // The sheet view is found by id and reused through its tag holder; it is inflated only
        // when absent.
        View contentView = animateContainer.findViewById(R.id.avatar_content);
        OutInAnimate animate;

        if (contentView != null && contentView.getTag() != null) {
            AvastFrameViewHolder holder = (AvastFrameViewHolder) contentView.getTag();
            animate = holder.animate;

            bindStorePickers(holder);
        } else {
            contentView = getLayoutInflater().inflate(R.layout.view_brand_select_store, animateContainer, false);
            animate = new OutInAnimate(contentView,
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT),
                    animateContainer,
                    OutInAnimate.Condition.BOTTOM_HIDE,
                    MyApplication.animateConfiguration);
            contentView.setId(R.id.avatar_content);

            AvastFrameViewHolder holder = new AvastFrameViewHolder(contentView, animate);

            bindStorePickers(holder);
            contentView.setTag(holder);
        }

        if (isShow) {
            // The sheet opens with a 100 ms delay. The pickers are rebound, and the tree is then
            // searched for the nearest store so all three wheels start on it. If no nearest store
            // is known, the exception is logged and the wheels stay at their first entries.
            animate.openDelay(100);

            AvastFrameViewHolder holder = (AvastFrameViewHolder) contentView.getTag();
            bindStorePickers(holder); //更新picker內容

            try{
                for (int i = 0 ; i < storeNameInfo.getAllStoreName().size(); i++){
                    List<CategoryDetail> distList = storeNameInfo.getAllStoreName().get(i).getSubCategory();

                    for (int j = 0; j< distList.size(); j++){

                        if(distList.get(j).getSubCategory()!=null){
                            List<CategoryDetail> storeList = distList.get(j).getSubCategory();

                            for (int k = 0; k< storeList.size(); k++){
                                if (storeList.get(k).getId().equals(nearestStore.getId())){
                                    cityIndex = i;
                                    distIndex = j;
                                    storeIndex = k;

                                    /*縣市*/
                                    holder.cityPicker.setValue(cityIndex);
                                    /*區域*/
                                    holder.distPicker.setSaveFromParentEnabled(false);
                                    holder.distPicker.setSaveEnabled(true);
                                    holder.distPicker.setDisplayedValues(null);
                                    holder.distPicker.setMinValue(0);
                                    holder.distPicker.setMaxValue(distNames[cityIndex].length - 1);
                                    holder.distPicker.setDisplayedValues(distNames[cityIndex]);
                                    holder.distPicker.setValue(distIndex);
                                    holder.distPicker.setValue(distIndex);
                                    /*店家*/
                                    holder.storePicker.setSaveFromParentEnabled(false);
                                    holder.storePicker.setSaveEnabled(true);
                                    // The displayed labels are cleared before the range changes,
                                    // so the old array is never indexed with the new range. The
                                    // new labels are set once min and max match them.
                                    holder.storePicker.setDisplayedValues(null);
                                    holder.storePicker.setMinValue(0);
                                    holder.storePicker.setMaxValue(storeNames[cityIndex][distIndex].length - 1);
                                    holder.storePicker.setDisplayedValues(storeNames[cityIndex][distIndex]);
                                    holder.storePicker.setValue(storeIndex);
                                    holder.storePicker.setValue(storeIndex);
                                    break;
                                }
                            }
                        }else{
                            // A district without stores is itself the selectable item, so the
                            // match is made on the district id and only city and district are
                            // preset.
                            if(distList.get(j).getId().equals(nearestStore.getId())) {
                                cityIndex = i;
                                distIndex = j;

                                /*縣市*/
                                holder.cityPicker.setValue(cityIndex);
                                /*區域*/
                                holder.distPicker.setSaveFromParentEnabled(false);
                                holder.distPicker.setSaveEnabled(true);
                                holder.distPicker.setDisplayedValues(null);
                                holder.distPicker.setMinValue(0);
                                holder.distPicker.setMaxValue(distNames[cityIndex].length - 1);
                                holder.distPicker.setDisplayedValues(distNames[cityIndex]);
                                holder.distPicker.setValue(distIndex);
                                break;
                            }
                        }

                    }
                }

            }catch (Exception e){
                Utility2.logString("BrandActivity", "error:"+e);
            }

        } else {
            animate.hide();
        }
    }

    private void bindStorePickers(AvastFrameViewHolder holder) {
        // No data means nothing to bind, and the sheet keeps its previous wheels.
        if (txvLv1City.length == 0) return;
        try {

            holder.cityPicker.setSaveFromParentEnabled(false);
            holder.cityPicker.setSaveEnabled(true);
            holder.cityPicker.setDisplayedValues(null);
            holder.cityPicker.setMinValue(0);
            // The city wheel spans every city title and starts at 0; wrapping is off, so the ends
            // do not loop.
            holder.cityPicker.setMaxValue(txvLv1City.length - 1);
            holder.cityPicker.setDisplayedValues(txvLv1City);
            holder.cityPicker.setValue(0);
            holder.cityPicker.setWrapSelectorWheel(false);
            holder.cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    holder.distPicker.setSaveFromParentEnabled(false);
                    holder.distPicker.setSaveEnabled(true);
                    holder.distPicker.setDisplayedValues(null);
                    holder.distPicker.setMinValue(0);
                    // Changing the city rebinds the district wheel to that city's districts and
                    // resets it to the first one, since the old district index may not exist in
                    // the new city.
                    holder.distPicker.setMaxValue(distNames[newVal].length - 1);
                    holder.distPicker.setDisplayedValues(distNames[newVal]);
                    holder.distPicker.setValue(0);
                    holder.distPicker.setWrapSelectorWheel(false);
                    holder.distPicker.requestLayout();
                    cityIndex = newVal; // 顯示在畫面中央的值
                    distIndex = 0;      // 區域預設為0

                    // A null at slot 0 means the chosen district has no stores, so the store wheel
                    // is hidden and confirm resolves the district's own id.
                    holder.storePicker.setVisibility(storeNames[cityIndex][distIndex][0] != null ? View.VISIBLE : View.GONE);
                    if(storeNames[cityIndex][distIndex][0] != null) {
                        holder.storePicker.setSaveFromParentEnabled(false);
                        holder.storePicker.setSaveEnabled(true);
                        holder.storePicker.setDisplayedValues(null);
                        holder.storePicker.setMinValue(0);
                        holder.storePicker.setMaxValue(storeNames[cityIndex][distIndex].length - 1);
                        holder.storePicker.setDisplayedValues(storeNames[cityIndex][distIndex]);
                        holder.storePicker.setValue(0);
                        holder.storePicker.setWrapSelectorWheel(false);
                        holder.storePicker.requestLayout();
                        storeIndex = 0;
                    }
                }
            });

            // An empty district row hides the district wheel and skips the store setup below.
            if(distNames[cityIndex].length == 0){
                holder.distPicker.setVisibility(View.GONE);
                return;
            }else{
                holder.distPicker.setVisibility(View.VISIBLE);
                holder.distPicker.setSaveFromParentEnabled(false);
                holder.distPicker.setSaveEnabled(true);
                holder.distPicker.setDisplayedValues(null);
                holder.distPicker.setMinValue(0);
                holder.distPicker.setMaxValue(distNames[cityIndex].length - 1);
                holder.distPicker.setDisplayedValues(distNames[cityIndex]);
                holder.distPicker.setValue(distIndex);
                holder.distPicker.setWrapSelectorWheel(false);
                holder.distPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        // Changing the district resets the store wheel to that district's stores
                        // and selects the first one.
                        distIndex = newVal;
                        holder.storePicker.setVisibility(storeNames[cityIndex][newVal][0] != null ? View.VISIBLE : View.GONE);
                        if(storeNames[cityIndex][newVal][0] != null) {
                            holder.storePicker.setSaveFromParentEnabled(false);
                            holder.storePicker.setSaveEnabled(true);
                            holder.storePicker.setDisplayedValues(null);
                            holder.storePicker.setMinValue(0);
                            holder.storePicker.setMaxValue(storeNames[cityIndex][newVal].length - 1);
                            holder.storePicker.setDisplayedValues(storeNames[cityIndex][newVal]);
                            holder.storePicker.setValue(0);
                            holder.storePicker.setWrapSelectorWheel(false);
                            holder.storePicker.requestLayout();
                            storeIndex = 0;
                        }
                    }
                });
            }

            // The store wheel shows only when the current district has at least one store name.
            if(storeNames[cityIndex][distIndex].length == 0 || storeNames[cityIndex][distIndex][0] == null){
                holder.storePicker.setVisibility(View.GONE);
            }else {
                holder.storePicker.setVisibility(View.VISIBLE);
                holder.storePicker.setSaveFromParentEnabled(false);
                holder.storePicker.setSaveEnabled(true);
                holder.storePicker.setDisplayedValues(null);
                holder.storePicker.setMinValue(0);
                holder.storePicker.setMaxValue(storeNames[cityIndex][distIndex].length - 1);
                holder.storePicker.setDisplayedValues(storeNames[cityIndex][distIndex]);
                holder.storePicker.setValue(storeIndex);
                holder.storePicker.setWrapSelectorWheel(false);
                holder.storePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        storeIndex = newVal;
                    }
                });
            }
        }catch (Exception e){
            Utility2.logString("BrandActivity", "error:"+e);
        }
    }

    /**
     * Returns true when a runtime request was sent (M and later), and false on older versions,
     * where storage permission is granted at install.
     */
    private boolean requestStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, ACCESS_WRITE_EXTERNAL_STORAGE);

            return true;

        } else {

            return false;

        }

    }

    private boolean hasStoragePermission() {

        // Before M there is no runtime check, so the permission counts as held.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

    }
}
