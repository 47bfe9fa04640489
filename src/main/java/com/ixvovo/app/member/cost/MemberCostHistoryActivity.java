/*
 * Shows the member's total spending and a paged list of transaction history, plus a date range
 * used only to open a separate search results page. Pages are fetched with nextCursor: 0 asks for
 * the first page, each reply sets the next cursor, and a null cursor marks the last page, which
 * then gets an end-of-list row. Load-more stays off while a request runs and turns back on only
 * when another page exists. The progress dialog appears only for the first page and closes when
 * pendingRequests is empty.
 */
package com.ixvovo.app.member.cost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.member.CostHistoryBody;
import com.ixvovo.app.model.backend.member.CostHistoryResponse;
import com.ixvovo.app.model.backend.member.TransactionHistory;
import com.ixvovo.app.util.DateUtils;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 消費紀錄: 累積消費與逐月紀錄, 可選日期區間查詢
 */
public class MemberCostHistoryActivity extends MemberCardActivity {

    @BindView(R.id.ultimateRecyclerView)
    UltimateRecyclerView ultimateRecyclerView;
    @BindView(R.id.txv_total_cost)
    TextView txvTotalCost;
    @BindView(R.id.txv_start_date)
    TextView txvStartDate;
    @BindView(R.id.txv_end_date)
    TextView txvEndDate;

    private MemberCostHistoryAdapter adapter;
    /**
     * Both calendars start at the current time; initView moves the start three months back.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    /**
     * 0 means no page has loaded yet; after each reply it holds the server's next cursor, or null
     * after the last page.
     */
    private Integer nextCursor = 0;
    private List<String> pendingRequests = new ArrayList<>();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MemberCostHistoryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_member_cost_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.membercosthistory_title);
        initView();
        loadData();
    }

    private void initView() {
        // For example, an end date of June 15 gives a start date of March 15.
        startCalendar.add(Calendar.MONTH, -3);
        txvStartDate.setText(Utility2.DEFAULT_DATE_FORMAT.format(startCalendar.getTime()));
        txvEndDate.setText(Utility2.DEFAULT_DATE_FORMAT.format(endCalendar.getTime()));

        adapter = new MemberCostHistoryAdapter(mContext);
        adapter.setCustomLoadMoreView(LayoutInflater.from(mContext).inflate(R.layout.custom_bottom_progressbar, null));
        ultimateRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                loadData();
            }
        });
        // EMPTY_CLEAR_ALL is the mode passed for the empty-cost view, which the callback shows or
        // hides.
        ultimateRecyclerView.setEmptyView(R.layout.empty_view_cost, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        ultimateRecyclerView.setAdapter(adapter);
    }

    /**
     * 載入全部消費紀錄 (分頁)
     */
    private void loadData() {
        // Load-more is turned off before each request so scrolling cannot start a second request
        // for the same cursor; the success callback turns it back on only when a next cursor
        // exists.
        adapter.enableLoadMore(false);
        ultimateRecyclerView.disableLoadmore();
        if (nextCursor == 0) {
            // Only the first page gets the blocking progress dialog; later pages rely on the
            // load-more progress row.
            showProgressDialog();
        }
        pendingRequests.add(historyCallback.getClass().getName());
        // No dates are sent for this list, only the cursor; the picked dates are used only by the
        // search page.
        ApiClient.getInstance().requestCostHistory(new CostHistoryBody(null, null, nextCursor),
                new CallbackSubscriber<>(mContext, historyCallback));
    }

    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    private void pickDate(Calendar calendar, TextView target) {
        DateUtils.showDatePicker(mContext,
                calendar,
                (view, year, monthOfYear, dayOfMonth) -> {
                    // set changes only the year, month and day, so the calendar keeps the time of
                    // day it already had.
                    calendar.set(year, monthOfYear, dayOfMonth);
                    target.setText(Utility2.DEFAULT_DATE_FORMAT.format(calendar.getTime()));
                },
                (dialog, which) -> {
                },
                null);
    }

    @OnClick(R.id.txv_start_date)
    void txvStartDate() {
        pickDate(startCalendar, txvStartDate);
    }

    @OnClick(R.id.txv_end_date)
    void txvEndDate() {
        pickDate(endCalendar, txvEndDate);
    }

    @OnClick(R.id.btn_search)
    void btnSearch() {
        // A start later than the end is rejected with a hint, and no search page opens.
        if (startCalendar.after(endCalendar)) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), getString(R.string.membercosthistory_a_daterange));
            return;
        }
        // The range is passed as two strings in the default date format.
        MemberCostSearchResultActivity.start(mContext,
                Utility2.DEFAULT_DATE_FORMAT.format(startCalendar.getTime()),
                Utility2.DEFAULT_DATE_FORMAT.format(endCalendar.getTime()));
    }

    private ResultCallback<CostHistoryResponse> historyCallback = new ResultCallback<CostHistoryResponse>() {
        @Override
        public void onRequestSuccess(CostHistoryResponse response) {
            if (response.isEmpty()) {
                // An empty reply leaves load-more off and the cursor unchanged, so paging stops.
                return;
            }
            txvTotalCost.setText(getString(R.string.membercosthistory_total, response.getData().getTotalCost()));
            // The cursor is saved before the empty checks, so it stays current even when this page
            // adds no rows.
            nextCursor = response.getNext();
            // The empty view shows only when the first page has no rows; an empty later page still
            // goes through the paths below.
            if (response.getData().getTransaction_history().isEmpty() && adapter.getAdapterItemCount() == 0) {
                ultimateRecyclerView.showEmptyView();
                return;
            }
            adapter.addHistories(response.getData().getTransaction_history());
            ultimateRecyclerView.hideEmptyView();
            // Another page exists, so load-more is turned back on for the next scroll to the
            // bottom.
            if (nextCursor != null) {
                adapter.enableLoadMore(true);
                ultimateRecyclerView.reenableLoadmore();
            } else {
                // The last page gets an extra row whose month text is the end-of-list string, and
                // load-more stays off.
                TransactionHistory bottom = new TransactionHistory();
                bottom.setMonth(getString(R.string.g_bottom_already));
                adapter.addHistory(bottom);
            }
        }

        @Override
        public void onRequestDone(String requestName) {
            pendingRequests.remove(requestName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean critical, String reason, String message) {
            // The first flag decides whether the failure message is shown in a dialog.
            Utility2.showDialogIf(mContext, critical, message);
        }
    };
}
