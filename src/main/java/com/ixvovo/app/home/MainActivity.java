/*
 * Runs the home screen: a cover-story pager, a row of quick buttons, a bonus and coupon
 * information bar, and a two-level side drawer, all built at creation from the hotkey
 * configuration read by HotkeyConfigReader. Each quick button and drawer entry carries a hotkey id
 * string, and a string switch maps that id to an action; most actions start another activity, many
 * behind the login check in openActivity. Opening the drawer slides the first level in and pushes
 * the whole layout right. Choosing a level-one entry fills and slides in the second level, and
 * hideDrawers animates all three back. On resume, a logged-in user triggers coupon and bonus
 * requests whose callbacks fill the information bar and track outstanding work in pendingRequests,
 * while flags carry a member-card or game tap across the login screen.
 */
package com.ixvovo.app.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.google.android.gms.common.util.CollectionUtils;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.FunctionPrefs;
import com.ixvovo.app.MyApplication;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.brand.BrandActivity;
import com.ixvovo.app.brand.PopWebAdapter;
import com.ixvovo.app.brand.counter.CounterTypeListActivity;
import com.ixvovo.app.coupon.CouponListActivity;
import com.ixvovo.app.dm.DmListActivity;
import com.ixvovo.app.formItem.ViewPagerItem;
import com.ixvovo.app.game.play.GamePlayWebActivity;
import com.ixvovo.app.util.AppSettingsPrefs;
import com.ixvovo.app.util.CoverStoryCache;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.ReadStatePrefs;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.member.InviteCodeActivity;
import com.ixvovo.app.member.LoginActivity;
import com.ixvovo.app.member.MemberActivity;
import com.ixvovo.app.member.MemberLoginActivity;
import com.ixvovo.app.member.MemberProfileActivity;
import com.ixvovo.app.member.bonus.BonusActivity;
import com.ixvovo.app.member.cost.MemberCostHistoryActivity;
import com.ixvovo.app.member.coupon.MyCouponListActivity;
import com.ixvovo.app.member.invoice.InvoiceScanActivity;
import com.ixvovo.app.model.backend.NewsAndCoverDetail;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponSearchBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponSearchResponse;
import com.ixvovo.app.model.backend.home.LatestDateTimeResponse;
import com.ixvovo.app.model.backend.member.BonusSummaryInfo;
import com.ixvovo.app.model.backend.member.MemberBonusBody;
import com.ixvovo.app.model.backend.member.MemberBonusResponse;
import com.ixvovo.app.model.backend.news.NewsListResponse;
import com.ixvovo.app.model.backend.push.PushHistoryResponse;
import com.ixvovo.app.model.backend.system.HotkeyInfoResponse;
import com.ixvovo.app.model.local.ReadState;
import com.ixvovo.app.news.NewsListActivity;
import com.ixvovo.app.pointcard.PointCardListActivity;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.service.ServiceHomeActivity;
import com.ixvovo.app.service.SettingActivity;
import com.ixvovo.app.store.StoreListActivity;
import com.ixvovo.app.store.menu.StoreMenuListActivity;
import com.ixvovo.app.web.WebActivity;
import com.ixvovo.app.web.WebWithContentActivity;
import com.ixvovo.baseresource.helper.BaseSubscriptionReflectHelper;
import com.ixvovo.baseresource.helper.SubscriptionReflectHelper;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds on TeachActivity, from which (or from its ancestors) it takes mContext,
 * mTeachWholeLayout, the progress dialog, the analytics helpers and the member-card views it shows
 * and closes.
 */
public class MainActivity extends TeachActivity {

    /**
     * Tag passed to Utility2.logString by the triangle animation's position logging.
     */
    private static final String TAG = "MainAcy";
    public static final String IS_SHOW_WELCOME = "is_show_welcome";
    /**
     * Ids of level-one drawer entries, compared with a hotkey's id in createLevel1Button;
     * DRAWER_OPEN marks an entry that opens a second-level list instead of acting directly.
     */
    private static final String DRAWER_LV1_STORY = "0";
    private static final String DRAWER_LV1_MEMBER = "1";
    private static final String DRAWER_LV1_EVENT = "2";
    private static final String DRAWER_LV1_INFO = "3";
    private static final String DRAWER_LV1_SERVICE = "4";
    private static final String DRAWER_LV1_SHOP = "5";
    private static final String DRAWER_LV1_CHANGEPOINT = "6";//集點卡
    private static final String DRAWER_LV1_COUPONS = "7";
    private static final String DRAWER_LV1_MENU = "8";
    private static final String DRAWER_LV1_STORE = "9";
    private static final String DRAWER_LV1_BANK = "10";
    private static final String DRAWER_OPEN = "99";


    /**
     * Hotkey ids for the quick-button row and the second-level drawer. They are strings so they
     * can be matched in string switches against configured ids, which means they share one value
     * space with the DRAWER_LV1 ids: "9" is both DRAWER_LV1_STORE and BTN_MYCOUPON, and only the
     * builder that reads the id decides which meaning applies.
     */
    public static final String BTN_BRAND = "0";
    public static final String BTN_NEWS = "1"; //新訊
    public static final String BTN_COUPON = "2";  //今日好康
    public static final String BTN_ABOUTME = "3";//關於我們
    public static final String BTN_WEB = "4";//故事
    public static final String BTN_GAME = "5";//遊戲
    public static final String BTN_MEMBERCARD = "6";//會員卡
    public static final String BTN_POINTCARD = "7";//集點卡
    public static final String BTN_DETAIL = "8";//會員辦法 只抓連結
    public static final String BTN_MYCOUPON = "9";//我的優惠券
    public static final String BTN_STORE = "10";//店家資訊
    public static final String BTN_ROOM = "11";//訂房
    public static final String BTN_SHOP = "12";
    public static final String BTN_SERVICE = "13";  //服務中心
    public static final String BTN_SETTING = "14";  //設定
    public static final String BTN_BONUS = "15";  //我的紅利
    public static final String BTN_RECORD = "16";  //紅利集點紀錄
    public static final String BTN_LINK = "17";
    public static final String BTN_MEMBERPROFILE = "18";  //會員資料
    public static final String BTN_MENU = "19";
    public static final String BTN_BANK = "20";  //行動銀行
    public static final String BTN_EDM = "21";  //電子商報
    public static final String BTN_COUNTER = "22";  //會員點數櫃台
    public static final String BTN_MEMBERTERMS = "23";  //會員條款
    public static final String BTN_RESTAURANT_RESEVATION = "24";  //餐飲訂位
    public static final String BTN_FOOD = "25";
    public static final String BTN_INVOICE = "27";  //發票兌獎
    public static final String BTN_ONLINE_ORDER = "26";  //線上訂購
    public static final String BTN_ORDER_HISTORY = "28";  //訂單記錄
    public static final String BTN_RECIPE = "50";  //餐點食譜
    public static final String BTN_OUTWEB = "98";  //外部連結
    public static final String BTN_INVITE = "30";  //邀請碼
    public static final String BTN_VOUCHER = "31";  //Voucher
    public static final String BTN_MY_VOUCHER = "32";  //My Voucher
    public static final String BTN_MY_VOUCHER_ORDER = "33";  //Voucher Order History
    public static final String BTN_SUBSCRIPTION_ACTIVITY_LIST = "34";  //Subscription list activity
    public static final String BTN_SUBSCRIPTION = "51";  //訂閱服務

    /**
     * Set by handleGameClick when a logged-out user taps the game, then consumed by onResume,
     * which opens the game only if login has since succeeded. Because it is static it outlives
     * this activity instance, so a MainActivity recreated after login still sees it.
     */
    public static boolean sIsGameClick;

    /**
     * Second-level entries most recently shown, or the default taken from the first DRAWER_OPEN
     * entry that has sub-items. open_drawer_lv1 reopens them together with selectedLevel1Button
     * when the home-drawer setting is "true".
     */
    private List<HotkeyInfoResponse.HotkeyInfo> hotkeyList;
    @BindView(R.id.tv_information_bar_point)
    TextView tvInformationBarPoint;
    @BindView(R.id.toolbarWallet)
    TextView mToolbarWallet;
    @BindView(R.id.toolbarMySubscription)
    ImageView mToolbarMySubscription;
    @BindView(R.id.toolbarOrder)
    ImageView mToolbarOrder;
    @BindView(R.id.toolbarIcon)
    ImageView mToolbarIcon;
    /**
     * durationFor divides a distance by this value, so a slide of 800 px lasts one second and a
     * slide of 400 px lasts half a second.
     */
    private static final int SPEED = 800;// 抽屜動畫速度 (px/s)
    private List<NewsAndCoverDetail> coverStoryList;
    private ViewPagerItem coverStoryPager;
    /**
     * Cleared when the push history response arrives.
     */
    private boolean pushLoading;
    private RelativeLayout brandPopupView;
    /**
     * Level-one entry whose second level is showing, or the default entry set by
     * createLevel1Button; it stays null when no DRAWER_OPEN entry with sub-items exists, and
     * selectLevel1 then does nothing.
     */
    private TextView selectedLevel1Button;
    /**
     * Records that the member card was requested while logged out; onResume shows the card if
     * login succeeded and clears the flag either way.
     */
    private boolean pendingMemberCard = false;
    /**
     * Keeps showDrawerLevel2 from sliding the second level and the layout a second time while it
     * is already open; hideDrawers resets it.
     */
    private boolean drawerLevel2Open = false;
    /**
     * True from the start of hideDrawers until the whole-layout slide back finishes.
     */
    private boolean drawerAnimatingOut = false;
    private PopWebAdapter brandPopAdapter;
    /**
     * Drawer state read by the back key, the main-layout tap and the menu toggle; showDrawerLevel1
     * sets it and hideDrawers clears it, which also makes a second hideDrawers call a no-op.
     */
    public boolean drawerOpen = false;
    /**
     * Current translationY of the drawer triangle. animateTriangle measures from the on-screen
     * position, which already includes this offset, and adds it back to get the new absolute
     * translation.
     */
    private float triangleOffsetY = 0;
    /**
     * Created in onCreate before any button can be clicked; it handles the bank, order, voucher,
     * food, reservation and subscription-list actions.
     */
    private MenuActions menuActions;
    /**
     * Created by buildHotkeyButtons during onCreate, which happens before any response callback
     * can run; the callbacks and refreshFastButtons toggle the checked state of its items by
     * hotkey id.
     */
    private FastBtnAdapter fastBtnAdapter;
    private List<BrandInfo> brandList;

    @BindView(R.id.fast_btn_layout)
    LinearLayout mFastBtnLayout;
    /**
     * 廣告
     */
    @BindView(R.id.view_lakaffa_ad)
    FormView mLakaffaAd;
    private LakaffaHomeAd lakaffaHomeAd;
    @BindView(R.id.b_mypoint)
    LinearLayout btnMypoint;
    @BindView(R.id.b_mycoupon)
    LinearLayout btnMycoupon;
    @BindView(R.id.view_mypoint)
    TextView tvMypoint;
    @BindView(R.id.view_mycoupon)
    TextView tvMycoupon;
    @BindView(R.id.wholeLayout)
    RelativeLayout mWholeLayout;



    @BindView(R.id.styleThreeWebView)
    WebView mStyleThreeWebView;
    @BindView(R.id.webLoadingLayout)
    ProgressBar mWebLoadingLayout;


    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.b_member_card)
    ImageView mBtnMemberCard;
    @BindView(R.id.b_menu)
    TextView mBtnMenu;
    @BindView(R.id.page)
    TextView mPage;
    @BindView(R.id.totalPage)
    TextView mTotalPage;
    @BindView(R.id.pageLayout)
    LinearLayout mPageLayout;
    @BindView(R.id.form_view)
    FormView mCoverStory;

    /**
     * 集點/紅利
     */
    @BindView(R.id.information_bar)
    ConstraintLayout informationBar;
    /**
     * 我的優惠券
     */
    @BindView(R.id.tv_information_bar_coupon)
    TextView tvInformationBarCoupon;

    @BindView(R.id.view_main_lakaffa)
    ConstraintLayout mMainLakaffa;
    @BindView(R.id.member_bar)
    View memberBar;

    /**
     * 漢堡menu
     */
    @BindView(R.id.drawer_level_one)
    RelativeLayout mDrawerLevelOne;
    @BindView(R.id.b_drawer_menu)
    TextView mSidemenuBack;
    @BindView(R.id.drawer_triangle)
    ImageView mDrawerTriangle;

    /**
     * level2選單
     */
    @BindView(R.id.drawer_level_two)
    RelativeLayout mDrawerLevelTwo;
    @BindView(R.id.drawerLevelLayout)
    LinearLayout mDrawerLevelLayout;
    @BindView(R.id.drawerLevel2Layout)
    LinearLayout mDrawerLevel2Layout;


    /**
     * 品牌
     */
    @BindView(R.id.brandGridView)
    GridView mBrandGridView;
    @BindView(R.id.brandSelectLayout)
    RelativeLayout mBrandSelectLayout;

    /**
     * Toolbar
     */
    @BindView(R.id.toolbarLayout)
    RelativeLayout mToolbarLayout;
    @BindView(R.id.toolbarCard)
    TextView mToolbarCard;




    /**
     * Stores the server's unread push count and, when the stored count is positive, swaps the menu
     * button to its new-message icon and unchecks the BTN_ABOUTME quick button. An empty response
     * changes nothing.
     */
    private ResultCallback pushCallback = new ResultCallback<PushHistoryResponse>() {
        @Override
        public void onRequestSuccess(PushHistoryResponse response) {
            pushLoading = false;
            if (response.isEmpty()) {
                return;
            }

            int unReadCount = Utility2.parseIntSafe(response.getData().getNot_read_count());
            ReadStatePrefs.setPushHistory(mContext, unReadCount);
            // Reads the count back from preferences, so the decision follows the stored value
            // rather than the local variable.
            if (ReadStatePrefs.getPushHistory(mContext) > 0) {
                mBtnMenu.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.btn_nav_message_new, null));
                fastBtnAdapter.setItemChecked(BTN_ABOUTME, false);
                fastBtnAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onRequestDone(String requestName) {
            // Every callback's completion path: removes one entry matching the reported request
            // name and dismisses the progress dialog once no requests remain.
            pendingRequests.remove(requestName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showErrorMsg, String requestName, String errorMsg) {
        }
    };

    private BonusSummaryInfo mBonusSummaryInfo = new BonusSummaryInfo();
    /**
     * Requests still in flight, each recorded as its callback's class name when the request is
     * sent. ArrayList.remove drops only the first match, so if the same request is sent twice, two
     * completions are needed before updateWorkStatus sees the list empty.
     */
    private List<String> pendingRequests = new ArrayList<>();


    /**
     * Goes through openActivity, so a logged-out user is sent to login instead of the profile.
     */
    private void openMemberProfile() {
        Class clazz = MemberProfileActivity.class;
        openActivity(clazz);
    }

    /**
     * Passes the fetched news list to markNewsRead, which records any ids the current member has
     * not seen yet as unread.
     */
    private ResultCallback newsCallback = new ResultCallback<NewsListResponse>() {
        @Override
        public void onRequestSuccess(NewsListResponse response) {

            if (response.isEmpty()) {
                return;
            }

            List<NewsAndCoverDetail> data = response.getData();

            MainActivity.this.markNewsRead(data);
        }

        @Override
        public void onRequestDone(String requestName) {
            pendingRequests.remove(requestName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showErrorMsg, String requestName, String errorMsg) {
            Utility2.showDialogIf(mContext, showErrorMsg, errorMsg);
        }
    };

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity in the task,
     * so callers return to the home screen instead of stacking a new copy.
     */
    public static void startMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Adds an empty 125 dp tall row; fillDrawerLevel2 puts it first so the second-level buttons
     * start below it.
     */
    private void addSpacer(LinearLayout linearLayout) {
        LinearLayout spacer = new LinearLayout(mContext);
        spacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Utility2.dpToPx(125, mContext)));
        spacer.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(spacer);
    }

    /**
     * Converts a slide distance into milliseconds at SPEED px/s. The division is in float because
     * pixels is a float, so 300 px gives 300 / 800 * 1000 = 375 ms. A zero distance gives a
     * zero-length animation.
     */
    private long durationFor(float pixels) {
        return (long) (pixels / SPEED * 1000);
    }

    /**
     * Holds only the most recently started drawer animator. Each show or hide step reassigns it,
     * so the isRunning check in open_drawer_lv1 reflects the last slide started. Starting with an
     * unstarted animator lets that check pass before the drawer is first opened.
     */
    private ObjectAnimator drawerAnimator = new ObjectAnimator();

    /**
     * Moves the drawer triangle vertically so it points at the centre of the selected level-one
     * entry, using a 90 ms translationY animation from the previous offset.
     */
    private void animateTriangle(final TextView target, final ImageView mDrawerTriangle) {
        final int[] start = new int[2];
        mDrawerTriangle.getLocationOnScreen(start);

        Utility2.logString(TAG, "start:" + start[0] + "," + start[1]);

        final int[] end = new int[2];
        target.getLocationOnScreen(end);
        Utility2.logString(TAG, "target:" + end[0] + "," + end[1]);
        // Screen-space gap between the tops of the target and the triangle. Because
        // getLocationOnScreen includes the triangle's current translation, this gap is relative to
        // where the triangle is drawn now.
        int distance = end[1] - start[1];
        // A zero gap means the triangle is already level with the target, so nothing animates and
        // triangleOffsetY stays as it is.
        if (distance == 0) return;

        // Uses integer halves of the measured heights, minus a fixed 10 px. Example: triangle top
        // at 200, target top at 500, target height 100, triangle height 20, offset 0 gives 300 +
        // 50 - 10 - 10 + 0 = 330.
        float mDeltaY = distance + target.getMeasuredHeight() / 2 - mDrawerTriangle.getMeasuredHeight() / 2
                - 10 + triangleOffsetY;
        Utility2.logString(TAG, "mDeltaY:" + triangleOffsetY);
        Utility2.logString(TAG, "from " + triangleOffsetY + " to " + mDeltaY);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mDrawerTriangle, "translationY",
                triangleOffsetY, mDeltaY);

        objectAnimator.setDuration(90);
        objectAnimator.start();
        // Keeps the new absolute translation so the next move starts from where this one ends.
        triangleOffsetY = mDeltaY;
    }

    private void hideMenuButton() {
        mBtnMenu.setVisibility(View.GONE);
    }

    /**
     * Login-gated through openActivity, like the other openX helpers that pass a class.
     */
    private void openBonus() {
        Class clazz = BonusActivity.class;

        openActivity(clazz);

    }

    /**
     * Loads the cached cover stories. initView reloads the same cache when it builds the pager.
     */
    private void loadCoverStory() {
        coverStoryList = CoverStoryCache.getCoverStories(mContext);
    }

    /**
     * Selecting a level-one entry runs in this order: clear every highlight, slide level two in
     * (only the first time while the drawer is open), highlight the target, move the triangle to
     * it, rebuild the second-level buttons, then remember the selection for the next open. A null
     * target or list returns without changing anything.
     */
    private void selectLevel1(TextView target, List<HotkeyInfoResponse.HotkeyInfo> sub) {
        if (target == null || sub == null) return;


        clearDrawerSelection();

        showDrawerLevel2();
        target.setSelected(true);
        animateTriangle(target, mDrawerTriangle);
        fillDrawerLevel2(sub);
        selectedLevel1Button = target;
        hotkeyList = sub;
    }

    /**
     * Deselects every level-one child. Each child is wrapped separately, so one failure does not
     * stop the rest from being cleared.
     */
    private void clearDrawerSelection() {
        for (int i = 0; i < mDrawerLevelLayout.getChildCount(); i++) {
            try {
                mDrawerLevelLayout.getChildAt(i).setSelected(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void openMember() {
        sendGAClick(R.string.ga_home, R.string.ga_category_other,
                R.string.ga_action_homefast, R.string.ga_label_homefastmember);
        Class clazz = MemberActivity.class;
        openActivity(clazz);
    }

    private void prepareViews() {
    }

    private void refreshStatusBar() {
        adjustStatusBar();
    }

    /**
     * Inflates the brand-link popup once, without a parent, and attaches it to the activity's
     * content root so it overlays the whole screen. It starts hidden; the BTN_LINK second-level
     * item shows it, and its close button or the back key hides it again.
     */
    private void initBrandPopup() {
        try {
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.view_brand_select, null);
            GridView mGridView = (GridView) view.findViewById(R.id.brandGridView);
            TextView closeBrandPop = (TextView) view.findViewById(R.id.btnClosePopSelBrand);
            brandPopupView = (RelativeLayout) view;
            brandList = BrandStorage.getBrandList(mContext);
            closeBrandPop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    brandPopupView.setVisibility(View.GONE);
                }
            });
            // The grid shows only the first brand's fans-and-share entries. An empty brand list
            // throws here, and the catch block then keeps the already-assigned popup hidden.
            brandPopAdapter = new PopWebAdapter(mContext, brandList.get(0).getFans_and_share());
            mGridView.setAdapter(brandPopAdapter);

            ViewGroup rootView = (ViewGroup) MainActivity.this.findViewById(android.R.id.content);
            rootView.addView(view);
            brandPopupView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            brandPopupView.setVisibility(View.GONE);
        }
    }

    /**
     * On KitKat and later, makes the status bar translucent, so content draws beneath it. The
     * member-card and menu buttons are then pushed down by the status bar height plus 16 dp to
     * stay clear of it.
     */
    private void adjustStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            RelativeLayout.LayoutParams cardLayout = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            cardLayout.setMargins(0, MyApplication.getStatusBarHeight() + Utility2.dpToPx(16, mContext), Utility2.dpToPx(20, mContext), 0);
            cardLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mBtnMemberCard.setLayoutParams(cardLayout);

            RelativeLayout.LayoutParams sidemenuLayout = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            sidemenuLayout.setMargins(Utility2.dpToPx(20, mContext), MyApplication.getStatusBarHeight() + Utility2.dpToPx(16, mContext), 0, 0);

            mBtnMenu.setLayoutParams(sidemenuLayout);
        }
        // This flag is set on every API level, including those where the translucent flag was not
        // applied.
        isStatusBarTranslucent = true;
    }

    public void hidePageLayout() {
        mPageLayout.setVisibility(View.GONE);
    }

    public void setPageText(String pageText) {
        mPage.setText(pageText);
    }

    /**
     * Shared by the floating card button and the toolbar card. A logged-in user sees the card at
     * once; otherwise the login screen opens and pendingMemberCard lets onResume show the card
     * after a successful login.
     */
    @OnClick({R.id.b_member_card, R.id.toolbarCard})
    void b_member_card() {
        sendGAClick(R.string.ga_home, R.string.ga_category_member, R.string.ga_action_click, R.string.ga_label_membercard);
        // Stores MainActivity, not the card, as the class given to the login flow, unlike
        // openActivity, which stores its target class there.
        MemberLoginActivity.mClass = MainActivity.class;
        if (MemberPrefs.isLoggedIn(mContext)) {
            showMemberCard();
        } else {
            pendingMemberCard = true;
            LoginActivity.start(mContext);
        }
    }

    /**
     * buildHotkeyButtons must run before anything that uses fastBtnAdapter, and initBrandPopup
     * must run before any BTN_LINK item can show the popup; initView runs last to lay out the
     * screen.
     */
    public void initialize() {
        loadCoverStory();
        buildHotkeyButtons();
        initBrandPopup();
        initView();
    }

    /**
     * A tap on the main content closes an open drawer; while the drawer is closed the tap does
     * nothing.
     */
    @OnClick(R.id.main_layout)
    public void closeDrawerLayout() {
        if (drawerOpen) {
            hideDrawers();
        }
    }

    @OnClick(R.id.b_drawer_menu)
    void close_drawer() {
        hideDrawers();
    }

    public void showWholeLayout() {
        mWholeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Registers the request in pendingRequests before sending it, so the completion callback has
     * an entry to remove.
     */
    private void requestMemberBonus() {
        pendingRequests.add(bonusCallback.getClass().getName());
        MemberBonusBody memberBonusBody = new MemberBonusBody();
        ApiClient.getInstance().requestMemberBonus(memberBonusBody, new CallbackSubscriber(mContext, bonusCallback));
    }

    private void requestCouponCount() {
        pendingRequests.add(couponCallback.getClass().getName());
        // The coupon count shown in the information bar is the size of the list this search
        // returns.
        MyCouponSearchBody body = new MyCouponSearchBody(0, false);
        ApiClient.getInstance().requestMyCouponSearch(body,
                new CallbackSubscriber(mContext, couponCallback));
    }

    /**
     * Compares the server's latest game and news times with the stored ones. A newer server time
     * (comparison greater than 0) is stored, that section's home read flag is cleared, and its
     * quick button is unchecked. Equal or older times change nothing. refreshFastButtons then
     * recomputes the game state, which also treats a missing game URL as read.
     */
    private ResultCallback dateTimeCallback = new ResultCallback<LatestDateTimeResponse>() {
        @Override
        public void onRequestSuccess(LatestDateTimeResponse response) {

            if (response.isEmpty()) {
                return;
            }

            int gameCompare = Utility2.compareDateTime(response.getData().getGame(), ReadStatePrefs.getLatestGameTime(mContext));
            int newsCompare = Utility2.compareDateTime(response.getData().getNews(), ReadStatePrefs.getLatestNewsTime(mContext));

            boolean gameBoolean = gameCompare > 0;
            boolean newsBoolean = newsCompare > 0;

            if (gameBoolean) {
                ReadStatePrefs.setLatestGameTime(mContext, response.getData().getGame());
                ReadStatePrefs.setHomeGameRead(mContext, false);
                fastBtnAdapter.setItemChecked(BTN_GAME, false);
            }
            if (newsBoolean) {
                ReadStatePrefs.setLatestNewsTime(mContext, response.getData().getNews());
                ReadStatePrefs.setHomeNewsRead(mContext, false);
                fastBtnAdapter.setItemChecked(BTN_NEWS, false);
            }
            refreshFastButtons();
            fastBtnAdapter.notifyDataSetChanged();
        }

        @Override
        public void onRequestDone(String requestName) {
            pendingRequests.remove(requestName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showErrorMsg, String requestName, String errorMsg) {
        }
    };

    /**
     * Shown instead of the home layout on first launch; see showInitialLayout.
     */
    private void showTeachLayout() {
        mTeachWholeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The configuration's hotkey list feeds both the adapter and the quick-button row, and its
     * drawer list becomes the level-one entries.
     */
    private void buildHotkeyButtons() {
        HotkeyConfigReader reader = new HotkeyConfigReader(mContext);
        fastBtnAdapter = new FastBtnAdapter(mContext, reader.getHotkeyInfo());
        fillFastButtons(reader.getHotkeyInfo());
        addDrawerLevel1Items(reader.getDrawerInfo());
    }

    private ResultCallback couponCallback = new ResultCallback<MyCouponSearchResponse>() {
        @Override
        public void onRequestSuccess(MyCouponSearchResponse response) {
            if (response.isEmpty()) {
                return;
            }
            // The text is the number of coupons returned; for example, three items give "3"
            // formatted into home_b_mycoupon, replacing the "--" placeholder set in initView.
            tvInformationBarCoupon.setText(getString(R.string.home_b_mycoupon,String.valueOf(response.getData().size())));
        }

        @Override
        public void onRequestDone(String requestName) {
            pendingRequests.remove(requestName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showErrorMsg, String requestName, String errorMsg) {
        }
    };

    private ResultCallback bonusCallback = new ResultCallback<MemberBonusResponse>() {
        @Override
        public void onRequestSuccess(MemberBonusResponse response) {
            if (response.isEmpty()) {
                return;
            }
            // Replaces the "--" placeholder with the member's total points.
            tvInformationBarPoint.setText(getString(R.string.home_b_bonus, response.getData().getTotal_points()));

        }

        @Override
        public void onRequestDone(String requestName) {
            pendingRequests.remove(requestName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showErrorMsg, String requestName, String errorMsg) {
            Utility2.showDialogIf(mContext, showErrorMsg, errorMsg);
        }
    };

    /**
     * Recomputes only the game quick button's checked state and passes it to the adapter as a
     * one-entry map. It does nothing when the adapter does not exist yet.
     */
    public void refreshFastButtons() {
        Map<String, Boolean> itemCheckedMap = new HashMap<>();

        // 未配置遊戲網址時視為已讀；有網址則判斷實際是否已閱讀
        boolean isGameRead = TextUtils.isEmpty(ConfigPrefs.getGameUrl(mContext)) ? true: ReadStatePrefs.isHomeGameRead(mContext);
        itemCheckedMap.put(BTN_GAME, isGameRead);

        if (fastBtnAdapter != null) {
            fastBtnAdapter.setCheckedItems(itemCheckedMap);
        }
    }

    /**
     * Keeps, per member mobile number, a list of news ids with read flags, and adds any id from
     * this response that the member has no entry for as unread. Example: a stored list of [a, b]
     * and a response of [a, b, c] append c as unread and save. A response of [a] adds nothing and
     * saves nothing. Afterwards the news quick button is unchecked whatever happened.
     */
    private void markNewsRead(List<NewsAndCoverDetail> newsList) {
        List<ReadState> readStateList = ReadStatePrefs.getReadStatus(this);
        ReadState readState = null;
        for (ReadState temp : readStateList) {
            // Finds the current member's record by comparing its phone with the logged-in member's
            // mobile; the first match wins.
            if (temp.getPhone().equals(MemberPrefs.getMemberInfo(this).getMobile())) {
                readState = temp;
                break;
            }
        }

        // With an existing, non-empty list, only missing ids are appended. Otherwise the else
        // branch either creates a record or replaces an empty one.
        if (readState != null && !readState.getNewsList().isEmpty()) {

            List<ReadState.State> readStateTempArray = new ArrayList<>();

            List<String> allNewsList = new ArrayList<>();
            List<String> memberNewsList = new ArrayList<>();

            for (NewsAndCoverDetail news : newsList) {
                allNewsList.add(news.getId());
            }

            for (ReadState.State state : readState.getNewsList()) {
                memberNewsList.add(state.getId());
            }

            for (String allNews : allNewsList) {
                if (!memberNewsList.contains(allNews)) {
                    ReadState.State state = new ReadState.State();
                    state.setId(allNews);
                    state.setRead(false);
                    readStateTempArray.add(state);
                }
            }

            // The store is written only when at least one new id was found.
            if (!readStateTempArray.isEmpty()) {
                for (ReadState state : readStateList) {
                    if (state.getPhone().equals(MemberPrefs.getMemberInfo(this).getMobile())) {
                        state.getNewsList().addAll(readStateTempArray);
                        break;
                    }
                }

                ReadStatePrefs.setReadStatus(this, readStateList);
            }

        } else {
            // Every id in the response becomes an unread entry, because there is no earlier list
            // to compare against.
            List<ReadState.State> readStateTempArray = new ArrayList<>();

            for (NewsAndCoverDetail news : newsList) {
                ReadState.State state = new ReadState.State();
                state.setId(news.getId());
                state.setRead(false);
                readStateTempArray.add(state);
            }

            // An existing member record with an empty list gets the new list put in place of the
            // empty one; an empty response leaves it untouched and unsaved.
            if (readState != null) {

                if (!readStateTempArray.isEmpty()) {
                    for (ReadState state : readStateList) {
                        if (state.getPhone().equals(MemberPrefs.getMemberInfo(this).getMobile())) {
                            state.setNewsList(readStateTempArray);
                            break;
                        }
                    }

                    ReadStatePrefs.setReadStatus(this, readStateList);
                }
            } else {
                // With no record for this mobile, a new one is added and saved even when the
                // response list is empty.
                ReadState state = new ReadState();
                state.setPhone(MemberPrefs.getMemberInfo(this).getMobile());
                state.setNewsList(readStateTempArray);
                readStateList.add(state);
                ReadStatePrefs.setReadStatus(mContext, readStateList);
            }

        }

        if (fastBtnAdapter != null) {
            Map<String, Boolean> itemCheckedMap = new HashMap<>();
            itemCheckedMap.put(BTN_NEWS, false);
            fastBtnAdapter.setCheckedItems(itemCheckedMap);
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    private void showMenuButtons() {
        mBtnMenu.setVisibility(View.VISIBLE);
        mFastBtnLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Each resume clears static flags and highlights, restarts the cover-story auto scroll,
     * settles any action left pending across the login screen, and refreshes the bonus and coupon
     * figures for a logged-in member.
     */
    @Override
    protected void onResume() {
        super.onResume();

        sendGAScreenName(R.string.ga_home);

        refreshStatusBar();
        // Resets static state on MyCouponListActivity each time the home screen shows.
        MyCouponListActivity.modeUseCoupon = false;

        clearDrawerSelection();

        if (coverStoryPager != null) {
            coverStoryPager.startAutoScroll();
        }

        // Only one pending action is handled per resume: the member card is checked first, and its
        // flag is cleared whether or not login succeeded. A pending game tap is handled only when
        // no card request is pending, so it stays set until a later resume.
        if (MemberPrefs.isLoggedIn(mContext) && pendingMemberCard) {
            pendingMemberCard = false;
            showMemberCard();
        } else if (pendingMemberCard) {
            pendingMemberCard = false;
        } else if (MemberPrefs.isLoggedIn(mContext) && MainActivity.sIsGameClick) {
            MainActivity.sIsGameClick = false;
            openGame();
        } else if (MainActivity.sIsGameClick) {
            MainActivity.sIsGameClick = false;
        }
        // Sends both requests on every resume while logged in; each one adds an entry to
        // pendingRequests that its callback later removes.
        if (MemberPrefs.isLoggedIn(mContext)) {
            requestCouponCount();
            requestMemberBonus();
        }
    }

    /**
     * 開漢堡
     */
    @OnClick({R.id.b_menu, R.id.b_menu_icon, R.id.toolbarMenu})
    void open_drawer_lv1() {
        // Ignores taps while the last-started drawer slide is still running; otherwise the tap
        // toggles the drawer.
        if (drawerAnimator.isRunning()) return;
        if (drawerOpen) {
            hideDrawers();
        } else {
            sendGAClick(R.string.ga_home, R.string.ga_category_other,
                    R.string.ga_action_homefast, R.string.ga_label_homemenu);
            // Restores the normal menu icon, replacing the new-message icon set by pushCallback,
            // and records that the menu was opened.
            mBtnMenu.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.btn_home_sidemenu_n_n, null));
            AppSettingsPrefs.setMenuClicked(mContext, true);

            showDrawerLevel1();
            // With the home-drawer setting "true", the second level opens straight away with the
            // remembered entry; showDrawerLevel1 has already left two drawer widths of room for
            // it.
            if (FunctionPrefs.getHomeDrawer(mContext).equals("true")) {
                selectLevel1(selectedLevel1Button, hotkeyList);
            }
        }
    }

    /**
     * Clears a static flag on the coupon list before opening it through the login gate.
     */
    private void openMyCoupon() {
        MyCouponListActivity.isExchanged = false;
        openActivity(MyCouponListActivity.class);
    }


    /**
     * Opens without a login check, unlike the openActivity helpers.
     */
    private void openNews() {
        sendGAClick(R.string.ga_home, R.string.ga_category_other,
                R.string.ga_action_homefast, R.string.ga_label_homefastnews);
        NewsListActivity.start(mContext);
        hideDrawers();
    }


    private void openCoupons() {
        sendGAClick(R.string.ga_home, R.string.ga_category_other,
                R.string.ga_action_homefast, R.string.ga_label_homefastcoupon);
        Class clazz = CouponListActivity.class;
        openActivity(clazz);
    }

    private void openInviteCode() {
        Class clazz = InviteCodeActivity.class;
        openActivity(clazz);
    }

    private void openBrand() {
        sendGAClick(R.string.ga_home, R.string.ga_category_other,
                R.string.ga_action_homefast, R.string.ga_label_homefastbrand);
        BrandActivity.launch(mContext);
        hideDrawers();
    }

    /**
     * Opens the menu list for the store id saved in configuration.
     */
    private void openMenuList() {
        StoreMenuListActivity.launch(mContext, ConfigPrefs.getStoreId(mContext));
        hideDrawers();
    }

    /**
     * Closes both drawer levels and returns the layout to its resting place. Three animators start
     * together and drawerAnimator ends up holding the whole-layout one. Example with both levels
     * 300 px wide and the layout at 600: level one goes to -600 over 750 ms, level two goes from
     * 300 to -300 over durationFor(600) = 750 ms, and the layout goes from 600 to 0 over 750 ms.
     */
    public void hideDrawers() {
        if (!drawerOpen) return;

        drawerAnimatingOut = true;
        drawerLevel2Open = false;
        drawerOpen = false;
        showMenuButtons();
        clearDrawerSelection();
        // Level one slides to twice its width off-screen, farther than the -width it starts from
        // in showDrawerLevel1.
        float width = mDrawerLevelOne.getMeasuredWidth() * 2;
        long duration = durationFor(width);
        drawerAnimator = ObjectAnimator.ofFloat(mDrawerLevelOne, "translationX", 0, -width);
        drawerAnimator.setDuration(duration);
        drawerAnimator.start();

        float level2Width = mDrawerLevelTwo.getMeasuredWidth();
        long level2Duration = durationFor(mDrawerLevelOne.getMeasuredWidth() + level2Width);
        drawerAnimator = ObjectAnimator.ofFloat(mDrawerLevelTwo, "translationX", mDrawerLevelTwo.getTranslationX(), -level2Width);
        drawerAnimator.setDuration(level2Duration);
        drawerAnimator.start();

        // The duration comes from the layout's current offset, so a layout already at 0 gets a
        // zero-length animation.
        long wholeLayoutdur = durationFor(mWholeLayout.getTranslationX());
        drawerAnimator = ObjectAnimator.ofFloat(mWholeLayout, "translationX", mWholeLayout.getTranslationX(), 0);
        drawerAnimator.setDuration(wholeLayoutdur);
        drawerAnimator.start();

        // Attached only to the last animator, the whole-layout slide, so drawerAnimatingOut clears
        // when the layout is back in place.
        drawerAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                drawerAnimatingOut = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The login gate shared by most actions. It stores the target class in
     * MemberLoginActivity.mClass, starts the target directly if the user is logged in and
     * otherwise opens login, then closes the drawer in both cases.
     */
    protected void openActivity(Class clazz) {
        MemberLoginActivity.mClass = clazz;
        if (MemberPrefs.isLoggedIn(mContext)) {
            Intent intent = new Intent(mContext, clazz);
            mContext.startActivity(intent);
        } else {
            LoginActivity.start(mContext);
        }
        hideDrawers();
    }

    /**
     * Runs the same flow as the card button, then closes the drawer.
     */
    private void openMemberCardFlow() {
        b_member_card();
        hideDrawers();
    }

    /**
     * With no game URL configured, shows a no-game message instead of launching.
     */
    private void openGame() {
        if (TextUtils.isEmpty(ConfigPrefs.getGameUrl(mContext))) {
            Utility2.createDialogWithMessage(
                    mContext, getString(R.string.gamelist_a_nogame));
        } else {
            GamePlayWebActivity.launchGame(mContext);
        }
    }

    /**
     * Opens the game when the user is logged in; otherwise sets sIsGameClick so onResume can open
     * it once login succeeds.
     */
    private void handleGameClick() {
        MemberLoginActivity.mClass = MainActivity.class;
        if (MemberPrefs.isLoggedIn(mContext)) {
            openGame();
        } else {
            sIsGameClick = true;
            LoginActivity.start(mContext);
        }
        hideDrawers();
    }

    private void openCounterList() {
        CounterTypeListActivity.start(mContext);
        hideDrawers();
    }

    /**
     * close_drawer simply calls hideDrawers.
     */
    private void openRecipe() {
        WebActivity.start(mContext, getString(R.string.home_b_recipe),
                ConfigPrefs.getHomeRecipeUrl(mContext));
        close_drawer();
    }

    private void openDmList() {
        DmListActivity.start(mContext);
        hideDrawers();
    }

    /**
     * The second hideDrawers returns at once, because openActivity has already cleared drawerOpen.
     */
    private void openInvoice() {
        Class clazz = InvoiceScanActivity.class;
        openActivity(clazz);
        hideDrawers();
    }

    private void openStore() {
        StoreListActivity.open(mContext);
        hideDrawers();
    }

    private void openCostHistory() {
        Class clazz = MemberCostHistoryActivity.class;
        openActivity(clazz);
    }

    private void openServiceHome() {
        ServiceHomeActivity.start(mContext);
        hideDrawers();
    }

    private void openSettings() {
        SettingActivity.start(mContext);
        hideDrawers();
    }

    /**
     * Opens the subscription page through the reflection helper and shows the progress dialog from
     * the helper's onStart until its onFinish.
     */
    private void openMySubscription() {
        SubscriptionReflectHelper.getInstance().openMySubscriptionPage(this, new BaseSubscriptionReflectHelper.LoadListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Does not touch the drawer; the level-one shop entry hides it itself after this call.
     */
    private void openShopWeb() {
        WebActivity.start(mContext, getString(R.string.home_b_shop),
                ConfigPrefs.getHomeShopUrl(mContext));
    }

    /**
     * Looks up a URL under the given configuration key and hands it to any app that can view it.
     * An empty value or a failed lookup shows a toast and leaves the drawer open.
     */
    private void openConfigLink(String name) {
        String url;
        try {
            url = ConfigPrefs.getConfigValue(mContext, name);
            if (url.equals("")) {
                Toast.makeText(this, R.string.g_noopen, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.g_noopen, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
        hideDrawers();
    }

    /**
     * Back closes the topmost layer first, in this order: member card, drawer, brand popup, then
     * history in the story web view. Only when none of these apply does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (memberCardLayout != null && memberCardLayout.getVisibility() == View.VISIBLE) {
            closeMemberCard();
        } else if (drawerOpen) {
            hideDrawers();
        } else if (brandPopupView != null && brandPopupView.getVisibility() == View.VISIBLE) {
            brandPopupView.setVisibility(View.GONE);
        } else if (mStyleThreeWebView.canGoBack()) {
            mStyleThreeWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Dismisses the progress dialog once every registered request has completed; while any remain,
     * it leaves the dialog alone.
     */
    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    /**
     * Rebuilds the quick-button row from scratch, one equal-width button per configured hotkey in
     * configuration order.
     */
    private void fillFastButtons(List<HotkeyInfoResponse.HotkeyInfo> mHotkeyInfo) {
        if (mFastBtnLayout != null) {
            mFastBtnLayout.removeAllViews();
        }
        for (HotkeyInfoResponse.HotkeyInfo hotkeyInfo : mHotkeyInfo) {
            mFastBtnLayout.addView(createFastButton(hotkeyInfo));
        }
    }

    /**
     * Adds one level-one entry per drawer item. The first item whose sub-list is non-empty is
     * flagged as first and becomes the default selection. Each item's getSub() must return a list,
     * since isEmpty is called on it.
     */
    private void addDrawerLevel1Items(List<HotkeyInfoResponse.HotkeyInfo> mDrawerInfo) {
        int previousLevelOneIndex = -1;
        // A layout that already holds more than two children is treated as populated, which
        // prevents entries from being added twice.
        if (mDrawerLevelLayout.getChildCount() > 2) {
            return;
        }
        for (int i = 0; i < mDrawerInfo.size(); i++) {
            if (!mDrawerInfo.get(i).getSub().isEmpty() && previousLevelOneIndex == -1) {
                mDrawerLevelLayout.addView(createLevel1Button(true, mDrawerInfo.get(i)));
                previousLevelOneIndex = i;
            } else {
                mDrawerLevelLayout.addView(createLevel1Button(false, mDrawerInfo.get(i)));
            }
        }
    }

    /**
     * Builds one quick button whose label and top icon are looked up by resource name from the
     * hotkey. A name with no matching resource gives identifier 0, and the lookup then throws
     * Resources.NotFoundException.
     */
    private Button createFastButton(HotkeyInfoResponse.HotkeyInfo hotkeyInfo) {
        final String hotkey_id = hotkeyInfo.getHotkey_id();
        final String name = mContext.getResources().getString(mContext.getResources().getIdentifier(hotkeyInfo.getTitle(), "string", mContext.getPackageName()));
        final Drawable img = mContext.getResources().getDrawable(mContext.getResources().getIdentifier(hotkeyInfo.getFeature_image_icon_name(), "mipmap", mContext.getPackageName()));
        Button button = new Button(mContext);
        button.setAllCaps(false);
        button.setText(name);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.smaller_text));
        button.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.gone, null));
        button.setTextColor(getResources().getColor(R.color.home_fast_btn));
        // Zero width with weight 1 makes every button in the row take an equal share of the width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        button.setLayoutParams(params);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids not listed here reach default and do nothing, so a configured id outside
                // these cases gives a button that does nothing when tapped.
                switch (hotkey_id) {
                    case BTN_BRAND:
                        openBrand();
                        break;
                    case BTN_NEWS:
                        openNews();
                        break;
                    case BTN_COUPON:
                        openCoupons();
                        break;
                    case BTN_ABOUTME:
                        openMember();
                        break;
                    case BTN_MYCOUPON:
                        openMyCoupon();
                        break;
                    case BTN_WEB:
                        // Shows the story web view over the home content and loads the configured
                        // story URL, or the fixed fallback URL when none is set; the back key then
                        // steps through its history.
                        mStyleThreeWebView.setVisibility(View.VISIBLE);
                        if (!ConfigPrefs.getHomeStoryUrl(mContext).equals("")) {
                            final String url = "Url:" + ConfigPrefs.getHomeStoryUrl(mContext);
                            mStyleThreeWebView.loadUrl(ConfigPrefs.getHomeStoryUrl(mContext));
                        } else {
                            mStyleThreeWebView.loadUrl("http://stories.example/appindex.php");
                        }
                        break;
                    case BTN_GAME:
                        handleGameClick();
                        break;
                    case BTN_BANK:
                        menuActions.openBank();
                        break;
                    case BTN_EDM:
                        openDmList();
                        break;
                    case BTN_COUNTER:
                        openCounterList();
                        break;
                    case BTN_INVITE:
                        openInviteCode();
                        break;
                    case BTN_STORE:
                        openStore();
                        break;
                    case BTN_ONLINE_ORDER:
                        menuActions.openOnlineOrder();
                        break;
                    case BTN_SHOP:
                        openShopWeb();
                        break;
                    case BTN_SUBSCRIPTION:
                        openMySubscription();
                        break;
                    default:
                        break;
                }
            }
        });

        return button;
    }

    /**
     * Builds one level-one drawer entry: a 100 dp tall centred label with its icon above. The
     * hotkey id decides the icon and the click action, and an id with no case gives an entry with
     * text but no action.
     */
    private TextView createLevel1Button(boolean isFirst, final HotkeyInfoResponse.HotkeyInfo hotkeyInfo) {
        final String name = mContext.getResources().getString(mContext.getResources().getIdentifier(hotkeyInfo.getTitle(), "string", mContext.getPackageName()));
        final String hotkey_id = hotkeyInfo.getHotkey_id();
        final List<HotkeyInfoResponse.HotkeyInfo> sub_list = hotkeyInfo.getSub();

        final TextView item = new TextView(mContext);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, Utility2.dpToPx(24, mContext),
                0, Utility2.dpToPx(24, mContext));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Utility2.dpToPx(100, mContext));
        item.setLayoutParams(params);
        item.setText(name);
        item.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.smaller_text));
        item.setTextColor(getResources().getColor(R.color.drawer_menu_lv1_text));

        switch (hotkey_id) {
            case DRAWER_LV1_EVENT:
                // An empty configured title falls back to a built-in string; the same pattern
                // repeats in each case below.
                if (name.equals("")) {
                    item.setText(getString(R.string.home_b_news));
                }
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNews();
                    }
                });
                item.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.btn_sidemenu_pop_n), null, null);
                break;
            case DRAWER_LV1_STORY:
                if (name.equals("")) {
                    item.setText(getString(R.string.home_b_web));
                }
                item.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.btn_drawer_story_style, null), null, null);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mStyleThreeWebView.setVisibility(View.VISIBLE);
                        if (!ConfigPrefs.getHomeStoryUrl(mContext).equals("")) {
                            mStyleThreeWebView.loadUrl(ConfigPrefs.getHomeStoryUrl(mContext));
                        } else {
                            mStyleThreeWebView.loadUrl("http://stories.example/appindex.php");
                        }
                        hideDrawers();
                    }
                });
                break;
            case DRAWER_LV1_MENU:
                if (name.equals("")) {
                    item.setText(getString(R.string.home_b_menu));
                }
                item.setCompoundDrawablesWithIntrinsicBounds(null,
                        ResourcesCompat.getDrawable(getResources(), R.mipmap.btn_sidemenu_productmenu_n,
                                null), null, null);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMenuList();
                    }
                });
                break;
            case DRAWER_LV1_SHOP:
                if (name.equals("")) {
                    item.setText(getString(R.string.home_b_shop));
                }
                item.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.btn_sidemenu_shop_n_n), null, null);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openShopWeb();
                        MainActivity.this.hideDrawers();
                    }
                });
                break;
            case DRAWER_LV1_STORE:
                if (name.equals("")) {
                    item.setText(getString(R.string.home_b_store));
                }
                item.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.btn_sidemenu_store_n_n, null), null, null);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openStore();
                    }
                });
                break;
            case DRAWER_LV1_COUPONS:
                if (name.equals("")) {
                    item.setText(getString(R.string.home_b_mycoupon));
                }
                item.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.btn_sidemenu_wallet_n_n, null), null, null);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMyCoupon();
                    }
                });
                break;
            // Level-one ids are compared with BTN constants as well as DRAWER_LV1 ones, so ids 26,
            // 31, 32 and 33 act directly from the first level.
            case BTN_ONLINE_ORDER:
                if (name.equals("")) {
                    item.setText(getString(R.string.home_b_onlineorder));
                }
                item.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext,
                        getResources().getIdentifier(hotkeyInfo.getFeature_image_icon_name(), "mipmap", mContext.getPackageName())), null, null);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuActions.openOnlineOrder();
                    }
                });
                break;
            case BTN_VOUCHER:
                if (name.equals("")) {
                    item.setText(getString(R.string.sidemenu_voucheractivity));
                }
                item.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext,
                        getResources().getIdentifier(hotkeyInfo.getFeature_image_icon_name(), "mipmap", mContext.getPackageName())), null, null);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuActions.openVoucher();
                    }
                });
                break;
            case BTN_MY_VOUCHER:
                if (name.equals("")) {
                    item.setText(getString(R.string.sidemenu_myvoucher));
                }
                item.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext,
                        getResources().getIdentifier(hotkeyInfo.getFeature_image_icon_name(), "mipmap", mContext.getPackageName())), null, null);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuActions.openMyVoucher();
                    }
                });
                break;
            case BTN_MY_VOUCHER_ORDER:
                if (name.equals("")) {
                    item.setText(getString(R.string.sidemenu_voucherorderhistory));
                }
                item.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext,
                        getResources().getIdentifier(hotkeyInfo.getFeature_image_icon_name(), "mipmap", mContext.getPackageName())), null, null);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuActions.openVoucherOrderHistory();
                    }
                });
                break;
            // Entries that open a second level use a state-list icon, so the selected icon shows
            // while selectLevel1 has marked the entry selected.
            case DRAWER_OPEN:
                String memberTitle = getResources().getString(R.string.home_b_member);
                String acyivityTitle = getResources().getString(R.string.home_b_activity);
                StateListDrawable sld = new StateListDrawable();
                Drawable selected = ContextCompat.getDrawable(mContext,
                        getResources().getIdentifier(hotkeyInfo.getSelected_feature_image_icon_name(), "mipmap", mContext.getPackageName())),
                        normal = ContextCompat.getDrawable(mContext,
                                getResources().getIdentifier(hotkeyInfo.getFeature_image_icon_name(), "mipmap", mContext.getPackageName()));
                // State lists use the first state that matches, so the selected state must be
                // added before the empty catch-all state.
                sld.addState(new int[] {android.R.attr.state_selected}, selected);
                sld.addState(new int[] {},
                        normal);
                item.setCompoundDrawablesWithIntrinsicBounds(null,
                        sld, null, null);
                // The first such entry with sub-items becomes the default for the next open. A
                // later entry whose title equals the activity title is hidden when both game and
                // point card are switched off, the two kinds createLevel2Button drops in that
                // case.
                if (isFirst) {
                    selectedLevel1Button = item;
                    hotkeyList = sub_list;
                } else {
                    if (name.equals(acyivityTitle)) {
                        if (FunctionPrefs.getGame(mContext).equals("false") && FunctionPrefs.getPointCard(mContext).equals("false")) {
                            item.setVisibility(View.GONE);
                        }
                    }
                }
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectLevel1(item, sub_list);
                    }
                });
                break;
            default:
                break;
        }
        return item;
    }

    /**
     * Replaces the second level with a spacer and one button per entry. A null or empty list
     * returns before removing anything, so the previous buttons stay. Entries for which
     * createLevel2Button returns null are skipped.
     */
    private void fillDrawerLevel2(final List<HotkeyInfoResponse.HotkeyInfo> hotlist) {
        if (hotlist == null || hotlist.isEmpty()) return;
        mDrawerLevel2Layout.removeAllViews();
        addSpacer(mDrawerLevel2Layout);
        for (HotkeyInfoResponse.HotkeyInfo hotkeyInfo : hotlist) {
            Button btn = createLevel2Button(hotkeyInfo);
            if (btn == null) continue;
            mDrawerLevel2Layout.addView(btn);
        }
    }

    /**
     * Builds one second-level button, styled like a level-one entry, or returns null for a game or
     * point-card entry when that feature's setting is the string "false".
     */
    private Button createLevel2Button(final HotkeyInfoResponse.HotkeyInfo hotkeyInfo) {
        final String hotkey_id = hotkeyInfo.getHotkey_id();
        if (FunctionPrefs.getGame(mContext).equals("false") && hotkey_id.equals(BTN_GAME)) {
            return null;
        }
        if (FunctionPrefs.getPointCard(mContext).equals("false") && hotkey_id.equals(BTN_POINTCARD)) {
            return null;
        }
        final String name = mContext.getResources().getString(mContext.getResources().getIdentifier(hotkeyInfo.getTitle(), "string", mContext.getPackageName()));
        final Drawable img = mContext.getResources().getDrawable(mContext.getResources().getIdentifier(hotkeyInfo.getFeature_image_icon_name(), "mipmap", mContext.getPackageName()));
        final Button button = new Button(mContext);
        button.setText(name);
        button.setAllCaps(false);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.smaller_text));
        button.setPadding(0, Utility2.dpToPx(24, mContext),
                0, Utility2.dpToPx(24, mContext));
        button.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.gone, null));
        button.setTextColor(getResources().getColor(R.color.drawer_menu_lv2_text));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Utility2.dpToPx(100, mContext));
        button.setLayoutParams(params);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cases that end in return either close the drawer inside their helper or leave it
                // open; cases that end in break fall through to the hideDrawers call after the
                // switch.
                switch (hotkey_id) {
                    case BTN_BRAND:
                        openBrand();
                        return;
                    case BTN_NEWS:
                        openNews();
                        return;
                    case BTN_COUPON:
                        openCoupons();
                        return;
                    case BTN_ABOUTME:
                        MainActivity.this.openMember();
                        return;
                    case BTN_WEB:
                        mStyleThreeWebView.setVisibility(View.VISIBLE);
                        if (!ConfigPrefs.getHomeStoryUrl(mContext).equals("")) {
                            mStyleThreeWebView.loadUrl(ConfigPrefs.getHomeStoryUrl(mContext));
                            return;
                        }
                        mStyleThreeWebView.loadUrl("http://stories.example/appindex.php");
                        return;
                    case BTN_GAME:
                        handleGameClick();
                        return;
                    case BTN_MEMBERCARD:
                        openMemberCardFlow();
                        return;
                    case BTN_POINTCARD:
                        openActivity(PointCardListActivity.class);
                        return;
                    case BTN_DETAIL:
                        WebWithContentActivity.start(mContext, getString(R.string.home_b_detail),
                                ConfigPrefs.getMemberRight(mContext), getString(R.string.home_b_detail));
                        break;
                    case BTN_MYCOUPON:
                        openMyCoupon();
                        return;
                    case BTN_STORE:
                        openStore();
                        return;
                    // Shows the brand selection layout, then closes the drawer below.
                    case BTN_ROOM:
                        mBrandSelectLayout.setVisibility(View.VISIBLE);
                        break;
                    case BTN_SHOP:
                        WebActivity.start(mContext, getString(R.string.home_b_shop),
                                ConfigPrefs.getHomeShopUrl(mContext));
                        break;
                    case BTN_SERVICE:
                        openServiceHome();
                        return;
                    case BTN_SETTING:
                        openSettings();
                        return;
                    case BTN_BONUS:
                        openBonus();
                        return;
                    case BTN_RECORD:
                        openCostHistory();
                        return;
                    case BTN_LINK:
                        brandPopupView.setVisibility(View.VISIBLE);
                        break;
                    case BTN_MEMBERPROFILE:
                        openMemberProfile();
                        return;
                    case BTN_MENU:
                        openMenuList();
                        return;
                    case BTN_BANK:
                        menuActions.openBank();
                        return;
                    case BTN_EDM:
                        openDmList();
                        return;
                    case BTN_COUNTER:
                        openCounterList();
                        return;
                    case BTN_MEMBERTERMS:
                        WebWithContentActivity.start(mContext, getString(R.string.home_b_memberterms),
                                ConfigPrefs.getMemberRules(mContext), getString(R.string.home_b_memberterms));
                        break;
                    case BTN_RESTAURANT_RESEVATION:
                        menuActions.openRestaurantReservation();
                        return;
                    case BTN_FOOD:
                        menuActions.openFood();
                        return;
                    case BTN_ONLINE_ORDER:
                        menuActions.openOnlineOrder();
                        return;
                    case BTN_INVOICE:
                        openInvoice();
                        return;
                    case BTN_ORDER_HISTORY:
                        menuActions.openOrderHistory();
                        return;
                    case BTN_RECIPE:
                        openRecipe();
                        return;
                    // The hotkey's config key names the configuration value that holds the
                    // external URL to open.
                    case BTN_OUTWEB:
                        openConfigLink(hotkeyInfo.getConfig_key());
                        return;
                    case BTN_VOUCHER:
                        menuActions.openVoucher();
                        return;
                    case BTN_MY_VOUCHER:
                        menuActions.openMyVoucher();
                        return;
                    case BTN_MY_VOUCHER_ORDER:
                        menuActions.openVoucherOrderHistory();
                        return;
                    case BTN_SUBSCRIPTION_ACTIVITY_LIST:
                        menuActions.openSubscriptionActivityList();
                        return;
                    default:
                        return;
                }
                hideDrawers();
            }
        });

        return button;
    }

    /**
     * Slides level one in from minus its width and pushes the whole layout right. The push is one
     * drawer width normally, or two when the home-drawer setting is "true", leaving room for the
     * second level. Example: width 300 gives 375 ms slides and a layout offset of 300 or 600.
     */
    private void showDrawerLevel1() {
        drawerOpen = true;
        hideMenuButton();
        float width = mDrawerLevelOne.getMeasuredWidth();
        long duration = durationFor(width);
        drawerAnimator = ObjectAnimator.ofFloat(mDrawerLevelOne, "translationX", -width, 0);
        drawerAnimator.setDuration(duration);
        drawerAnimator.start();

        int offset = FunctionPrefs.getHomeDrawer(mContext).equals("true") ? 2 : 1;
        drawerAnimator = ObjectAnimator.ofFloat(mWholeLayout, "translationX", 0, width * offset);
        drawerAnimator.setDuration(duration);
        drawerAnimator.start();
    }

    /**
     * Slides level two from 0 to one drawer width. The layout moves a further width only when the
     * home-drawer setting is "false", because with "true" showDrawerLevel1 already made room.
     */
    private void showDrawerLevel2() {
        if (drawerLevel2Open) return;
        drawerLevel2Open = true;
        float width = mDrawerLevelOne.getMeasuredWidth();
        long duration = durationFor(width);
        drawerAnimator = ObjectAnimator.ofFloat(mDrawerLevelTwo, "translationX", 0, width);
        drawerAnimator.setDuration(duration);
        drawerAnimator.start();
        if (FunctionPrefs.getHomeDrawer(mContext).equals("false")) {
            drawerAnimator = ObjectAnimator.ofFloat(mWholeLayout, "translationX", mWholeLayout.getTranslationX(), mWholeLayout.getTranslationX() + width);
            drawerAnimator.setDuration(duration);
            drawerAnimator.start();
        }
    }

    /**
     * Hides the story web view, builds the cover-story pager when cached stories exist, sets
     * placeholder bonus and coupon text, and anchors the main content above the information bar
     * and the quick buttons to the bottom.
     */
    private void initView() {
        prepareViews();

        mStyleThreeWebView.setVisibility(View.GONE);
        mCoverStory.setVisibility(View.VISIBLE);
        coverStoryList = CoverStoryCache.getCoverStories(mContext);
        // With no cached stories, coverStoryPager stays null, and onResume and onPause skip its
        // auto scroll.
        if (!CollectionUtils.isEmpty(coverStoryList)) {
            FormAdapter adapter = new FormAdapter();
            coverStoryPager = new ViewPagerItem(this, getSupportFragmentManager());
            adapter.addItem(coverStoryPager);
            mCoverStory.setAdapter(adapter);
            coverStoryPager.setItems(coverStoryList);
            // The total-page label is the story count; for example, four stories give 4 formatted
            // into home_page.
            mTotalPage.setText(getString(R.string.home_page, coverStoryList.size()));
        }
        informationBar.setVisibility(View.VISIBLE);
        // The "--" placeholders remain until the bonus and coupon responses arrive, which happens
        // only for a logged-in member.
        tvInformationBarPoint.setText(getString(R.string.home_b_bonus, "--"));
        tvInformationBarCoupon.setText(getString(R.string.home_b_mycoupon, "--"));

        tvInformationBarPoint.setOnClickListener(view -> openActivity(BonusActivity.class));
        tvInformationBarCoupon.setOnClickListener(view -> openActivity(MyCouponListActivity.class));

        RelativeLayout.LayoutParams lakaffaLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lakaffaLayoutParams.addRule(RelativeLayout.ABOVE, R.id.information_bar);
        mMainLayout.setLayoutParams(lakaffaLayoutParams);

        RelativeLayout.LayoutParams fastbtnLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        fastbtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        mFastBtnLayout.setLayoutParams(fastbtnLayoutParams);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // menuActions must exist before initialize, whose buttons call it when tapped.
        menuActions = new MenuActionsImpl(this);
        initialize();
        showInitialLayout();
    }

    /**
     * On first launch the teaching layout is shown instead of the home layout.
     */
    private void showInitialLayout() {
        if (AppSettingsPrefs.isFirstOpenApp(mContext)) {
            showTeachLayout();
        } else {
            showWholeLayout();
        }
    }

    /**
     * Toolbar shortcuts use the same actions as the matching hotkeys.
     */
    @OnClick(R.id.toolbarWallet)
    void toolbarWallet() {
        menuActions.openBank();
    }

    @OnClick(R.id.toolbarOrder)
    void toolbarOrder() {
        menuActions.openOnlineOrder();
    }

    @OnClick(R.id.toolbarMySubscription)
    void toolbarMySubscription() {
        openMySubscription();
    }


    /**
     * Stops the ad and cover-story auto scroll while the screen is hidden; onResume restarts the
     * cover story.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (lakaffaHomeAd != null) {
            lakaffaHomeAd.stopAutoScroll();
            lakaffaHomeAd.pauseRequests();
        }
        if (coverStoryPager != null) {
            coverStoryPager.stopAutoScroll();
        }
    }
}
