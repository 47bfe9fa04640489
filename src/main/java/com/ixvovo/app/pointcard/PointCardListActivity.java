/*
 * Shows point-card events from the backend in two interchangeable lists, a compact one and a
 * large-card one, with only one visible at a time and a filter drawer taken from the parent
 * activity. Every fetch goes through loadList, which records the request kind and the target list
 * in shared fields, resets page counters as needed, and calls the API with the selected brand ids
 * and that list's next page. The shared requestCallback reads those same fields when the response
 * arrives to decide which adapter to clear, fill and re-arm for paging. Because requestType and
 * listType are single fields, the callback acts on whichever request was started last.
 */
package com.ixvovo.app.pointcard;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.FilterCouponActivity;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.model.backend.pointcard.PointCardEventInfo;
import com.ixvovo.app.model.backend.pointcard.PointCardListBody;
import com.ixvovo.app.model.backend.pointcard.PointCardListResponse;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class PointCardListActivity extends FilterCouponActivity {
    @BindView(R.id.listLeft)
    UltimateRecyclerView list;
    @BindView(R.id.btnList)
    TextView btnList;

    @BindView(R.id.listRight)
    UltimateRecyclerView listBig;
    @BindView(R.id.btnBigList)
    TextView btnBigList;

    @BindView(R.id.titleBar)
    Toolbar toolbar;
    @BindView(R.id.titleBarBtn)
    ImageView titleBarBtn;
    @BindView(R.id.titleBarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbarTopLayout)
    RelativeLayout topLayout;

    private static final String TAG = "PointCardListActivity";
    /**
     * Request kinds passed to loadList; they decide how page counters and existing items are reset
     * before the call and whether the callback clears the list before adding the new page.
     */
    private static final int INIT = 1;
    private static final int REFRESH = 2;
    private static final int RESET = 3;
    private static final int LOAD_MORE = 4;

    private PointCardListSmallAdapter smallAdapter;
    private PointCardListBigAdapter bigAdapter;
    /**
     * Entries are added in loadList and removed in onRequestDone; the progress dialog is dismissed
     * only while this list is empty.
     */
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Kind and target of the most recent loadList call, read back by requestCallback when a
     * response arrives.
     */
    private int requestType;
    private LIST_TYPE listType;

    /**
     * Page number to send with each list's next request: 0 asks for the first page, and null,
     * copied from a response's next value, means no further pages, which turns paging off and
     * appends an end-of-list row.
     */
    private Integer smallNextPage = 0, bigNextPage = 0;

    /**
     * INIT targets both lists at once and is used for the first load and after filtering.
     */
    private enum LIST_TYPE {
        BIG_LIST,
        SMALL_LIST,
        INIT
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_coupon_fliter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility2.setupStatusBarToolbar(mContext, toolbar);
        isStatusBarTranslucent = true;
        toolbarTitle.setText(R.string.pointcardlist_title);
        // initView creates both adapters, so it must run before any request callback or list
        // button can touch them.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAScreenName(R.string.ga_pointcard_list);
    }

    /**
     * Shared by every request; it decides what to do from requestType and listType set by the
     * latest loadList call, not from anything in the response.
     */
    private ResultCallback requestCallback = new ResultCallback<PointCardListResponse>() {
        @Override
        public void onRequestSuccess(PointCardListResponse result) {
            try {
                // A missing or empty event list shows the empty view on both lists and leaves the
                // current items and page counters as they are.
                if (result.getData().getPointcard_event_list() != null && !result.getData().getPointcard_event_list().isEmpty()) {
                    // For REFRESH the old items are removed only now that new data has arrived, so
                    // a refresh that returns nothing keeps the current list on screen.
                    if (requestType == RESET || requestType == REFRESH) {
                        switch (listType) {
                            case BIG_LIST:
                                bigAdapter.clearItems();
                                listBig.mRecyclerView.smoothScrollToPosition(0);
                                break;
                            case SMALL_LIST:
                                smallAdapter.clearItems();
                                list.mRecyclerView.smoothScrollToPosition(0);
                                break;
                        }
                    }

                    // Store the server's next page; for INIT both counters get the same value
                    // because one response fills both lists.
                    switch (listType) {
                        case BIG_LIST:
                            bigNextPage = result.getNext();
                            break;
                        case SMALL_LIST:
                            smallNextPage = result.getNext();
                            break;
                        case INIT:
                        default:
                            bigNextPage = result.getNext();
                            smallNextPage = result.getNext();
                            break;
                    }

                    if (result.getData().getPointcard_event_list() != null || !result.getData().getPointcard_event_list().isEmpty()) {
                        // Items are added in a Handler callback 10 ms later, after the clearing
                        // and scrolling above; listType is read again at that later moment.
                        new Handler().postDelayed(() -> {
                            switch (listType) {
                                case BIG_LIST:
                                    bigAdapter.addItems(result.getData().getPointcard_event_list());
                                    // A non-null next page re-arms load-more; null turns it off
                                    // and appends a row holding only the bottom-reached text.
                                    // Example: next 2 keeps paging on and the following scroll
                                    // requests page 2.
                                    if (bigNextPage != null) {
                                        enableLoadMore(listType);
                                    } else {
                                        disableLoadMore(listType);
                                        PointCardEventInfo pointCardEventInfo = new PointCardEventInfo();
                                        pointCardEventInfo.setContent(getString(R.string.g_bottom_already));
                                        bigAdapter.addItem(pointCardEventInfo);
                                    }
                                    break;
                                case SMALL_LIST:
                                    smallAdapter.addItems(result.getData().getPointcard_event_list());
                                    if (smallNextPage != null) {
                                        enableLoadMore(listType);
                                    } else {
                                        disableLoadMore(listType);
                                        PointCardEventInfo couponListInfo = new PointCardEventInfo();
                                        couponListInfo.setContent(getString(R.string.g_bottom_already));
                                        smallAdapter.addItem(couponListInfo);
                                    }
                                    break;
                                // INIT appends the same page to both adapters, then sets each
                                // list's paging state and end row separately from its own counter.
                                case INIT:
                                default:
                                    bigAdapter.addItems(result.getData().getPointcard_event_list());
                                    smallAdapter.addItems(result.getData().getPointcard_event_list());
                                    if (bigNextPage != null) {
                                        enableLoadMore(LIST_TYPE.BIG_LIST);
                                    } else {
                                        disableLoadMore(LIST_TYPE.BIG_LIST);
                                        PointCardEventInfo pointCardEventInfo = new PointCardEventInfo();
                                        pointCardEventInfo.setContent(getString(R.string.g_bottom_already));
                                        bigAdapter.addItem(pointCardEventInfo);
                                    }
                                    if (smallNextPage != null) {
                                        enableLoadMore(LIST_TYPE.SMALL_LIST);
                                    } else {
                                        disableLoadMore(LIST_TYPE.SMALL_LIST);
                                        PointCardEventInfo pointCardEventInfo = new PointCardEventInfo();
                                        pointCardEventInfo.setContent(getString(R.string.g_bottom_already));
                                        smallAdapter.addItem(pointCardEventInfo);
                                    }
                                    break;
                            }
                        }, 10);
                    } else {
                        disableLoadMore(listType);
                    }
                    listBig.hideEmptyView();
                    list.hideEmptyView();
                } else {
                    listBig.showEmptyView();
                    list.showEmptyView();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listBig.showEmptyView();
                list.showEmptyView();
            }
        }

        @Override
        public void onRequestDone(String apiName) {
            pendingRequests.remove(apiName);
            list.setRefreshing(false);
            listBig.setRefreshing(false);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isDefaultHandling, String apiName, String msg) {
            Utility2.showDialogIf(mContext, isDefaultHandling, msg);
            // After the optional error dialog, the visible list is chosen again from whichever
            // style button is selected.
            showListType(btnBigList.isSelected() ? LIST_TYPE.BIG_LIST : LIST_TYPE.SMALL_LIST);
        }
    };

    /**
     * Reaching the end of a list loads only that list's next page; the other list's items and
     * counter are untouched.
     */
    private UltimateRecyclerView.OnLoadMoreListener bigLoadMoreListener = new UltimateRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMore(int totalItemsCount, int maxLastVisiblePosition) {
            loadList(LOAD_MORE, LIST_TYPE.BIG_LIST);
        }
    };

    private UltimateRecyclerView.OnLoadMoreListener smallLoadMoreListener = new UltimateRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMore(int totalItemsCount, int maxLastVisiblePosition) {
            loadList(LOAD_MORE, LIST_TYPE.SMALL_LIST);
        }
    };

    /**
     * Pull-to-refresh restarts the pulled list at page 0; its old items are cleared in the
     * callback once data arrives.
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
     * Load-more is switched off for the target list before the request, so another end-of-list
     * event cannot start a second page; the callback turns it back on if the server reports a next
     * page. For LIST_TYPE.INIT, disableLoadMore matches no case and does nothing.
     */
    private void loadList(int requestType, LIST_TYPE listType) {
        this.requestType = requestType;
        this.listType = listType;

        disableLoadMore(listType);

        // Example: applying a filter calls INIT with LIST_TYPE.INIT, which sets both counters to 0
        // and shows the progress dialog; REFRESH resets only the target counter; LOAD_MORE keeps
        // the counter stored from the last response.
        switch (requestType) {
            case INIT:
                switch (listType) {
                    case SMALL_LIST:
                        smallNextPage = 0;
                        break;
                    case BIG_LIST:
                        bigNextPage = 0;
                        break;
                    case INIT:
                    default:
                        smallNextPage = 0;
                        bigNextPage = 0;
                        break;
                }
                showProgressDialog();
                break;
            case REFRESH:
                if (listType == LIST_TYPE.BIG_LIST) bigNextPage = 0; else smallNextPage = 0;
                break;
            case RESET:
                resetList(listType);
                break;
            case LOAD_MORE:
            default:
                break;
        }

        toggleEmptyView(false);
        pendingRequests.add(requestCallback.getClass().getName());
        // Only BIG_LIST sends bigNextPage; SMALL_LIST and INIT send smallNextPage, which an INIT
        // call has just set to 0.
        ApiClient.getInstance().requestPointCardList(new PointCardListBody(selectedBrandIds, listType == LIST_TYPE.BIG_LIST? bigNextPage : smallNextPage), new CallbackSubscriber(mContext, requestCallback));
    }

    /**
     * Shows one list, hides the other and marks the matching button selected; showBigList and
     * showList clear both buttons first through initListStyle. INIT matches no case and changes
     * nothing.
     */
    private void showListType(LIST_TYPE listType) {
        switch (listType) {
            case SMALL_LIST:
                listBig.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                btnList.setSelected(true);
                break;
            case BIG_LIST:
                listBig.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
                btnBigList.setSelected(true);
                break;
        }
    }

    /**
     * Passing true also clears both adapters before showing the empty views; in this class only
     * loadList calls it, passing false.
     */
    private void toggleEmptyView(boolean toBeVisible) {
        if (toBeVisible) {
            hideAllLayouts();
            list.showEmptyView();
            listBig.showEmptyView();
        } else {
            list.hideEmptyView();
            listBig.hideEmptyView();
        }
    }

    /**
     * INIT matches no case here, so code that handles both lists calls this once per list type.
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
     * Clears and re-arms only the named list, but sets both page counters back to 0.
     */
    private void resetList(LIST_TYPE listType) {
        switch (listType) {
            case BIG_LIST:
                bigAdapter.clearItems();
                enableLoadMore(LIST_TYPE.BIG_LIST);
                break;
            case SMALL_LIST:
                smallAdapter.clearItems();
                enableLoadMore(LIST_TYPE.SMALL_LIST);
                break;
        }

        bigNextPage = 0;
        smallNextPage = 0;
    }


    /**
     * Keeps the progress dialog up while any recorded request is still pending.
     */
    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    @OnClick(R.id.btnBack)
    void btnBack() {
        finish();
    }

    @OnClick(R.id.btnFilter)
    void openFilter() {
        drawer.openDrawer(Gravity.END);
    }

    /**
     * When the drawer's menu layout is visible, applying the filter closes the drawer, clears both
     * lists, scrolls them to the top, reloads both from page 0 with the current selectedBrandIds,
     * and shows the style chosen in the drawer; otherwise the parent's applyFilter handles the
     * click.
     */
    @OnClick(R.id.btnOk)
    void performFilter() {
        if (menuLayout.getVisibility() == View.VISIBLE) {
            drawer.closeDrawer(Gravity.END);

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

    private void hideAllLayouts() {
        bigAdapter.clearItems();
        smallAdapter.clearItems();
    }

    @OnClick(R.id.btnBigList)
    void showBigList() {
        // Switching style only changes which list is visible and which button is selected; no
        // request is made, and each list keeps the pages it has already loaded.
        initListStyle();
        showListType(LIST_TYPE.BIG_LIST);
        btnFilterBigList();
    }

    @OnClick(R.id.btnList)
    void showList() {
        initListStyle();
        showListType(LIST_TYPE.SMALL_LIST);
        btnFilterSmallList();
    }

    private void initListStyle() {
        btnBigList.setSelected(false);
        btnList.setSelected(false);
    }

    /**
     * Both lists are set up the same way: a linear layout, the point-card empty view, a bottom
     * progress view for paging, and their own load-more and refresh listeners.
     */
    private void initView() {

        // small list
        smallAdapter = new PointCardListSmallAdapter(mContext);
        smallAdapter.setCustomLoadMoreView(LayoutInflater.from(mContext).inflate(R.layout.custom_bottom_progressbar, null));
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setEmptyView(R.layout.empty_view_point_card_event, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        list.setOnLoadMoreListener(smallLoadMoreListener);
        list.setDefaultOnRefreshListener(smallRefreshListener);
        // Returning true while a refresh runs consumes the touch, so the list cannot be scrolled
        // or tapped until the spinner stops.
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return list.mSwipeRefreshLayout.isRefreshing();
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        list.setAdapter(smallAdapter);

        // big list
        bigAdapter = new PointCardListBigAdapter(mContext);
        bigAdapter.setCustomLoadMoreView(LayoutInflater.from(mContext).inflate(R.layout.custom_bottom_progressbar, null));
        listBig.setLayoutManager(new LinearLayoutManager(mContext));
        listBig.setEmptyView(R.layout.empty_view_point_card_event, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        listBig.setOnLoadMoreListener(bigLoadMoreListener);
        listBig.setDefaultOnRefreshListener(bigRefreshListener);
        listBig.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return listBig.mSwipeRefreshLayout.isRefreshing();
            }
        });
        listBig.setAdapter(bigAdapter);

        // The saved preference picks the starting style; any value other than "big" or "small"
        // falls back to the big list.
        switch (ConfigPrefs.getPointList(mContext)) {
            case "big":
                showBigList();
                break;
            case "small":
                showList();
                break;
            default:
                showBigList();
                break;
        }

        // The category selector, its divider line and the title bar button from the shared layout
        // are hidden on this screen.
        selectCategoryLayout.setVisibility(View.GONE);
        lineForCategory.setVisibility(View.GONE);
        titleBarBtn.setVisibility(View.GONE);

        initBrandList();
        // The first load uses INIT for both the request kind and the target, filling both lists
        // from page 0 with the progress dialog shown.
        loadList(INIT, LIST_TYPE.INIT);
    }
}
