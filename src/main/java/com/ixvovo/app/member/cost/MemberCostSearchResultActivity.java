/*
 * Shows a paged list of cost history records for a start and end date handed over through the
 * launching intent. onCreate reads the dates, sets up the recycler view and asks for the first
 * page; swipe-to-refresh and scrolling to the end call loadData, which records a load mode that
 * the one shared callback reads when the response arrives. The server's next cursor is kept
 * between requests and sent with the following one. A list of pending request names decides when
 * the progress dialog closes.
 */
package com.ixvovo.app.member.cost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.amo.app.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.member.CostHistoryBody;
import com.ixvovo.app.model.backend.member.CostHistoryResponse;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MemberCostSearchResultActivity extends MemberCardActivity {
    private static final String TAG = MemberCostSearchResultActivity.class.getSimpleName();
    private static final String START_DATE = "start_date";
    private static final String END_DATE = "end_date";
    /**
     * Load modes stored in loadMode; on a successful response, only RESET and REFRESH clear the
     * rows already shown.
     */
    private static final int INIT = 1;
    private static final int REFRESH = 2;
    private static final int RESET = 3;
    private static final int LOAD_MORE = 4;
    @BindView(R.id.ultimateRecyclerView)
    UltimateRecyclerView ultimateRecyclerView;
    private MemberCostHistoryAdapter adapter;
    private String startDate;
    private String endDate;
    /**
     * Cursor sent with each request: 0 asks for the first page, later it holds response.getNext(),
     * and a null value turns load-more off after a non-empty page.
     */
    private Integer nextCursor = 0;
    /**
     * Every request adds the same name, the callback class name, so entries repeat; the dialog
     * closes only when every added entry has been removed.
     */
    private List<String> pendingRequests = new ArrayList<>();
    private int loadMode;
    private ResultCallback<CostHistoryResponse> requestCallback = new ResultCallback<CostHistoryResponse>() {

        @Override
        public void onRequestSuccess(final CostHistoryResponse response) {
            if (!response.isEmpty()){
                // Old rows stay on screen until the new page arrives and are cleared only here.
                if (loadMode == RESET || loadMode == REFRESH){
                    if (adapter.getItemCount() >= 0 ){
                        adapter.clearHistories();
                    }
                    ultimateRecyclerView.mRecyclerView.smoothScrollToPosition(0);
                }
                // The cursor is stored before the data is checked, so the next load-more asks for
                // the page after this one even when the history is empty.
                nextCursor = response.getNext();
                if(response.getData() != null){
                    if (response.getData().getTransaction_history().isEmpty()) {
                        disableLoadMore();
                        ultimateRecyclerView.showEmptyView();
                    }else{
                        // Rows are added 10 ms later, and load-more is turned back on only after
                        // they are in the adapter.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.addHistories(response.getData().getTransaction_history());
                                ultimateRecyclerView.hideEmptyView();
                                if (nextCursor != null){
                                    enableLoadMore();
                                }else{
                                    disableLoadMore();
                                }
                            }
                        },10);
                    }
                }
            }
        }

        @Override
        public void onRequestDone(final String requestName) {
            // remove drops one matching entry, so with two requests in flight the dialog stays
            // until both done calls arrive.
            pendingRequests.remove(requestName);
            ultimateRecyclerView.setRefreshing(false);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(final boolean critical, final String reason, final String message) {
            Utility2.showDialogIf(mContext, critical, message);
        }
    };
    private UltimateRecyclerView.OnLoadMoreListener loadMoreListener = new UltimateRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMore(int itemsCount, int maxLastVisiblePosition) {
            loadData(LOAD_MORE);
        }
    };
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadData(REFRESH);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_member_cost_search_result;
    }

    /**
     * Pass both dates as strings; readExtras reads them back under the same keys.
     */
    public static void start(Activity activity, String startDate, String endDate) {
        Intent intent = new Intent(activity, MemberCostSearchResultActivity.class);
        intent.putExtra(START_DATE, startDate);
        intent.putExtra(END_DATE, endDate);
        activity.startActivity(intent);
    }

    private void readExtras(Intent intent) {
        startDate = intent.getStringExtra(START_DATE);
        endDate = intent.getStringExtra(END_DATE);
    }

    private void disableLoadMore() {
        adapter.enableLoadMore(false);
        ultimateRecyclerView.disableLoadmore();
    }

    private void enableLoadMore() {
        adapter.enableLoadMore(true);
        ultimateRecyclerView.reenableLoadmore();
    }

    /**
     * Load-more is switched off first so scrolling cannot start another page while this request
     * runs. Example: INIT sends cursor 0; if the reply's next is 20, the following load-more sends
     * 20.
     */
    private void loadData(int mode) {
        disableLoadMore();
        this.loadMode = mode;
        switch (mode){
            case INIT:
                nextCursor = 0;
                adapter.clearHistories();
                showProgressDialog();
                break;
            case REFRESH:
                resetPage();
                break;
            case RESET:
                resetList();
                break;
            default:
                break;
        }

        // Must be added before the request is sent so that onRequestDone finds an entry to remove.
        pendingRequests.add(requestCallback.getClass().getName());
        CostHistoryBody body = new CostHistoryBody(startDate, endDate, nextCursor);
        ApiClient.getInstance().requestCostHistory(body, new CallbackSubscriber<>(mContext, requestCallback));
    }
    /**
     * Load-more is turned back on here even though loadData has just turned it off.
     */
    private void resetList() {
        adapter.clearHistories();
        enableLoadMore();
        nextCursor = 0;
    }

    /**
     * Only the cursor is reset; the list is cleared later, when the refreshed page arrives.
     */
    private void resetPage() {
        nextCursor = 0;
    }

    private void initView() {

        toolbarTitle.setText(getString(R.string.membercost_search_title));
        adapter = new MemberCostHistoryAdapter(mContext);
        // Footer row shown while a load-more request is running.
        adapter.setCustomLoadMoreView(LayoutInflater.from(mContext).inflate(R.layout.custom_bottom_progressbar, null));
        ultimateRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ultimateRecyclerView.setOnLoadMoreListener(loadMoreListener);
        ultimateRecyclerView.setDefaultOnRefreshListener(refreshListener);

        // Shown by the callback when a response has data but an empty transaction history.
        ultimateRecyclerView.setEmptyView(R.layout.empty_view_cost, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        ultimateRecyclerView.setAdapter(adapter);
    }

    /**
     * Only INIT opens the dialog, but every completed request checks whether it can close.
     */
    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readExtras(getIntent());
        initView();
        // The adapter must exist before loadData, which clears it.
        loadData(INIT);
    }




}
