/*
 * Shows game point history and game gift history as two paged lists on one screen, switched by a
 * two-button segmented control. Each list has its own adapter, next-page value, load-more listener
 * and pull-to-refresh listener. All of these route into loadPoints or loadGifts with a request
 * type, which the shared requestType field carries to the matching success callback. The callbacks
 * clear or append rows, store the next page and turn load-more on or off. A null next page ends
 * paging and appends a bottom-reached marker row. pendingRequests tracks outstanding requests, so
 * the progress dialog opened by the INIT loads closes only when none remain.
 */
package com.ixvovo.app.game.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.amo.app.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.game.GameGiftHistoryBody;
import com.ixvovo.app.model.backend.game.GameGiftHistoryInfo;
import com.ixvovo.app.model.backend.game.GameGiftHistoryResponse;
import com.ixvovo.app.model.backend.game.GamePointHistory;
import com.ixvovo.app.model.backend.game.GamePointHistoryBody;
import com.ixvovo.app.model.backend.game.GamePointHistoryResponse;
import com.ixvovo.app.util.DateUtils;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class GameHistoryActivity extends MemberCardActivity {
    private static final String TAG = GameHistoryActivity.class.getSimpleName();
    /**
     * Request types kept in requestType. INIT starts at page 0 behind a progress dialog, REFRESH
     * and RESET make the success callback replace the rows, and LOAD_MORE appends the next page.
     */
    private static final int INIT = 1;
    private static final int REFRESH = 2;
    private static final int RESET = 3;
    private static final int LOAD_MORE = 4;
    /**
     * Tab values held in currentTab and passed to the load-more, reset and finish helpers.
     */
    private static final int POINT = 11;
    private static final int GIFT = 12;
    @BindView(R.id.titleBarTitle)
    TextView toolbarTitle;
    @BindView(R.id.titleBar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTopLayout)
    RelativeLayout topLayout;

    @BindView(R.id.listRight) UltimateRecyclerView listGift;
    @BindView(R.id.listLeft) UltimateRecyclerView listPoint;
    @BindView(R.id.segment_group) SegmentedGroup segmentGroup;
    @BindView(R.id.left_tab) RadioButton point_tab;
    @BindView(R.id.right_tab) RadioButton gift_tab;
    private int currentTab;
    /**
     * Shared by both lists and read when a response arrives rather than when it was sent, so it
     * holds whichever load ran last.
     */
    private int requestType;
    /**
     * The page sent with each list's next request. 0 restarts from the first page, and a null
     * copied from a response is treated as the end of paging.
     */
    private Integer pointNextPage = 0;
    private Integer giftNextPage = 0;
    /**
     * Each load adds its callback's class name, and onRequestDone removes the tag it receives.
     * Because this is a List, two outstanding loads of the same kind add two entries.
     */
    private List<String> pendingRequests = new ArrayList<String>();
    private GameGiftHistoryAdapter giftAdapter;
    private GamePointHistoryAdapter pointAdapter;
    private ResultCallback pointCallback = new ResultCallback<GamePointHistoryResponse>(){
        @Override
        public void onRequestSuccess(GamePointHistoryResponse response) {
            // An empty response leaves the rows, the page and the load-more state as they were.
            if(!response.isEmpty()){
                // For a refresh, the old rows stay on screen until this point. Clearing them
                // before adding makes the response replace the list rather than extend it.
                if(requestType == RESET || requestType == REFRESH){
                    pointAdapter.clearHistories();
                    listPoint.mRecyclerView.smoothScrollToPosition(0);
                }
                currentTab = POINT;
                // The next page is stored before the null-data check, so a response without data
                // still advances paging.
                pointNextPage = response.getNext();
                if(response.getData() == null){
                    return;
                }

                if(response.getData().getGame_point_history().isEmpty()){
                    disableLoadMore(currentTab);
                    listPoint.showEmptyView();
                }else{
                    pointAdapter.addHistories(response.getData().getGame_point_history());
                    listPoint.hideEmptyView();
                    // Example: a response with next 2 stores 2 and keeps load-more on, so the next
                    // load-more sends page 2. A response with next null turns load-more off and
                    // appends a history whose month is the bottom-reached string.
                    if (pointNextPage != null) {
                        enableLoadMore(currentTab);
                    } else {
                        disableLoadMore(currentTab);
                        GamePointHistory info = new GamePointHistory();
                        info.setMonth(getString(R.string.g_bottom_already));
                        pointAdapter.addHistory(info);
                    }
                }
            }
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            listPoint.setRefreshing(false);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean networkErr, String requestPath, String errorMsg) {
            Utility2.showDialogIf(mContext, networkErr, errorMsg);
        }
    };
    private ResultCallback giftCallback = new ResultCallback<GameGiftHistoryResponse>(){
        @Override
        public void onRequestSuccess(GameGiftHistoryResponse response) {
            // Mirrors pointCallback for the gift list. Here the end marker is an entry whose
            // content is the bottom-reached string, which GameGiftHistoryAdapter draws as its
            // footer message.
            if(!response.isEmpty()){
                if(requestType == RESET || requestType == REFRESH){
                    giftAdapter.clear();
                    listGift.mRecyclerView.smoothScrollToPosition(0);
                }
                currentTab = GIFT;
                giftNextPage = response.getNext();
                if(response.getData() == null){
                    return;
                }

                if(response.getData().getGame_gift_history_info().isEmpty()){
                    disableLoadMore(currentTab);
                    listGift.showEmptyView();
                }else{
                    giftAdapter.addItems(response.getData().getGame_gift_history_info());
                    listGift.hideEmptyView();
                    if (giftNextPage != null) {
                        enableLoadMore(currentTab);
                    } else {
                        disableLoadMore(currentTab);
                        GameGiftHistoryInfo info = new GameGiftHistoryInfo();
                        info.setContent(getString(R.string.g_bottom_already));
                        giftAdapter.addItem(info);
                    }
                }
            }
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            listGift.setRefreshing(false);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean networkErr, String requestPath, String errorMsg) {
            Utility2.showDialogIf(mContext, networkErr, errorMsg);
        }
    };
    /**
     * The load-more listeners fetch the stored next page without clearing. The refresh listeners
     * first reset that list's page to 0 and re-enable load-more.
     */
    private UltimateRecyclerView.OnLoadMoreListener giftLoadMore = new UltimateRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                loadGifts(LOAD_MORE);
        }
    };
    private UltimateRecyclerView.OnLoadMoreListener pointLoadMore = new UltimateRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                loadPoints(LOAD_MORE);
        }
    };
    private OnRefreshListener giftRefresh = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGifts(REFRESH);
            }
        };
    private OnRefreshListener pointRefresh = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadPoints(REFRESH);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_segment;
    }

    public static void start(Activity sender) {
        Intent intent = new Intent(sender, GameHistoryActivity.class);
        sender.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility2.setupStatusBarToolbar(mContext, toolbar);
        isStatusBarTranslucent = true;
        setupToolbar();
        // initView creates both adapters and starts both INIT loads, so both lists start fetching
        // before any tab is chosen.
        initView();
        setupTabs();
    }

    private void setupToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setTitle("");
        }

        if (getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbarTitle.setText(R.string.gamehistory_title);
    }

    private void setupTabs(){
        point_tab.setText(getString(R.string.gamehistory_b_point));
        gift_tab.setText(getString(R.string.gamehistory_b_gift));

        segmentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs only swaps visibility and currentTab. Each list keeps its rows
                // and paging state, and nothing is reloaded.
                switch (checkedId) {
                    case R.id.left_tab :
                        listGift.setVisibility(View.GONE);
                        listPoint.setVisibility(View.VISIBLE);
                        currentTab = POINT;
                        break;
                    case R.id.right_tab :
                        listGift.setVisibility(View.VISIBLE);
                        listPoint.setVisibility(View.GONE);
                        currentTab = GIFT;
                        break;
                }
            }
        });
    }

    /**
     * Changes load-more on both the adapter and the list view of the given tab. Any other value is
     * ignored.
     */
    private void disableLoadMore(int currentTab){
        switch(currentTab){
            case POINT: pointAdapter.enableLoadMore(false); listPoint.disableLoadmore(); break;
            case GIFT: giftAdapter.enableLoadMore(false); listGift.disableLoadmore(); break;
        }
    }

    private void enableLoadMore(int currentTab){
        switch(currentTab){
            case POINT: pointAdapter.enableLoadMore(true); listPoint.reenableLoadmore(); break;
            case GIFT: giftAdapter.enableLoadMore(true); listGift.reenableLoadmore(); break;
        }
    }

    /**
     * Records the type, runs that type's preparation, then requests the page in giftNextPage.
     * LOAD_MORE has no preparation and uses the page stored by the last response.
     */
    private void loadGifts(int type){
        requestType = type;
        switch(type){
            case INIT:
                giftNextPage = 0;
                showProgressDialog(); break;
            // RESET clears the list named by currentTab, which may be the point list. It also
            // zeroes both page counters before giftNextPage is read below.
            case RESET: resetList(currentTab); break;
            case REFRESH: finishLoad(GIFT); break;
        }
        pendingRequests.add(giftCallback.getClass().getName());
        ApiClient.getInstance().requestGameGiftHistory(new GameGiftHistoryBody(giftNextPage),
                new CallbackSubscriber(mContext, giftCallback));
    }

    private void loadPoints(int type){
        requestType = type;
        switch(type){
            case INIT:
                pointNextPage = 0;
                showProgressDialog(); break;
            case RESET: resetList(currentTab); break;
            case REFRESH: finishLoad(POINT); break;
        }
        // The date range is recomputed from DateUtils on every call and ends at the current date.
        String dateEnd = DateUtils.getCurrentDate();
        String dateStart = DateUtils.getLastYearDate();
        pendingRequests.add(pointCallback.getClass().getName());
        ApiClient.getInstance().requestGamePointHistory(new GamePointHistoryBody(dateStart, dateEnd, pointNextPage),
                new CallbackSubscriber(mContext, pointCallback));
    }

    private void finishLoad(int currentTab){
        switch(currentTab){
            // Both tab values take the same path. Load-more is re-enabled and only that tab's
            // counter returns to 0, so the refresh fetches the first page again.
            case POINT:
            case GIFT:
                enableLoadMore(currentTab);
                break;
        }
        if (currentTab == POINT) pointNextPage = 0; else if (currentTab == GIFT) giftNextPage = 0;
    }

    private void resetList(int currentTab){
        switch(currentTab){
            case POINT:
                pointAdapter.clearHistories();
                enableLoadMore(currentTab);
                break;
            case GIFT:
                giftAdapter.clear();
                enableLoadMore(currentTab);
                break;
        }
        // Unlike finishLoad, this zeroes both counters, whichever tab was reset.
        giftNextPage = pointNextPage = 0;
    }

    private void initView() {
        giftAdapter = new GameGiftHistoryAdapter(mContext);
        giftAdapter.setCustomLoadMoreView(LayoutInflater.from(mContext)
                .inflate(R.layout.custom_bottom_progressbar, null));
        listGift.setLayoutManager(new LinearLayoutManager(mContext));
        listGift.setEmptyView(R.layout.empty_view_mycouponlist, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        listGift.setOnLoadMoreListener(giftLoadMore);
        listGift.setDefaultOnRefreshListener(giftRefresh);
        listGift.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true while the spinner is active consumes touches on the list, so it
                // cannot be scrolled during a refresh.
                return listGift.mSwipeRefreshLayout.isRefreshing();
            }
        });
        listGift.setAdapter(giftAdapter);

        pointAdapter = new GamePointHistoryAdapter(mContext);
        pointAdapter.setCustomLoadMoreView(LayoutInflater.from(mContext)
                .inflate(R.layout.custom_bottom_progressbar, null));
        listPoint.setLayoutManager(new LinearLayoutManager(mContext));
        listPoint.setEmptyView(R.layout.empty_view_mycouponlist, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        listPoint.setOnLoadMoreListener(pointLoadMore);
        listPoint.setDefaultOnRefreshListener(pointRefresh);
        listPoint.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return listPoint.mSwipeRefreshLayout.isRefreshing();
            }
        });
        listPoint.setAdapter(pointAdapter);

        // Points are requested first, then gifts. Each INIT call adds a pending entry and shows
        // the progress dialog.
        loadPoints(INIT);
        loadGifts(INIT);
    }

    private void updateWorkStatus() {
        // Called from each onRequestDone. The dialog stays up until every pending entry has been
        // removed.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name on every resume, not only on first display.
        sendGAScreenName(R.string.ga_game_history);
    }
}
