/*
 * Base for list screens that fetch further pages as the user scrolls. setupPagedList installs a
 * scroll listener that calls loadData once the list reaches its bottom, a next page exists and no
 * request is running. loadData raises the loading flag, shows progress and hands off to the
 * subclass's requestPage. A PageCallback given to that request lowers the flag and hides progress
 * when the request ends, so the next bottom scroll can load again.
 */
package com.ixvovo.app.member;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.app.util.Utility2;

import app.net.ResultCallback;

/**
 * 分頁清單畫面: 捲到清單底部時以 nextCursor 載入下一頁 (nextCursor 為 null 表示已無下一頁), 載入中不重複請求
 */
public abstract class PagedListActivity extends MemberCardActivity {

    /**
     * Starts at 0 rather than null, so the first bottom scroll still loads a page.
     */
    protected Integer nextCursor = 0;
    protected boolean loading = false;

    /**
     * 以目前的 nextCursor 請求一頁, 結果交給 {@link PageCallback}
     */
    protected abstract void requestPage();

    protected void setupPagedList(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false only when the list cannot move further down.
                // This listener fires on every scroll event, so the loading check is what stops a
                // second request while the first is in flight.
                if (!view.canScrollVertically(1) && nextCursor != null && !loading) {
                    loadData();
                }
            }
        });
    }

    protected void loadData() {
        loading = true;
        showProgressDialog();
        requestPage();
    }

    protected abstract class PageCallback<T> implements ResultCallback<T> {
        @Override
        public void onRequestDone(String tag) {
            // The flag is cleared here and not on success, so that a failed request also lets the
            // next bottom scroll retry.
            loading = false;
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean showMsg, String status, String msg) {
            Utility2.showDialogIf(mContext, showMsg, msg);
        }
    }
}
