/*
 * Lists counters matching a brand, floors, categories and a keyword, one page at a time. loadPage
 * records a mode, adjusts paging state and posts a request for nextPage; the callback uses the
 * remembered mode to decide whether to clear the list, stores the next page number from the
 * response, and turns load-more on or off depending on whether one was given. Pull-to-refresh and
 * reaching the end of the list call loadPage with REFRESH and LOAD_MORE, and a tapped counter
 * opens CounterDetailActivity with its id.
 */
package com.ixvovo.app.brand.counter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.amo.app.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.counter.CounterInfo;
import com.ixvovo.app.model.backend.counter.CounterListBody;
import com.ixvovo.app.model.backend.counter.CounterListResponse;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CounterListActivity extends MemberCardActivity {

    private final static String TAG = CounterListActivity.class.getSimpleName();
    private final static String TITLE = "title";
    private final static String BRAND_ID = "brand_id";
    private final static String CATEGORY_ID = "category_id";
    private final static String FLOOR_ID = "floor_id";
    private final static String KEYWORD = "keyword";

    @BindView(R.id.ultimateRecyclerView)
    UltimateRecyclerView mUltimateRecyclerView;
    @BindView(R.id.titleBarTitle)
    TextView toolbarTitle;
    @BindView(R.id.titleBar)
    Toolbar toolbar;

    private String brandId;
    private String title;
    private String keyword;
    private BrandInfo brand;
    private List<String> categoryIds = new ArrayList<>();
    private List<String> floorIds = new ArrayList<>();
    /**
     * Mode of the latest loadPage call; the callback reads it when the response arrives.
     */
    private int loadMode;
    private CounterListAdapter adapter;
    /**
     * Page requested by the next loadPage; it becomes null after a response without a next page,
     * which also disables load-more.
     */
    private Integer nextPage = 0;

    /**
     * Names of requests in flight; the progress dialog is dismissed once this is empty.
     */
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * Paging modes passed to loadPage: INIT, REFRESH and RESET restart at page 0, RESET also
     * empties the list at once, and LOAD_MORE keeps the page from the last response.
     */
    private static final int INIT = 1;
    private static final int REFRESH = 2;
    private static final int RESET = 3;
    private static final int LOAD_MORE = 4;

    @Override
    protected int getContentView() {
        return R.layout.activity_counter_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getData();
        initView();
        loadPage(INIT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAScreenName(R.string.ga_counter_list);
    }

    private void getData() {
        // When the intent carries a URI, nothing is read, so the filters keep their defaults and
        // the title stays unset.
        if (getIntent() == null || getIntent().getData() != null) {
            return;
        }
        title = getIntent().getStringExtra(TITLE);
        keyword = getIntent().getStringExtra(KEYWORD);
        floorIds = getIntent().getStringArrayListExtra(FLOOR_ID);
        categoryIds = getIntent().getStringArrayListExtra(CATEGORY_ID);
        brandId = getIntent().getStringExtra(BRAND_ID);
        // Looked up only to name the brand in the click analytics label; it may be null.
        brand = BrandStorage.findBrandById(mContext, brandId);
    }

    private void initView() {
        Utility2.setupStatusBarToolbar(mContext, toolbar);
        isStatusBarTranslucent = true;

        toolbarTitle.setText(title);
        adapter = new CounterListAdapter(mContext);
        adapter.setListener(new CounterListAdapter.OnCounterClickListener() {
            @Override
            public void onCounterClick(CounterInfo counterInfo) {
                sendGAClick(R.string.ga_counter, R.string.ga_category_counter, R.string.ga_action_counterdetail,
                        getString(R.string.ga_label_counterdetail, counterInfo.getName(), brand != null ? brand.getName() : ""));
                CounterDetailActivity.launch(CounterListActivity.this.mContext, counterInfo.getId());
            }
        });
        mUltimateRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The empty layout is shown or hidden by the callback according to the adapter's item
        // count.
        mUltimateRecyclerView.setEmptyView(R.layout.empty_view_counterlist, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        mUltimateRecyclerView.setOnLoadMoreListener(loadMoreListener);
        mUltimateRecyclerView.setDefaultOnRefreshListener(refreshListener);
        mUltimateRecyclerView.setAdapter(adapter);
    }

    private void loadPage(int mode) {
        loadMode = mode;
        switch (mode) {
            case INIT:
                nextPage = 0;
                showProgressDialog();
                break;
            case REFRESH:
                // REFRESH keeps the current rows until the response arrives, when the callback
                // clears them; RESET clears them immediately.
                refresh();
                break;
            case RESET:
                reset();
                break;
        }
        showProgressDialog();
        // Recorded under the callback's class name so onRequestDone can remove it by the name it
        // receives.
        pendingRequests.add(callback.getClass().getName());
        // LOAD_MORE skips the page reset in the switch, so the body asks for the nextPage stored
        // from the previous response.
        CounterListBody body = new CounterListBody(brandId, floorIds, categoryIds, keyword, nextPage);
        ApiClient.getInstance().requestCounterList(body, new CallbackSubscriber(mContext, callback));
    }

    public static void launch(Activity activity, String title, String brandId, ArrayList<String> categoryIds, ArrayList<String> floorIds, String keyword) {
        Intent launcher = new Intent(activity, CounterListActivity.class);
        launcher.putExtra(TITLE, title);
        launcher.putExtra(BRAND_ID, brandId);
        launcher.putStringArrayListExtra(CATEGORY_ID, categoryIds);
        launcher.putStringArrayListExtra(FLOOR_ID, floorIds);
        launcher.putExtra(KEYWORD, keyword);
        activity.startActivity(launcher);
    }

    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    private void refresh() {
        enableLoadMore();
        nextPage = 0;
    }

    private void reset() {
        adapter.clearCounters();
        enableLoadMore();
        nextPage = 0;
    }

    private void enableLoadMore() {
        // The adapter and the recycler view are switched together so their load-more states stay
        // in step.
        adapter.enableLoadMore(true);
        mUltimateRecyclerView.reenableLoadmore();
    }

    private void disableLoadMore() {
        adapter.enableLoadMore(false);
        mUltimateRecyclerView.disableLoadmore();
    }

    private ResultCallback callback = new ResultCallback<CounterListResponse>() {
        @Override
        public void onRequestSuccess(CounterListResponse data) {
            if (data.getData() != null && data.getData().getCounter_info() != null) {
                // For refresh and reset the old rows are replaced rather than appended to, and the
                // list scrolls back to the top.
                if (loadMode == RESET || loadMode == REFRESH) {
                    adapter.clearCounters();
                    mUltimateRecyclerView.mRecyclerView.smoothScrollToPosition(0);
                }
                // For example, a response with next 2 stores 2 and keeps load-more on, so the next
                // LOAD_MORE requests page 2; a null next switches it off.
                nextPage = data.getNext();
                adapter.addCounters(data.getData().getCounter_info());
            } else {
                // A response with no counter data is treated as the last page.
                nextPage = null;
            }
            if (nextPage != null) {
                enableLoadMore();
            } else {
                disableLoadMore();
            }
            // Checked after each success so the empty view follows the adapter's current count.
            if (adapter.getAdapterItemCount() > 0) {
                mUltimateRecyclerView.hideEmptyView();
            } else {
                mUltimateRecyclerView.showEmptyView();
            }
        }

        @Override
        public void onRequestFailure(boolean showDialog, String code, String message) {
            Utility2.showDialogIf(mContext, showDialog, message);
        }

        @Override
        public void onRequestDone(String name) {
            pendingRequests.remove(name);
            // Stops the pull-to-refresh indicator once the request has finished, before the
            // progress dialog is considered.
            mUltimateRecyclerView.setRefreshing(false);
            updateWorkStatus();
        }

    };


    private UltimateRecyclerView.OnLoadMoreListener loadMoreListener = new UltimateRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMore(int itemsCount, int maxLastVisiblePosition) {
            loadPage(LOAD_MORE);
        }
    };

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadPage(REFRESH);
        }
    };

}
