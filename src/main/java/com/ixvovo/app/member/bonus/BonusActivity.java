/*
 * Shows the member's bonus-point summary in a collapsing header above a paged list of point
 * history covering the last year. onCreate sets up the list and requests the summary once.
 * onResume restarts the history at page 0 each time the screen returns. Refresh and load-more
 * gestures go through loadBonusHistory, which stores the request type in requestType so the
 * history callback can tell whether to replace the rows or add to them. Both requests log an entry
 * in pendingRequests, and the progress dialog is dismissed only once that list is empty.
 */
package com.ixvovo.app.member.bonus;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.BonusHistory;
import com.ixvovo.app.model.backend.bonus.BonusHistoryBody;
import com.ixvovo.app.model.backend.bonus.BonusHistoryResponse;
import com.ixvovo.app.model.backend.member.BonusSummaryInfo;
import com.ixvovo.app.model.backend.member.MemberBonusBody;
import com.ixvovo.app.model.backend.member.MemberBonusResponse;
import com.ixvovo.app.util.DateUtils;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.web.WebWithContentActivity;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 會員點數權益
 */
public class BonusActivity extends MemberCardActivity {

    /**
     * Lets the app-bar offset listener act only when the header moves into a different state, not
     * on every scroll pixel.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,// 展開
        COLLAPSED,// 收合
        INTERNEDIATE // 中間
    }

    /**
     * Starts as null, so the first offset callback never matches it and always sets a state.
     */
    private CollapsingToolbarLayoutState collapsingState;
    //member
    private BonusSummaryInfo bonusSummary = new BonusSummaryInfo();
    //history
    private Integer nextPage = 0;
    /**
     * Each request adds an entry before it is sent, and onRequestDone removes one by transaction
     * ID; updateWorkStatus closes the dialog only when nothing is left.
     */
    private List<String> pendingRequests = new ArrayList<>();
    private BonusHistoryAdapter bonusHistoryAdapter;
    /**
     * The history callback reads this later, so it always reflects the most recent
     * loadBonusHistory call.
     */
    private int requestType;
    private static final String TAG = BonusActivity.class.getSimpleName();
    /**
     * LOAD_MORE has no case in the switch below, so it keeps the current nextPage and the rows
     * already shown.
     */
    private static final int INIT = 1;
    private static final int REFRESH = 2;
    private static final int RESET = 3;
    private static final int LOAD_MORE = 4;

    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ultimateRecyclerView)
    UltimateRecyclerView ultimateRecyclerView;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.pointsLayout)
    LinearLayout pointsLayout;
    @BindView(R.id.btnHowGetPoint)
    CardView btnHowGetPoint;
    @BindView(R.id.collapsing_title)
    TextView collapsing_title;
    @BindView(R.id.thisYearPoint)
    TextView thisYearPoint;
    @BindView(R.id.nextYearPoint)
    TextView nextYearPoint;
    @BindView(R.id.thisYearDate)
    TextView thisYearDate;
    @BindView(R.id.nextYearDate)
    TextView nextYearDate;
    @BindView(R.id.btnBottom)
    TextView mBtnBottom;
    @BindView(R.id.thisYear)
    TextView mThisYear;
    @BindView(R.id.thisPoint)
    TextView mThisPoint;
    @BindView(R.id.nextYear)
    TextView mNextYear;
    @BindView(R.id.nextPoint)
    TextView mNextPoint;
    @BindView(R.id.thirdYear)
    TextView mThirdYear;
    @BindView(R.id.thirdPoint)
    TextView mThirdPoint;
    @BindView(R.id.scaling_point_title_layout)
    RelativeLayout mScalingPointTitleLayout;
    @BindView(R.id.threePointsLayout)
    ConstraintLayout mThreePointsLayout;
    @BindView(R.id.btnBack)
    TextView mBtnBack;

    @BindView(R.id.collapsing_point_quantity)
    TextView pointQuantity;

    /**
     * 隱藏Load more
     */
    private void hideLoadMore() {
        // Load-more has to be turned off in both the adapter and the recycler view; switching only
        // one leaves the footer or the trigger active.
        bonusHistoryAdapter.enableLoadMore(false);
        ultimateRecyclerView.disableLoadmore();
    }

    /**
     * No extras are passed, so the screen loads all of its data from the API.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BonusActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 啟動recyclerView的turbo加載更多視圖
     */
    private void showLoadMore() {
        bonusHistoryAdapter.enableLoadMore(true);
        ultimateRecyclerView.reenableLoadmore();
    }

    /**
     * 依請求類型載入點數歷史
     */
    private void loadBonusHistory(int requestType) {

        // Load-more stays off while a request is in flight; the success callback turns it back on
        // only when the server reports another page.
        hideLoadMore();
        this.requestType = requestType;

        switch (requestType) {
            // INIT clears the list right away and is the only type that shows the progress dialog.
            case INIT:
                nextPage = 0;
                bonusHistoryAdapter.clearHistories();
                showProgressDialog();
                break;
            // REFRESH keeps the old rows on screen; the success callback clears them once the new
            // page 0 arrives.
            case REFRESH:
                resetNextPage();
                break;
            // RESET clears the list now and turns load-more back on at once, undoing the
            // hideLoadMore call above.
            case RESET:
                resetAndReloadHistory();
                break;
            default:
        }
        // The date window runs from one year ago to today. For example, if the last response had
        // next = 2, a LOAD_MORE request then asks for page 2.
        String today = DateUtils.getCurrentDate();
        String lastYear = DateUtils.getLastYearDate();
        pendingRequests.add(bonusHistoryCallback.getClass().getName());
        ApiClient.getInstance().requestBonusHistory(new BonusHistoryBody(lastYear, today, this.nextPage), new CallbackSubscriber(mContext, bonusHistoryCallback));
    }

    /**
     * 綁定 summary
     */
    private void bindSummary() {
        bonusSummary.getTotal_points();

        pointsLayout.setVisibility(View.VISIBLE);
        // The collapsed title shows the total points through a formatted string resource.
        collapsingToolbarLayout.setTitle(getString(R.string.memberprofile_bo_point, bonusSummary.getTotal_points()));

        updateSummaryViews();
        // An offset of 0 means fully expanded. An offset whose size reaches the total scroll range
        // means collapsed, and anything in between is intermediate. With a range of 300, -300
        // counts as collapsed and -120 as intermediate. The points block is hidden only when
        // collapsed.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            //  Vertical offset == 0 indicates appBar is fully expanded.
            if (verticalOffset == 0) {
                if (collapsingState == CollapsingToolbarLayoutState.EXPANDED) {
                    return;
                }
                collapsingState = CollapsingToolbarLayoutState.EXPANDED;

            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {

                if (collapsingState == CollapsingToolbarLayoutState.COLLAPSED) {
                    return;
                }

                try {
                    pointsLayout.setVisibility(View.GONE);
                    collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
                } catch (Exception e) {
                    String textDebug = "error:" + e;
                }
                // Returning here skips the setVisibility(VISIBLE) at the end, so the points block
                // stays hidden while the header is collapsed.
                return;
            } else {
                if (collapsingState == CollapsingToolbarLayoutState.INTERNEDIATE) {
                    return;
                }
                collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
            // This is reached only after moving into the expanded or intermediate state.
            pointsLayout.setVisibility(View.VISIBLE);
        });
    }


    /**
     * 初始化View
     */
    private void initView() {
        // The adapter must exist before loadBonusHistory runs from onResume, because that method
        // calls it straight away.
        bonusHistoryAdapter = new BonusHistoryAdapter(mContext);
        // Inflate "custom loading more" layout
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_bottom_progressbar, null);
        bonusHistoryAdapter.setCustomLoadMoreView(view);
        ultimateRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ultimateRecyclerView.setOnLoadMoreListener(loadMoreListener);
        ultimateRecyclerView.setDefaultOnRefreshListener(refreshListener);
        // Returning true consumes every touch while a swipe refresh is running, so the list can't
        // be scrolled or tapped until the refresh ends.
        ultimateRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return ultimateRecyclerView.mSwipeRefreshLayout.isRefreshing();
            }
        });
        ultimateRecyclerView.setAdapter(bonusHistoryAdapter);
        ultimateRecyclerView.setEmptyView(R.layout.view_no_bonus, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        // The summary is requested once per activity creation, unlike the history, which reloads
        // on every resume.
        loadMemberBonus();
    }

    private void loadMemberBonus() {
        pendingRequests.add(memberBonusCallback.getClass().getName());
        ApiClient.getInstance().requestMemberBonus(new MemberBonusBody(), new CallbackSubscriber(mContext, memberBonusCallback));
    }

    /**
     * reset確認下頁
     */
    private void resetNextPage() {
        nextPage = 0;
    }

    private void resetAndReloadHistory() {
        bonusHistoryAdapter.clearHistories();
        showLoadMore();
        nextPage = 0;
    }

    /**
     * Fills in the expiry dates and point counts for this year and next year from bonusSummary.
     */
    private void updateSummaryViews() {
        //本年到期及總點數
        thisYearDate.setText(getString(R.string.memberprofile_bo_startdate, bonusSummary.getThis_year_bonus_end_date()));
        nextYearDate.setText(getString(R.string.memberprofile_bo_enddate, bonusSummary.getNext_year_bonus_end_date()));
        thisYearPoint.setText(bonusSummary.getThis_year_points());
        nextYearPoint.setText(bonusSummary.getNext_year_points());
    }

    private void updateWorkStatus() {
        // Because both requests share the dialog, it stays up until the summary and the history
        // have both finished.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }


    //anonymous class
    private ResultCallback bonusHistoryCallback = new ResultCallback<BonusHistoryResponse>() {
        @Override
        public void onRequestSuccess(BonusHistoryResponse response) {
            ultimateRecyclerView.setVisibility(View.VISIBLE);
            // INIT already cleared the list, and LOAD_MORE adds to it, so only REFRESH and RESET
            // replace rows here.
            if ((requestType == RESET) || (requestType == REFRESH)) {
                bonusHistoryAdapter.clearHistories();
            }

            //未取到資料，顯示空頁面
            if (response.isEmpty()) {
                ultimateRecyclerView.showEmptyView();
                btnHowGetPoint.setVisibility(View.VISIBLE);
                return;
            }
            // An empty page counts as "no history" only when nothing was loaded before. After
            // earlier pages, it just marks the end of the list.
            if (response.getData().getBonus_history().isEmpty() && (bonusHistoryAdapter.getItemCount() == 0)) {
                ultimateRecyclerView.showEmptyView();
                btnHowGetPoint.setVisibility(View.VISIBLE);
            } else {
                btnHowGetPoint.setVisibility(View.GONE);
                ultimateRecyclerView.hideEmptyView();
                // A null next means the server has no further page.
                nextPage = response.getNext();
                //判斷本次列表是否已經取完
                if (response.getData().getBonus_history().isEmpty()) {
                    hideLoadMore();
                } else {
                    bonusHistoryAdapter.addHistories(response.getData().getBonus_history());
                    // For example, next = 3 keeps load-more on, while next = null adds the closing
                    // row below.
                    if (nextPage != null) {
                        showLoadMore();
                    } else {
                        hideLoadMore();
                        //最後一筆點數歷史顯示本資料已是最後一筆
                        BonusHistory bonusHistory = new BonusHistory();
                        bonusHistory.setMonth(getString(R.string.g_bottom_already));
                        //更新資料
                        bonusHistoryAdapter.addHistory(bonusHistory);
                    }
                }
            }
        }

        @Override
        public void onRequestDone(String transactionID) {
            pendingRequests.remove(transactionID);
            // Runs after both success and failure, so the refresh spinner always stops.
            ultimateRecyclerView.setRefreshing(false);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isMessageFromAPI, String errorCode, String msg) {
            // A message dialog is shown depending on isMessageFromAPI. The list is made visible
            // again either way.
            Utility2.showDialogIf(mContext, isMessageFromAPI, msg);
            ultimateRecyclerView.setVisibility(View.VISIBLE);
        }
    };

    //anonymous class
    private ResultCallback memberBonusCallback = new ResultCallback<MemberBonusResponse>() {
        @Override
        public void onRequestSuccess(MemberBonusResponse response) {
            // On an empty response the default empty BonusSummaryInfo stays in place and the
            // header is never bound.
            if (response.isEmpty()) {
                return;
            }
            bonusSummary = response.getData();
            // Each successful summary response binds the views again with the new data.
            bindSummary();
        }

        @Override
        public void onRequestDone(String transactionID) {
            // Unlike the history callback, this one has no refresh spinner to stop.
            pendingRequests.remove(transactionID);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isMessageFromAPI, String errorCode, String msg) {
            Utility2.showDialogIf(mContext, isMessageFromAPI, msg);
        }
    };

    private UltimateRecyclerView.OnLoadMoreListener loadMoreListener = new UltimateRecyclerView.OnLoadMoreListener() {

        @Override
        public void loadMore(int itemsCount, int maxLastVisiblePosition) {
            // The item count and position arguments are ignored; the page to fetch comes from
            // nextPage.
            loadBonusHistory(LOAD_MORE);
        }

    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The swipe-to-refresh gesture reloads from page 0.
            loadBonusHistory(REFRESH);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_bonus;
    }

    @OnClick(R.id.btnBack)
    void btnBack() {
        finish();
    }

    @OnClick(R.id.btnHowGetPoint)
    void btnHowGetPoint() {
        String title = getString(R.string.serviceqa_point);
        sendGAScreenName(R.string.ga_point_question);
        // Opens the point FAQ page in the in-app web screen, using the URL stored in ConfigPrefs.
        WebWithContentActivity.start(this.mContext, title, ConfigPrefs.getPointQuestion(mContext), "");
    }

    @OnClick(R.id.btnBottom)
    void btnBottom() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            mAppBarLayout.setStateListAnimator(null);
        }

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAScreenName(R.string.ga_bonus);
        // Runs on every resume, including the return from the FAQ page, so the history is cleared
        // and fetched again from page 0 each time.
        loadBonusHistory(INIT);
    }
}
