/*
 * Shows news for the selected brands and categories in two alternative lists, a big-item list and
 * a small-item list, with only one visible at a time. loadData stores the kind of load in the
 * shared fields action and listType, adjusts the page cursors and sends one request using the
 * current filter. The single responseCallback reads those same fields to decide which adapter to
 * clear and fill, which cursor to store, and whether to re-enable load-more or append an end
 * marker. Pull-to-refresh and load-more listeners on each list call back into loadData. The filter
 * comes from the launching intent in getData, so onCreate runs getData before initView starts the
 * first INIT load.
 */
package com.ixvovo.app.news;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.FilterActivity;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.model.backend.NewsAndCoverDetail;
import com.ixvovo.app.model.backend.news.NewsListBody;
import com.ixvovo.app.model.backend.news.NewsListResponse;
import com.ixvovo.app.util.ReadStatePrefs;
import com.ixvovo.app.util.UiUtils;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends FilterActivity {

    private static final String TAG = NewsListActivity.class.getSimpleName();

    /**
     * Which list a load is for; INIT means both lists are filled from the same response.
     */
    private enum LIST_TYPE {
        BIG_LIST,
        SMALL_LIST,
        INIT
    }

    /**
     * Load kinds stored in action; the callback clears a list first only for RESET and REFRESH.
     */
    private static final int INIT = 1;
    private static final int REFRESH = 2;
    private static final int RESET = 3;
    private static final int LOAD_MORE = 4;

    /**
     * Overwritten by every loadData call and read when a response arrives, so they always describe
     * the latest request sent.
     */
    private LIST_TYPE listType;
    private int action;

    /**
     * Keys used both for the intent extra and for the deep-link query parameters read in getData.
     */
    private static final String BRAND_ID = "brand_id";
    private static final String CATEGORY_ID = "category_id";

    @BindView(R.id.newsTopLayout)
    AppBarLayout topLayout;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.newsBigList)
    UltimateRecyclerView listBig;
    @BindView(R.id.newsList)
    UltimateRecyclerView list;
    @BindView(R.id.btnBigList)
    TextView btnBigList;
    @BindView(R.id.btnSmallList)
    TextView btnSmallList;

    private NewsListBigAdapter bigAdapter;
    private NewsListSmallAdapter smallAdapter;

    /**
     * Next page to request for each list. It is 0 for the first page and takes the response's next
     * value, which is null when no further page exists.
     */
    private Integer smallNextPage = 0;
    private Integer bigNextPage = 0;

    /**
     * Gets one tag added per request; onRequestDone removes its tag, and the progress dialog is
     * dismissed once nothing is left.
     */
    private List<String> pendingRequests = new ArrayList<>();

    private ResultCallback<NewsListResponse> responseCallback = new ResultCallback<NewsListResponse>() {
        @Override
        public void onRequestSuccess(NewsListResponse response) {

            // Refresh and reset replace the targeted list's contents and scroll it to the top.
            // LOAD_MORE and INIT append, because INIT loads start from adapters that are already
            // empty.
            if (action == RESET || action == REFRESH) {
                switch (listType) {
                    case BIG_LIST:
                        bigAdapter.clearNews();
                        listBig.mRecyclerView.smoothScrollToPosition(0);
                        break;
                    case SMALL_LIST:
                        smallAdapter.clearNews();
                        list.mRecyclerView.smoothScrollToPosition(0);
                        break;
                }
            }

            // For a non-empty response, the next cursor is stored for the target list. An INIT
            // response with next 2 sets both cursors to 2.
            if (response != null && !response.isEmpty()) {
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
                        break;
                }
                listBig.hideEmptyView();
                list.hideEmptyView();

                switch (listType) {
                    case BIG_LIST:
                        // Appends the page. Without a next page, load-more is turned off and a
                        // placeholder item whose content is "BottomAlready" is added as the
                        // end-of-list row.
                        bigAdapter.addAllNews(response.getData());

                        if (bigNextPage != null) {
                            enableLoadMore(listType);
                        } else {
                            disableLoadMore(listType);

                            NewsAndCoverDetail bottom = new NewsAndCoverDetail();
                            bottom.setContent("BottomAlready");
                            bigAdapter.addNews(bottom);
                        }
                        break;
                    case SMALL_LIST:
                        smallAdapter.addAllNews(response.getData());

                        if (smallNextPage != null) {
                            enableLoadMore(listType);
                        } else {
                            disableLoadMore(listType);

                            NewsAndCoverDetail bottom = new NewsAndCoverDetail();
                            bottom.setContent("BottomAlready");
                            smallAdapter.addNews(bottom);
                        }
                        break;
                    default:
                        // INIT: the same page goes into both adapters, and each list decides
                        // separately whether to keep load-more or add its own end marker.
                        bigAdapter.addAllNews(response.getData());
                        smallAdapter.addAllNews(response.getData());

                        if (bigNextPage != null) {
                            enableLoadMore(LIST_TYPE.BIG_LIST);
                        } else {
                            disableLoadMore(LIST_TYPE.BIG_LIST);

                            NewsAndCoverDetail bottom = new NewsAndCoverDetail();
                            bottom.setContent("BottomAlready");
                            bigAdapter.addNews(bottom);
                        }
                        if (smallNextPage != null) {
                            enableLoadMore(LIST_TYPE.SMALL_LIST);
                        } else {
                            disableLoadMore(LIST_TYPE.SMALL_LIST);

                            NewsAndCoverDetail bottom = new NewsAndCoverDetail();
                            bottom.setContent("BottomAlready");
                            smallAdapter.addNews(bottom);
                        }
                        break;
                }
            } else {
                // Null or empty result. disableLoadMore has no INIT case, so after an INIT load
                // nothing is disabled here, while the empty views are shown on both lists.
                disableLoadMore(listType);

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
        public void onRequestFailure(boolean showDialog, String message, String displayMessage) {
            // Shows the big list again if its button is selected, otherwise the small list, then
            // shows the message only when showDialog is true.
            selectList(btnBigList.isSelected() ? LIST_TYPE.BIG_LIST : LIST_TYPE.SMALL_LIST);

            UiUtils.showDialogIf(mContext, showDialog, displayMessage);
        }
    };

    /**
     * Each list's load-more asks for its own next page; the callback appends the result.
     */
    private UltimateRecyclerView.OnLoadMoreListener bigLoadMoreListener = new UltimateRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                loadData(LOAD_MORE, LIST_TYPE.BIG_LIST);
        }
    };

    private UltimateRecyclerView.OnLoadMoreListener smallLoadMoreListener = new UltimateRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                loadData(LOAD_MORE, LIST_TYPE.SMALL_LIST);
        }
    };

    /**
     * Pull-to-refresh restarts only the pulled list at page 0; its old items are cleared when the
     * response arrives.
     */
    private OnRefreshListener bigRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadData(REFRESH, LIST_TYPE.BIG_LIST);
        }
    };

    private OnRefreshListener smallRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadData(REFRESH, LIST_TYPE.SMALL_LIST);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_fliter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opening this screen marks the home news as read.
        ReadStatePrefs.setHomeNewsRead(mContext, true);

        UiUtils.setupStatusBarLayout(mContext, titleBar);
        isStatusBarTranslucent = true;

        // Must run before initView, whose INIT load sends the brand and category selection filled
        // in here.
        getData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        sendGAScreenName(R.string.ga_news_list);

        // Rebinds every row of both lists whenever the screen returns to the foreground.
        bigAdapter.notifyDataSetChanged();
        smallAdapter.notifyDataSetChanged();
    }

    private void loadData(int behavior, final LIST_TYPE list_type) {
        // Load-more is switched off before the request so that scrolling cannot fire a second load
        // for the same page. The callback switches it back on only when a next page exists.
        disableLoadMore(list_type);

        action = behavior;
        listType = list_type;

        // RESET clears the list and zeroes both cursors. REFRESH zeroes only the target cursor.
        // INIT zeroes the cursor of each list it covers and shows the progress dialog. LOAD_MORE
        // keeps the stored cursor.
        switch (action) {
            case RESET:
                resetList(listType);
                break;
            case REFRESH:
                if (list_type == LIST_TYPE.BIG_LIST) bigNextPage = 0; else smallNextPage = 0;
                break;
            case INIT:
                switch (listType) {
                    case BIG_LIST:
                        bigNextPage = 0;
                        break;
                    case SMALL_LIST:
                        smallNextPage = 0;
                        break;
                    default:
                        bigNextPage = 0;
                        smallNextPage = 0;
                        break;
                }

                showProgressDialog();
                break;
        }

        // An empty selection is turned into null, so selecting nothing counts the same as having
        // no filter.
        if (selectedBrandIds != null && selectedBrandIds.isEmpty()) {
            selectedBrandIds = null;
        }
        if (selectedCategoryIds != null && selectedCategoryIds.isEmpty()) {
            selectedCategoryIds = null;
        }

        // With neither filter there is no request. Both adapters are cleared, the empty views are
        // shown and the dialog opened for INIT is closed.
        if (selectedBrandIds == null && selectedCategoryIds == null) {
            setEmptyState(true);
            dismissProgressDialog();
            return;
        } else {
            setEmptyState(false);
        }

        pendingRequests.add(responseCallback.getClass().getName());
        // bigNextPage is sent only for BIG_LIST; SMALL_LIST and INIT both send smallNextPage,
        // which INIT has just set to 0.
        ApiClient.getInstance().requestNewsList(new NewsListBody(selectedBrandIds, selectedCategoryIds, false, (listType == LIST_TYPE.BIG_LIST) ? bigNextPage : smallNextPage), new CallbackSubscriber(mContext, responseCallback));
    }

    public static void start(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, NewsListActivity.class);
        fromActivity.startActivity(intent);
    }

    /**
     * The brand id travels as an extra and is read by getData's non-URI branch.
     */
    public static void launch(Activity fromActivity, String id) {
        Intent intent = new Intent(fromActivity, NewsListActivity.class);
        intent.putExtra(BRAND_ID, id);
        fromActivity.startActivity(intent);
    }

    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    /**
     * Only marks the chosen button as selected; callers clear both buttons first through
     * initLayout.
     */
    private void selectList(LIST_TYPE list_type) {
        switch (list_type) {
            case BIG_LIST:
                listBig.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
                btnBigList.setSelected(true);
                break;
            case SMALL_LIST:
                listBig.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                btnSmallList.setSelected(true);
                break;
        }
    }

    /**
     * The empty state also clears the items of both adapters.
     */
    private void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            hideAllMenus();

            list.showEmptyView();
            listBig.showEmptyView();
        } else {
            list.hideEmptyView();
            listBig.hideEmptyView();
        }
    }

    private void setButtonsVisibility(int visibility) {
        btnBigList.setVisibility(visibility);
        btnSmallList.setVisibility(visibility);
    }

    /**
     * Both the adapter's footer and the view's load-more trigger are switched, keeping them in
     * step; INIT matches no case.
     */
    private void disableLoadMore(LIST_TYPE list_type) {
        switch (list_type) {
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

    private void setFilterVisibility(int visibility) {
        filterLayout.setVisibility(visibility);
    }

    private void enableLoadMore(LIST_TYPE list_type) {
        switch (list_type) {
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
     * Clears only the given list but zeroes both cursors.
     */
    private void resetList(LIST_TYPE list_type) {
        switch (list_type) {
            case BIG_LIST:
                bigAdapter.clearNews();
                enableLoadMore(LIST_TYPE.BIG_LIST);
                break;
            case SMALL_LIST:
                smallAdapter.clearNews();
                enableLoadMore(LIST_TYPE.SMALL_LIST);
                break;
        }

        bigNextPage = 0;
        smallNextPage = 0;
    }

    private void hideAllMenus() {
        bigAdapter.clearNews();
        smallAdapter.clearNews();
    }

    private void initLayout() {
        btnBigList.setSelected(false);
        btnSmallList.setSelected(false);
    }

    /**
     * A URI whose host matches host_news replaces both selections with its brand_id and
     * category_id parameters. Any other host returns early, so the selection is left as it was and
     * the lists are not set up. Without a URI, only the brand selection is replaced, using the
     * brand_id extra.
     */
    private void getData() {
        if (getIntent() == null) {
            return;
        }

        Uri uri = getIntent().getData();
        if (uri != null) {
            String host = uri.getHost();
            if (!host.equals(getString(R.string.host_news))) {
                return;
            }

            selectedBrandIds.clear();
            selectedCategoryIds.clear();
            selectedBrandIds.add(uri.getQueryParameter(BRAND_ID));
            selectedCategoryIds.add(uri.getQueryParameter(CATEGORY_ID));
        } else {
            selectedBrandIds.clear();
            selectedBrandIds.add(getIntent().getStringExtra(BRAND_ID));
        }

        setupBrandList();
        setupCategoryList();
    }

    /**
     * Despite its name, it makes the list toggle buttons and the filter layout visible.
     */
    private void hideControls() {
        setButtonsVisibility(View.VISIBLE);
        setFilterVisibility(View.VISIBLE);
    }

    private void initView() {
        hideControls();

        // Small
        smallAdapter = new NewsListSmallAdapter(mContext);
        // Both lists use the same bottom progress bar as their load-more footer and the same
        // empty-news layout.
        smallAdapter.setCustomLoadMoreView(LayoutInflater.from(mContext).inflate(R.layout.custom_bottom_progressbar, null));

        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setEmptyView(R.layout.empty_view_news, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        list.setOnLoadMoreListener(smallLoadMoreListener);
        list.setDefaultOnRefreshListener(smallRefreshListener);
        list.setAdapter(smallAdapter);

        // Big
        bigAdapter = new NewsListBigAdapter(mContext);
        bigAdapter.setCustomLoadMoreView(LayoutInflater.from(mContext).inflate(R.layout.custom_bottom_progressbar, null));

        listBig.setLayoutManager(new LinearLayoutManager(mContext));
        listBig.setEmptyView(R.layout.empty_view_news, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        listBig.setOnLoadMoreListener(bigLoadMoreListener);
        listBig.setDefaultOnRefreshListener(bigRefreshListener);
        listBig.setAdapter(bigAdapter);

        // A stored preference of "small" opens the small list; "big" or any other value opens the
        // big list.
        switch (ConfigPrefs.getNewsList(mContext)) {
            case "small":
                showSmallList();
                break;
            case "big":
            default:
                showBigList();
                break;
        }

        // The first load fills both lists from a single response, so switching lists afterwards
        // needs no new request.
        loadData(INIT, LIST_TYPE.INIT);
    }

    @OnClick(R.id.btnBack)
    void btnBack() {
        finish();
    }

    @OnClick(R.id.btnBigList)
    void showBigList() {
        // Clears both button selections before marking the big one, then calls btnFilterBigList.
        initLayout();
        selectList(LIST_TYPE.BIG_LIST);
        btnFilterBigList();
    }

    @OnClick(R.id.btnSmallList)
    void showSmallList() {
        // Same order as showBigList, but for the small list.
        initLayout();
        selectList(LIST_TYPE.SMALL_LIST);
        btnFilterSmallList();
    }

    @OnClick(R.id.btnFilter)
    void openFilter() {
        drawer.openDrawer(Gravity.END);
    }

    @OnClick(R.id.btnOk)
    void performFilter() {
        // With the menu layout visible, OK closes the drawer, empties and scrolls both lists to
        // the top and reloads both with INIT. The list whose filter button is selected is then
        // shown again. Otherwise the click goes to applySelection.
        if (menuLayout.getVisibility() == View.VISIBLE) {
            drawer.closeDrawer(Gravity.END);

            hideAllMenus();

            listBig.mRecyclerView.smoothScrollToPosition(0);
            list.mRecyclerView.smoothScrollToPosition(0);

            loadData(INIT, LIST_TYPE.INIT);

            if (btnFilterBigList.isSelected()) {
                showBigList();
            } else {
                showSmallList();
            }
        } else {
            applySelection();
        }
    }

}
