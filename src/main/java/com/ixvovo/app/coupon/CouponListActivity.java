/*
 * Shows a paged coupon list in two interchangeable presentations, large cards and a compact list,
 * each with its own adapter, recycler view and next-page cursor, filtered by the brand and
 * category selections inherited from FilterCouponActivity. onCreate marks coupons as read, starts
 * a one-second counter, takes filters from a deep link or an extra, wires both lists and then
 * fires the member-bonus (when enabled), coupon-limit and first-page requests. loadList stores the
 * request mode and target list in fields that couponListCallback reads when the response arrives,
 * so the latest call decides how a page is merged. Each request adds its callback's class name to
 * pendingRequests and each done handler removes its tag, so the progress dialog closes once the
 * list empties.
 */
package com.ixvovo.app.coupon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.FilterCouponActivity;
import com.ixvovo.app.FunctionPrefs;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.coupon.MyCouponListActivity;
import com.ixvovo.app.model.backend.coupon.CouponDetail;
import com.ixvovo.app.model.backend.coupon.CouponListBody;
import com.ixvovo.app.model.backend.coupon.CouponListResponse;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponLimitBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponLimitResponse;
import com.ixvovo.app.model.backend.member.MemberBonusBody;
import com.ixvovo.app.model.backend.member.MemberBonusResponse;
import com.ixvovo.app.util.ReadStatePrefs;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class CouponListActivity extends FilterCouponActivity {

    private static final String TAG = "CouponListActivity";
    private static final String BRAND_ID = "brand_id";
    private static final String CATEGORY_ID = "category_id";
    /**
     * Static seconds counter shared by every instance: tickTimer adds one per tick, and each
     * non-empty coupon response sets it back to 0.
     */
    public static int timer;
    /**
     * Set true in onDestroy and false in onResume; the next tick cancels the countdown while it is
     * true.
     */
    public static boolean TIMER_STOP;
    /**
     * Request modes for loadList: INIT resets the cursor and shows the progress dialog, REFRESH
     * resets the cursor, RESET clears the adapter, and LOAD_MORE keeps the cursor so the next page
     * is fetched.
     */
    private static final int INIT = 1;
    private static final int REFRESH = 2;
    private static final int RESET = 3;
    private static final int LOAD_MORE = 4;
    @BindView(R.id.toolbarTopLayout)
    RelativeLayout topLayout;
    @BindView(R.id.titleBarTitle)
    TextView toolbarTitle;
    @BindView(R.id.titleBar)
    Toolbar toolbar;
    @BindView(R.id.listRight)
    UltimateRecyclerView listBig;
    @BindView(R.id.listLeft)
    UltimateRecyclerView list;
    @BindView(R.id.btnBigList)
    TextView btnBigList;
    @BindView(R.id.btnList)
    TextView btnList;
    @BindView(R.id.btnBottom)
    CardView btnBottom;
    @BindView(R.id.txvCouponLimitNum)
    TextView txvCouponLimitNum;
    @BindView(R.id.txvPoint)
    TextView mTxvPoint;

    @BindView(R.id.btnFilter)
    TextView mBtnFilter;
    @BindView(R.id.nav_view)
    LinearLayout mNavView;
    /**
     * Mode of the most recent loadList call; couponListCallback reads it to decide whether to
     * clear before appending.
     */
    private int requestType;
    /**
     * Next page to request per presentation; 0 requests the first page and null, copied from the
     * response, marks that the last page has been reached.
     */
    private Integer bigNextPage = 0, smallNextPage = 0;
    private CouponListBigAdapter bigAdapter;
    private CouponListAdapter smallAdapter;
    /**
     * Target of the most recent loadList call; INIT means one response fills both adapters.
     */
    private LIST_TYPE listType;
    /**
     * Holds one class name per request in flight; a name can appear twice when the same request
     * overlaps, and remove drops only one occurrence.
     */
    private List<String> pendingRequests = new ArrayList<>();
    private CountDownTimer tickTimer;

    /**
     * Stays null until the limit request succeeds; while null the scroll listener keeps the bottom
     * button hidden.
     */
    private MyCouponLimitResponse limitResponse;
    /**
     * Shared by both lists: the bottom button shows only when scrolling has stopped and the limit
     * data asks for the alert, and it is hidden during any scroll.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Utility2.logString(TAG, "-----------onScrollStateChanged-----------");
            Utility2.logString(TAG, "newState: " + newState);

            if (limitResponse == null || limitResponse.getData() == null) {
                btnBottom.setVisibility(View.GONE);
                return;
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE && limitResponse.getData().isShowLimitAlert()) {
                btnBottom.setVisibility(View.VISIBLE);
            } else {
                btnBottom.setVisibility(View.GONE);
            }
        }
    };
    private ResultCallback couponListCallback = new ResultCallback<CouponListResponse>() {

        @Override
        public void onRequestSuccess(CouponListResponse response) {
            // An empty response leaves the adapters untouched and shows the empty view on both
            // lists.
            if (!response.isEmpty()) {
                CouponListActivity.timer = 0;

                // REFRESH and RESET drop the old rows of the target list and scroll it to the top
                // before the new page is added; INIT and LOAD_MORE only append, and for INIT
                // neither inner case matches, so clearing must happen before the request, as
                // performFilter does.
                switch (requestType) {
                    case RESET:
                    case REFRESH:
                        switch (listType) {
                            case BIG_LIST:
                                bigAdapter.clearCoupons();
                                listBig.mRecyclerView.smoothScrollToPosition(0);
                                break;
                            case SMALL_LIST:
                                smallAdapter.clearCoupons();
                                list.mRecyclerView.smoothScrollToPosition(0);
                                break;
                        }
                        break;
                }

                // For INIT both cursors take the same next value, since one page feeds both
                // adapters.
                switch (listType) {
                    case BIG_LIST:
                        bigNextPage = response.getNext();
                        break;
                    case SMALL_LIST:
                        smallNextPage = response.getNext();
                        break;
                    default:
                        bigNextPage = response.getNext();
                        smallNextPage = response.getNext();
                }

                // A page with no rows stops paging without adding the end-of-list row.
                if (response.getData().isEmpty()) {
                    disableLoadMore(listType);
                } else {

                    // Rows are added 10 ms later on a Handler; the runnable reads listType and the
                    // cursors when it runs, not when the response arrived.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            switch (listType) {
                                case BIG_LIST:
                                    bigAdapter.addCoupons(response.getData());
                                    // A null cursor means the last page: load-more is switched off
                                    // and a CouponDetail holding only the bottom text is appended
                                    // as the end-of-list row.
                                    if (bigNextPage == null) {
                                        disableLoadMore(listType);

                                        CouponDetail detail = new CouponDetail();
                                        detail.setContent(getString(R.string.g_bottom_already));
                                        bigAdapter.addCoupon(detail);
                                    } else {
                                        enableLoadMore(listType);
                                    }
                                    break;
                                case SMALL_LIST:
                                    smallAdapter.addCoupons(response.getData());
                                    if (smallNextPage == null) {
                                        disableLoadMore(listType);
                                        CouponDetail detail = new CouponDetail();
                                        detail.setContent(getString(R.string.g_bottom_already));
                                        smallAdapter.addCoupon(detail);
                                    } else {
                                        enableLoadMore(listType);
                                    }
                                    break;
                                // INIT path: the same rows go to both adapters, and each gets its
                                // own end check against its own cursor.
                                default:
                                    bigAdapter.addCoupons(response.getData());
                                    smallAdapter.addCoupons(response.getData());
                                    if (bigNextPage == null) {
                                        disableLoadMore(LIST_TYPE.BIG_LIST);
                                        CouponDetail detail = new CouponDetail();
                                        detail.setContent(getString(R.string.g_bottom_already));
                                        bigAdapter.addCoupon(detail);
                                    } else {
                                        enableLoadMore(LIST_TYPE.BIG_LIST);
                                    }

                                    if (smallNextPage == null) {
                                        disableLoadMore(LIST_TYPE.SMALL_LIST);
                                        CouponDetail detail = new CouponDetail();
                                        detail.setContent(getString(R.string.g_bottom_already));
                                        smallAdapter.addCoupon(detail);
                                    } else {
                                        enableLoadMore(LIST_TYPE.SMALL_LIST);
                                    }
                                    break;
                            }

                        }
                    }, 10);
                }
                listBig.hideEmptyView();
                list.hideEmptyView();
            } else {
                listBig.showEmptyView();
                list.showEmptyView();
            }
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            list.setRefreshing(false);
            listBig.setRefreshing(false);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showDialog, String errorCode, String message) {
            Utility2.showDialogIf(mContext, showDialog, message);

            updateListVisibility(btnBigList.isSelected() ? LIST_TYPE.BIG_LIST : LIST_TYPE.SMALL_LIST);
        }
    };
    /**
     * Requests the next page, then turns load-more off so further scrolling cannot queue a
     * duplicate request; a successful page with a non-null cursor turns it back on.
     */
    private UltimateRecyclerView.OnLoadMoreListener bigLoadMoreListener = new UltimateRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMore(int itemsCount, final int maxLastVisibleItem) {
            loadList(LOAD_MORE, LIST_TYPE.BIG_LIST);

            disableLoadMore(LIST_TYPE.BIG_LIST);
        }
    };
    private UltimateRecyclerView.OnLoadMoreListener smallLoadMoreListener = new UltimateRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMore(int itemsCount, final int maxLastVisibleItem) {

            loadList(LOAD_MORE, LIST_TYPE.SMALL_LIST);
            disableLoadMore(LIST_TYPE.SMALL_LIST);
        }
    };
    /**
     * Pull-to-refresh resets this list's cursor to 0; the old rows are cleared only when the
     * response arrives.
     */
    private androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener bigRefreshListener = new androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadList(REFRESH, LIST_TYPE.BIG_LIST);
        }

    };
    private androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener smallRefreshListener = new androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadList(REFRESH, LIST_TYPE.SMALL_LIST);
        }

    };
    /**
     * Keeps the limit data for the scroll listener, shows the bottom button at once when an alert
     * is due, and shows the count.
     */
    private ResultCallback limitCallback = new ResultCallback<MyCouponLimitResponse>() {

        @Override
        public void onRequestSuccess(MyCouponLimitResponse response) {
            if (!response.isEmpty()) {
                limitResponse = response;
                if (limitResponse.getData().isShowLimitAlert()) {
                    btnBottom.setVisibility(View.VISIBLE);
                }
                txvCouponLimitNum.setText(response.getData().getCount());
            }
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showDialog, String errorCode, String message) {
            Utility2.showDialogIf(mContext, showDialog, message);
        }
    };

    /**
     * Formats the member's total points into the point label; on an empty response the label keeps
     * its previous text.
     */
    private ResultCallback bonusCallback = new ResultCallback<MemberBonusResponse>() {

        @Override
        public void onRequestSuccess(MemberBonusResponse response) {
            if (!response.isEmpty()) {
                mTxvPoint.setText(getString(R.string.couponlist_point, response.getData().getTotal_points()));
            }
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showDialog, String errorCode, String message) {
            Utility2.showDialogIf(mContext, showDialog, message);
        }
    };

    /**
     * Single entry point for coupon page requests; records the mode and target list, prepares
     * state for the mode and sends the request with the current filters.
     */
    private void loadList(int type, LIST_TYPE listType) {
        // Paging is turned off first so no load-more fires while this request is in flight.
        disableLoadMore(listType);
        requestType = type;
        this.listType = listType;

        switch (requestType) {
            case RESET:
                clearList(listType);
                break;
            case REFRESH:
                resetPages(listType);
                break;
            case INIT:
                resetPages(listType);
                showProgressDialog();
                break;
        }
        // Hides both empty views while loading; couponListCallback shows them again if the
        // response is empty.
        showEmptyState(false);
        pendingRequests.add(couponListCallback.getClass().getName());
        // BIG_LIST sends bigNextPage, anything else sends smallNextPage; for INIT, resetPages has
        // set both cursors to 0, so the first page is requested.
        ApiClient.getInstance().requestCouponList(
                new CouponListBody(
                        selectedBrandIds,
                        selectedCategoryIds,
                        false,
                        listType == LIST_TYPE.BIG_LIST ? bigNextPage : smallNextPage),
                new CallbackSubscriber(mContext, couponListCallback));
    }

    /**
     * Opens the list with whatever filters the inherited state holds, passing no brand extra.
     */
    public static void start(final Activity activity) {
        Intent intent = new Intent(activity, CouponListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Shows one list and selects its button but never deselects the other, so callers clear both
     * with initListStyle first; INIT matches no case and changes nothing.
     */
    private void updateListVisibility(LIST_TYPE listType) {
        switch (listType) {
            case BIG_LIST:
                listBig.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);


                btnBigList.setSelected(true);
                break;
            case SMALL_LIST:
                listBig.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);

                btnList.setSelected(true);
                break;
        }
    }

    /**
     * Showing the empty state also removes every row from both adapters.
     */
    private void showEmptyState(boolean showEmptyState) {
        if (showEmptyState) {
            hideAllLayouts();
            list.showEmptyView();
            listBig.showEmptyView();
        } else {
            list.hideEmptyView();
            listBig.hideEmptyView();
        }
    }

    /**
     * Only BIG_LIST and SMALL_LIST have a case; INIT leaves both lists unchanged.
     */
    private void disableLoadMore(LIST_TYPE listType) {
        switch (listType) {
            case BIG_LIST:
                bigAdapter.enableLoadMore(false);
                listBig.disableLoadmore();
                break;
            case SMALL_LIST:
                smallAdapter.enableLoadMore(false);
                list.disableLoadmore();
                break;
        }
    }

    private void enableLoadMore(LIST_TYPE listType) {
        switch (listType) {
            case BIG_LIST:
                bigAdapter.enableLoadMore(true);
                listBig.reenableLoadmore();
                break;
            case SMALL_LIST:
                smallAdapter.enableLoadMore(true);
                list.reenableLoadmore();
                break;
        }
    }

    /**
     * INIT, through the default branch, resets both cursors to the first page.
     */
    private void resetPages(LIST_TYPE listType) {
        switch (listType) {
            case BIG_LIST:
                bigNextPage = 0;
                break;
            case SMALL_LIST:
                smallNextPage = 0;
                break;
            default:
                bigNextPage = smallNextPage = 0;
        }
    }

    /**
     * Clears the rows of both adapters; visibility is not changed.
     */
    private void hideAllLayouts() {
        bigAdapter.clearCoupons();
        smallAdapter.clearCoupons();
    }

    /**
     * Clears one adapter and turns its paging back on, but resets both cursors to 0, so the other
     * list's next load-more starts from the first page.
     */
    private void clearList(LIST_TYPE listType) {
        switch (listType) {
            case BIG_LIST:
                bigAdapter.clearCoupons();
                enableLoadMore(LIST_TYPE.BIG_LIST);
                break;
            case SMALL_LIST:
                smallAdapter.clearCoupons();
                enableLoadMore(LIST_TYPE.SMALL_LIST);
                break;
        }
        bigNextPage = smallNextPage = 0;

    }

    @OnClick(R.id.btnBack)
    void btnBack() {
        finish();
    }

    @OnClick(R.id.btnFilter)
    void openFilter() {
        drawer.openDrawer(GravityCompat.END);
    }

    /**
     * The title bar button has the same effect as the bottom button.
     */
    @OnClick(R.id.titleBarBtn)
    void titleBarBtn() {
        btnBottom();
    }

    /**
     * Records an analytics click, then opens the member's own coupon list.
     */
    @OnClick(R.id.btnBottom)
    void btnBottom() {
        sendGAClick(R.string.ga_coupons, R.string.ga_category_coupon, R.string.ga_action_couponfunction, R.string.ga_label_limit);

        MyCouponListActivity.start(mContext);
    }

    /**
     * Deselects both style buttons so updateListVisibility can select exactly one.
     */
    private void initListStyle() {
        btnBigList.setSelected(false);
        btnList.setSelected(false);
    }

    /**
     * Filters come from a deep link when one is present; a link with a different host returns
     * early and keeps the current filters. A missing query parameter adds null to the selection
     * list.
     */
    private void getData() {
        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                if (!uri.getHost().equals(getString(R.string.host_coupon))) {
                    return;
                }

                selectedBrandIds.clear();
                selectedCategoryIds.clear();

                selectedBrandIds.add(uri.getQueryParameter(BRAND_ID));
                selectedCategoryIds.add(uri.getQueryParameter(CATEGORY_ID));
            } else {
                // Without a link only the brand is taken from the extra put by launch; the
                // category selection is left as it was.
                selectedBrandIds.clear();
                selectedBrandIds.add(getIntent().getStringExtra(BRAND_ID));
            }

            initBrandList();    //更新品牌清單選項
            initCategoryList(); //更新分類清單選項
        }
    }

    private void showMenu() {
    }

    /**
     * The callback class name is added before the call so that even a quick completion finds its
     * tag to remove.
     */
    private void loadMemberBonus() {
        pendingRequests.add(bonusCallback.getClass().getName());
        ApiClient.getInstance().requestMemberBonus(new MemberBonusBody(), new CallbackSubscriber(mContext, bonusCallback));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_coupon_fliter;
    }

    /**
     * Counts seconds with a countdown of 500,000,000 ms ticking every 1,000 ms, up to 500,000
     * ticks, about 5.8 days; a second call only resets the counter and keeps the existing
     * countdown.
     */
    private void startTimer() {
        timer = 0;
        if (tickTimer == null) {
            tickTimer = new CountDownTimer(500000000, 1000) {
                public void onTick(long millisUntilFinished) {

                    // The tick that sees TIMER_STOP cancels the countdown but still increments
                    // timer once.
                    if (TIMER_STOP) {
                        this.cancel();
                    }
                    timer++;
                }

                public void onFinish() {

                }
            }.start();
        }
    }

    /**
     * Starts all initial requests together, each adding its name to pendingRequests; the bonus
     * request is sent only when the preference string is exactly "true".
     */
    private void loadInitialData() {
        if (FunctionPrefs.getMemberBonus(mContext).equals("true")) {
            loadMemberBonus();
        }
        loadCouponLimit();
        // INIT fills both presentations from one response, so switching style afterwards needs no
        // new request.
        loadList(INIT, LIST_TYPE.INIT);
    }

    private void loadCouponLimit() {
        pendingRequests.add(limitCallback.getClass().getName());
        ApiClient.getInstance().requestMyCouponLimit(new MyCouponLimitBody(), new CallbackSubscriber(mContext, limitCallback));
    }

    /**
     * Both lists get an identical setup with their own adapter, load-more and refresh listeners
     * plus the shared scroll listener; the saved preference picks the visible one, and any value
     * other than "small" shows the large cards.
     */
    private void initView() {
        Utility2.setupStatusBarToolbar(mContext, toolbar);
        isStatusBarTranslucent = true;
        toolbarTitle.setText(R.string.couponlist_title);

        smallAdapter = new CouponListAdapter(mContext);
        smallAdapter.setCustomLoadMoreView(LayoutInflater.from(mContext).inflate(R.layout.custom_bottom_progressbar, null));
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setEmptyView(R.layout.empty_view_coupon, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        list.setOnLoadMoreListener(smallLoadMoreListener);
        list.setDefaultOnRefreshListener(smallRefreshListener);
        list.setOnScrollListener(scrollListener);
        list.setAdapter(smallAdapter);

        bigAdapter = new CouponListBigAdapter(mContext);
        bigAdapter.setCustomLoadMoreView(LayoutInflater.from(mContext).inflate(R.layout.custom_bottom_progressbar, null));
        listBig.setLayoutManager(new LinearLayoutManager(mContext));
        listBig.setEmptyView(R.layout.empty_view_coupon, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        listBig.setOnLoadMoreListener(bigLoadMoreListener);
        listBig.setDefaultOnRefreshListener(bigRefreshListener);
        listBig.setOnScrollListener(scrollListener);
        listBig.setAdapter(bigAdapter);

        switch (ConfigPrefs.getCouponList(mContext)) {
            case "small":
                showList();
                break;
            case "big":
            default:
                showBigList();
                break;
        }
        showMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ReadStatePrefs.setHomeCouponRead(mContext, true);
        startTimer();
        getData();
        initView();
        loadInitialData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TIMER_STOP = true;
        tickTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAScreenName(R.string.ga_coupons);
        TIMER_STOP = false;
    }

    @OnClick(R.id.btnOk)
    void performFilter() {
        if (menuLayout.getVisibility() == View.VISIBLE) {
            drawer.closeDrawer(GravityCompat.END);
            hideAllLayouts();
            listBig.mRecyclerView.smoothScrollToPosition(0);
            list.mRecyclerView.smoothScrollToPosition(0);
            loadList(INIT, LIST_TYPE.INIT);
            if (btnFilterBigList.isSelected()) {
                showBigList();
            } else {
                showList();
            }

        } else {
            applyFilter();
        }
    }

    @OnClick(R.id.btnBigList)
    void showBigList() {
        initListStyle();
        updateListVisibility(LIST_TYPE.BIG_LIST);
        btnFilterBigList();
    }

    @OnClick(R.id.btnList)
    void showList() {
        initListStyle();
        updateListVisibility(LIST_TYPE.SMALL_LIST);
        btnFilterSmallList();
    }

    /**
     * Passes one brand id as an extra, which getData puts in place of the brand selection when no
     * deep link is present.
     */
    public static void launch(Activity context, String brandId) {
        Intent intent = new Intent(context, CouponListActivity.class);
        intent.putExtra(BRAND_ID, brandId);
        context.startActivity(intent);
    }

    /**
     * The progress dialog closes only when no request is left in flight.
     */
    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    /**
     * INIT is a target as well as a style: it stands for both lists at once in loadList, the
     * callbacks and resetPages.
     */
    private enum LIST_TYPE {
        BIG_LIST, SMALL_LIST, INIT
    }
}
