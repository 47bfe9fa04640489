/*
 * Shows a paged list of push notifications in one of two tabs, public or member, in a recycler
 * with pull-to-refresh and load-more. Every load goes through loadData, which stores the request
 * kind in requestType, resets nextToken where needed and sends a request carrying nextToken. The
 * matching callback hands the page to showHistory, which clears the list after a reset or refresh,
 * appends the items, stores the next token and toggles load-more. Member requests need a logged-in
 * member; otherwise a dialog leads to the login entry screen through onClick. pendingRequests
 * tracks requests still in flight, and the progress dialog closes once it is empty.
 */
package com.ixvovo.app.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.LoginEntryActivity;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.member.MemberLoginActivity;
import com.ixvovo.app.model.backend.push.PushHistory;
import com.ixvovo.app.model.backend.push.PushHistoryBody;
import com.ixvovo.app.model.backend.push.PushHistoryResponse;
import com.ixvovo.app.model.backend.push.PushPublicHistoryBody;
import com.ixvovo.app.model.backend.push.PushPublicHistoryResponse;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.ReadStatePrefs;
import com.ixvovo.app.util.Utility2;

import java.util.ArrayList;
import java.util.List;

public class PushHistoryActivity extends MemberCardActivity implements View.OnClickListener {

    /**
     * These are the request kinds passed to loadData. showHistory reads the stored kind to decide
     * whether to clear the existing items before appending.
     */
    private static final int INIT = 1;
    private static final int REFRESH = 2;
    private static final int RESET = 3;
    private static final int LOAD_MORE = 4;
    @BindView(R.id.toolBar)
    RelativeLayout toolBar;
    @BindView(R.id.left_tab)
    TextView publicTab;
    @BindView(R.id.right_tab)
    TextView memberTab;
    @BindView(R.id.push_history_view)
    UltimateRecyclerView pushHistoryView;
    private PushHistoryAdapter adapter;
    private PushHistory pushHistory;
    private Utility2.MessageDialog loginDialog;
    private Type currentType = Type.MEMBER;
    /**
     * This is the paging token sent with each request. A value of 0 asks for the first page, and a
     * null taken from a response ends paging, which blocks load-more.
     */
    private Integer nextToken = 0;

    public enum Type {
        PUBLIC, // 公開推播
        MEMBER // 會員推播
    }

    /**
     * Holds one callback class name per request sent. onRequestDone removes one matching entry, so
     * two requests for the same tab need two completions before the list is empty.
     */
    private List<String> pendingRequests = new ArrayList<>();

    private androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener = () -> loadData(REFRESH);

    /**
     * Handles member history pages. The public callback forwards its done and failure events here,
     * so both paths update pendingRequests and the progress dialog the same way.
     */
    private ResultCallback responseCallback = new ResultCallback<PushHistoryResponse>() {
        @Override
        public void onRequestSuccess(PushHistoryResponse responses) {
            // Passing true marks a member page, so showHistory also stores its unread count.
            showHistory(responses.isEmpty(), responses.getNext(), responses.getData(), true);
        }

        @Override
        public void onRequestDone(String requestTag) {
            pendingRequests.remove(requestTag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showDialog, String title, String message) {
            Utility2.showDialogIf(mContext, showDialog, message);
        }
    };

    private ResultCallback publicResponseCallback = new ResultCallback<PushPublicHistoryResponse>() {
        @Override
        public void onRequestSuccess(PushPublicHistoryResponse responses) {
            showHistory(responses.isEmpty(), responses.getNext(), responses.getData(), false);
        }

        @Override
        public void onRequestDone(String requestTag) {
            responseCallback.onRequestDone(requestTag);
        }

        @Override
        public void onRequestFailure(boolean showDialog, String title, String message) {
            responseCallback.onRequestFailure(showDialog, title, message);
        }
    };

    /**
     * 顯示一頁推播紀錄 (公開或會員); 會員推播另記下未讀數
     */
    private void showHistory(boolean isEmpty, Integer next, PushHistory data, boolean member) {
        // An empty response leaves the items and nextToken unchanged and only reaches the
        // empty-view check below.
        if (!isEmpty) {
            pushHistoryView.hideEmptyView();

            // requestType comes from the latest loadData call, so a refresh or reset replaces the
            // list instead of appending to it. INIT appends, which works because onCreate starts
            // empty and the tab handler clears the list first.
            if(requestType == RESET || requestType == REFRESH){
                adapter.clearItems();
                pushHistoryView.mRecyclerView.smoothScrollToPosition(0);
            }

            // The token is taken as sent; a null from the server ends paging.
            nextToken = next;

            if(!data.getPush_history_info().isEmpty()) {
                adapter.addItems(data.getPush_history_info());

                if (member) {
                    pushHistory = data;

                    // A null or non-numeric count makes parseInt throw NumberFormatException, so
                    // an unread count of 0 is stored instead.
                    int unReadCount = 0;
                    try {
                        unReadCount = Integer.parseInt(pushHistory.getNot_read_count());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    ReadStatePrefs.setPushHistory(mContext,unReadCount);
                }

                // The load-more footer stays on only while a further page exists.
                if(nextToken != null) {
                    showLoadMore();
                } else {
                    hideLoadMore();
                }

            } else {
                hideLoadMore();
            }
        }
        // This check also runs after an empty response. When nothing has been loaded, the empty
        // view appears and swipe refresh is re-enabled so the user can retry.
        if (adapter.getItemCount() == 0) {
            pushHistoryView.showEmptyView();
            pushHistoryView.enableDefaultSwipeRefresh(true);
        }
    }

    private UltimateRecyclerView.OnLoadMoreListener loadMoreListener = new UltimateRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMore(int itemsCount, int maxLastVisiblePosition) {
            // The guard stops requests after the last page; otherwise loadData would send a null
            // token.
            if(nextToken != null) {
                loadData(LOAD_MORE);
            }
        }
    };

    private void hideLoadMore() {
        adapter.enableLoadMore(false);
        pushHistoryView.reenableLoadmore();
    }

    private int requestType;

    /**
     * Works in two steps. It first adjusts state for the request kind, then sends the request for
     * the current tab. LOAD_MORE leaves nextToken as is, so the stored next page is requested.
     */
    private void loadData(int type) {
        requestType = type;
        switch (type) {
            case INIT:
                showProgressDialog();
                nextToken = 0;
                break;
            case REFRESH:
                refreshList();
                break;
            case RESET:
                clearAndReset();
                break;
            case LOAD_MORE:
                break;
            default:
                break;
        }

        switch (currentType) {
            case PUBLIC:
                requestPublicHistory();
                break;
            case MEMBER:
                // Without a login no request is sent. The refresh spinner stops, and
                // updateWorkStatus closes an INIT progress dialog if nothing else is pending.
                if (!checkLogin()) {
                    pushHistoryView.setRefreshing(false);
                    updateWorkStatus();
                    return;
                }
                requestHistory();
                break;
            default:
                break;
        }
    }

    private void showLoadMore() {
        adapter.enableLoadMore(true);
        pushHistoryView.reenableLoadmore();
    }

    /**
     * Returns false and shows the login dialog when no member is logged in. The dialog's listener
     * is this activity, whose onClick dismisses the loginDialog stored here.
     */
    private boolean checkLogin() {
        if (!MemberPrefs.isLoggedIn(mContext)) {
            loginDialog = Utility2.showDialogWithCancelTextAndListener(mContext, getString(R.string.g_hint),
                    getString(R.string.pushhistorylist_a_msg),getString(R.string.pushhistorylist_a_login),getString(R.string.g_cancel),
                    this);
            return false;

        } else {
            return true;
        }
    }

    private void requestHistory() {
        // The entry is the callback's class name. onRequestDone removes whatever tag it receives,
        // so the progress dialog closes only when the two match.
        pendingRequests.add(responseCallback.getClass().getName());
        ApiClient.getInstance().requestPushHistory(new PushHistoryBody(nextToken),
                new CallbackSubscriber(mContext, responseCallback));
    }

    private void requestPublicHistory() {
        pendingRequests.add(publicResponseCallback.getClass().getName());
        ApiClient.getInstance().requestPushPublicHistory(new PushPublicHistoryBody(nextToken),
                new CallbackSubscriber(mContext, publicResponseCallback));
    }

    /**
     * The current items stay on screen until the response arrives, where showHistory clears them.
     * clearAndReset empties the list at once instead.
     */
    private void refreshList() {
        showLoadMore();
        nextToken = 0;
    }

    private void clearAndReset() {
        adapter.clearItems();
        showLoadMore();
        nextToken = 0;
    }

    private void initView() {
        adapter = new PushHistoryAdapter(mContext);
        pushHistoryView.setLayoutManager(new LinearLayoutManager(mContext));
        pushHistoryView.setEmptyView(R.layout.empty_view_push_history, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        pushHistoryView.setOnLoadMoreListener(loadMoreListener);
        pushHistoryView.setDefaultOnRefreshListener(refreshListener);
        pushHistoryView.setAdapter(adapter);
        toolBar.setVisibility(View.GONE);
    }

    /**
     * The progress dialog closes only when no request is outstanding.
     */
    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PushHistoryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_push_history;
    }

    @Override
    public void onClick(View v) {
        // This method is registered only as the login dialog's listener in checkLogin, which sets
        // loginDialog before the dialog can be tapped.
        loginDialog.dismiss();
        MemberLoginActivity.mClass = PushHistoryActivity.class;
        LoginEntryActivity.start(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.pushhistorylist_title);
        initView();
        // The activity opens on the member tab, so a logged-out user sees the login dialog right
        // away.
        loadData(INIT);
    }

    /**
     * Tapping the member tab while logged out shows the login dialog and leaves the tab and list
     * unchanged. Any other tap clears the list and reloads the first page, even when that tab is
     * already selected.
     */
    @OnClick({R.id.left_tab, R.id.right_tab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tab:
                publicTab.setTextColor(getResources().getColor(R.color.white));
                memberTab.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                publicTab.setBackground(getResources().getDrawable(R.drawable.bg_board_content_primycolor));
                memberTab.setBackground(getResources().getDrawable(R.drawable.bg_board_primycolor));
                currentType = Type.PUBLIC;
                break;
            case R.id.right_tab:
                if (!checkLogin()) {
                    return;
                }
                publicTab.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                memberTab.setTextColor(getResources().getColor(R.color.white));
                publicTab.setBackground(getResources().getDrawable(R.drawable.bg_board_primycolor));
                memberTab.setBackground(getResources().getDrawable(R.drawable.bg_board_content_primycolor));
                currentType = Type.MEMBER;
                break;
            default:
                return;
        }
        // The list is cleared here because an INIT result appends without clearing.
        adapter.clearItems();
        loadData(INIT);
    }
}
