/*
 * Shows a paged list of point card gift sections for one event, whose id arrives as an Intent
 * extra set by launch. onCreate reads the id, wires the recycler view, and starts the first
 * request through loadData. Every request goes through ApiClient with the single shared
 * mRequestCallback, which updates the points display and appends or replaces sections. Load-more
 * is switched on only when the response names a next page. The progress dialog stays up until
 * onRequestDone has removed every pending request name. An app bar offset listener swaps the
 * header between the list title and a collapsed title that carries the point total.
 */
package com.ixvovo.app.pointcard.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.pointcard.PointCardGiftListBody;
import com.ixvovo.app.model.backend.pointcard.PointCardGiftListResponse;
import com.ixvovo.app.model.backend.pointcard.PointCardGiftSection;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PointCardGiftListActivity extends MemberCardActivity {
    private static final String TAG = "PCGiftListActivity";

    /**
     * Intent extra key, written by launch and read back in getData.
     */
    private static final String EVENT_ID = "EVENT_ID";

    /**
     * Request kinds stored in mRequestType; the success callback clears existing sections only for
     * RESET and REFRESH, so INIT and LOAD_MORE append.
     */
    private static final int INIT = 1;
    private static final int REFRESH = 2;
    private static final int RESET = 3;
    private static final int LOAD_MORE = 4;

    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.txvTitle)
    TextView mTxvTitle;
    @BindView(R.id.subTitle)
    LinearLayout subTitle;
    @BindView(R.id.txvTotalPoints)
    TextView txvTotalPoints;
    @BindView(R.id.ultimateRecyclerView)
    UltimateRecyclerView mUltimateRecyclerView;
    private PointCardGiftListAdapter mAdapter;
    private CollapsingToolbarLayoutState mToolbarState;
    //RecyclerView data
    private Integer mNextPage = 0;
    private int mRequestType;
    private String mEventId;
    /**
     * One entry is added per loadData call, always the callback's class name, and List.remove
     * drops one occurrence; with two overlapping requests, the first completion leaves one entry,
     * so the dialog stays up.
     */
    private List<String> mPendingRequests = new ArrayList<>();
    /**
     * Last current_points value from a non-empty response, shown both in the subtitle and in the
     * collapsed title.
     */
    private Integer mCurrentPoints = 0;

    // Service
    private ResultCallback mRequestCallback = new ResultCallback<PointCardGiftListResponse>() {
        @Override
        public void onRequestSuccess(PointCardGiftListResponse response) {
            // The list starts GONE in initView and becomes visible on the first successful
            // response, even an empty one.
            mUltimateRecyclerView.setVisibility(View.VISIBLE);
            if (!response.isEmpty()) {
                mCurrentPoints = response.getData().getCurrent_points();
                showTotalPoints();
                // A refresh or reset replaces the whole list and scrolls back to the top; other
                // request types keep what is already shown.
                if (mRequestType == RESET || mRequestType == REFRESH) {
                    if (mAdapter.getItemCount() >= 0) {
                        mAdapter.clearSections();
                    }
                    mUltimateRecyclerView.mRecyclerView.smoothScrollToPosition(0);
                }
                //有下一頁
                mNextPage = response.getNext();
                if (response.getData() != null) {
                    // An empty page stops paging without adding the end marker.
                    if (response.getData().getPointcard_gift_section().isEmpty()) {
                        disableLoadMore();
                    } else {
                        mAdapter.addSections(response.getData().getPointcard_gift_section());
                        if (mNextPage != null) {
                            //有下一頁再開啟
                            enableLoadMore();
                        } else {
                            //沒下一頁關閉
                            disableLoadMore();
                            // On the last page, a section holding only the title BottomAlready is
                            // appended after the real sections.
                            PointCardGiftSection director = new PointCardGiftSection();
                            director.setSection_title("BottomAlready");
                            mAdapter.addSection(director);
                        }
                    }
                }
            }
        }

        @Override
        public void onRequestDone(String requestName) {
            // Pairs with the add in loadData; the pull-to-refresh spinner is stopped here whatever
            // the request type.
            mPendingRequests.remove(requestName);
            mUltimateRecyclerView.setRefreshing(false);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isWifi, String title, String message) {
            // Utility2 decides from isWifi whether to show the message; the title argument is not
            // used.
            Utility2.showDialogIf(mContext, isWifi, message);
        }
    };

    // Service end
    private UltimateRecyclerView.OnLoadMoreListener mLoadMoreListener = new UltimateRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
            // LOAD_MORE leaves mNextPage untouched, so this asks for the page number the previous
            // response returned.
            loadData(LOAD_MORE);
        }
    };
    private OnRefreshListener mRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadData(REFRESH);
        }
    };

    /**
     * Disables paging both in the adapter's footer and in the recycler view's scroll trigger.
     */
    private void disableLoadMore() {
        mAdapter.enableLoadMore(false);
        mUltimateRecyclerView.disableLoadmore();
    }

    private void enableLoadMore() {
        mAdapter.enableLoadMore(true);
        mUltimateRecyclerView.reenableLoadmore();
    }

    /**
     * Paging is turned off before each request so scrolling cannot start a second load while this
     * one runs; only a response with a next page turns it back on.
     */
    private void loadData(int requestType) {
        disableLoadMore();
        mRequestType = requestType;
        switch (requestType) {
            case INIT:
                mNextPage = 0;
                showProgressDialog();
                break;
            case REFRESH:
                // REFRESH only rewinds to page 0 and keeps the old rows on screen until the
                // response clears them.
                resetPage();
                break;
            case LOAD_MORE:
                break;
            case RESET:
                // RESET empties the list immediately, unlike REFRESH, and also restarts from page
                // 0.
                resetList();
                break;
        }
        showProgressDialog();
        // Registered before the call so that onRequestDone always finds a name to remove.
        mPendingRequests.add(mRequestCallback.getClass().getName());
        // For INIT, REFRESH and RESET the page is 0; for LOAD_MORE it is the last next value.
        PointCardGiftListBody body = new PointCardGiftListBody(mEventId, mNextPage);
        ApiClient.getInstance().requestPointCardGiftList(body, new CallbackSubscriber(mContext, mRequestCallback));
    }

    private void resetPage() {
        mNextPage = 0;
    }

    private void resetList() {
        //reset page
        mAdapter.clearSections();
        enableLoadMore();
        mNextPage = 0;
    }

    /**
     * Formats the total with a space on each side; a failure here is caught and discarded so the
     * response handling can continue.
     */
    private void showTotalPoints() {
        try {
            subTitle.setVisibility(View.VISIBLE);
            txvTotalPoints.setText(" " + mCurrentPoints + " ");
        } catch (Exception e) {
            String message = "error:" + e;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_point_card_gift_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();
        initView();
    }

    /**
     * mEventId stays null when the activity is started without the EVENT_ID extra.
     */
    private void getData() {
        if (getIntent() != null) {
            mEventId = getIntent().getStringExtra(EVENT_ID);
            String message = "mEventId:" + mEventId;
        }
    }

    /**
     * Runs after getData because the adapter is built with mEventId, and the first request is sent
     * only after every listener is attached.
     */
    private void initView() {
        mCollapsingToolbarLayout.setTitle(getString(R.string.g_load));
        mAdapter = new PointCardGiftListAdapter(mContext, mEventId);
        mAdapter.setCustomLoadMoreView(LayoutInflater.from(mContext).inflate(R.layout.custom_bottom_progressbar, null));
        mUltimateRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mUltimateRecyclerView.setEmptyView(R.layout.view_no_gift, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        mUltimateRecyclerView.setOnLoadMoreListener(mLoadMoreListener);
        mUltimateRecyclerView.setDefaultOnRefreshListener(mRefreshListener);
        // While pull-to-refresh is active, every touch on the list is consumed, so rows cannot be
        // scrolled or tapped until the refresh finishes.
        mUltimateRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mUltimateRecyclerView.mSwipeRefreshLayout.isRefreshing()) {
                    return true;
                }
                return false;
            }
        });
        mUltimateRecyclerView.setAdapter(mAdapter);
        mUltimateRecyclerView.setVisibility(View.GONE);
        // mToolbarState makes each branch update the views only once per state change rather than
        // on every offset callback.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded, so the subtitle with the
                // points is shown again.
                if (verticalOffset == 0) {
                    if (mToolbarState != CollapsingToolbarLayoutState.EXPANDED) {
                        mToolbarState = CollapsingToolbarLayoutState.EXPANDED;//修改狀態標記爲展開
                        subTitle.setVisibility(View.VISIBLE);
                        mTxvTitle.setText(getString(R.string.pointcardgiftlist_title));
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (mToolbarState != CollapsingToolbarLayoutState.COLLAPSED) {
                        try {
                            // Once the bar is collapsed, the subtitle is hidden and the point
                            // total moves into the title string.
                            mTxvTitle.setText(getString(R.string.pointcardgiftlist_totalpoints, String.valueOf(mCurrentPoints)));
                            subTitle.setVisibility(View.GONE);
                            mToolbarState = CollapsingToolbarLayoutState.COLLAPSED;
                        } catch (Exception e) {
                            String message = "error:" + e;
                        }
                    }
                } else {
                    // Between the two ends only the state flag changes, so the views keep whatever
                    // the last full state set.
                    if (mToolbarState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (mToolbarState == CollapsingToolbarLayoutState.COLLAPSED) {
                        }
                        mToolbarState = CollapsingToolbarLayoutState.INTERNEDIATE;//修改狀態標記爲中間
                    }
                }
            }
        });
        loadData(INIT);
    }

    /**
     * Entry point for other screens; the event id passed here is the one later sent in every list
     * request.
     */
    public static void launch(Activity activity, String eventId) {
        Intent intent = new Intent(activity, PointCardGiftListActivity.class);
        intent.putExtra(EVENT_ID, eventId);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name on every resume, not only on first creation.
        sendGAScreenName(R.string.ga_pointcard_giftlist);
    }

    /**
     * The dialog is dismissed only when the last outstanding request has finished.
     */
    private void updateWorkStatus() {
        if (mPendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    @OnClick(R.id.btnBack)
    void btnBack() {
        finish();
    }

    /**
     * 折叠布局紧凑型状态
     */
    private enum CollapsingToolbarLayoutState {
        /**
         * 展开的状态。
         */
        EXPANDED,
        /**
         * 折叠状态。
         */
        COLLAPSED,
        /**
         * 中间状态。
         */
        INTERNEDIATE
    }
}
