// Stand-in for the unserved library UltimateRecyclerView (com.marshalchen.ultimaterecyclerview): only the members this
// app calls. A list view made of an androidx RecyclerView inside a SwipeRefreshLayout, with load-more, an empty view
// and pull-to-refresh.
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The list: {@link #mRecyclerView} inside {@link #mSwipeRefreshLayout}, with an empty view laid over them.
 * <ul>
 * <li>Load-more: when the list is scrolled (or laid out) so that its last item shows, the {@link OnLoadMoreListener}
 * is asked once for more items; it is asked again after the adapter's data changed (notifyDataSetChanged) or
 * load-more was re-enabled.</li>
 * <li>Empty view: the layout given to {@link #setEmptyView(int, int)} shows when the adapter has no data rows after a
 * change of its data, or on {@link #showEmptyView()}; {@link #hideEmptyView()} hides it.</li>
 * <li>Refresh: pull-to-refresh works once a refresh listener is set; the refresh indicator stops when the adapter's
 * data changes or on {@link #setRefreshing(boolean) setRefreshing(false)}.</li>
 * </ul>
 */
public class UltimateRecyclerView extends FrameLayout {

    /** Empty-view policy: while the empty view shows, the whole list (rows and load-more view) is hidden. */
    public static final int EMPTY_CLEAR_ALL = 0;

    /** Asked for more items when the end of the list shows. */
    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    public SwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView mRecyclerView;

    private final FrameLayout emptyContainer;
    private int emptyPolicy = EMPTY_CLEAR_ALL;
    private boolean hasEmptyView;

    private RecyclerView.Adapter<?> adapter;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;
    private RecyclerView.OnScrollListener scrollListener;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // new data: the refresh is over and the end of the list may ask for more again
            mSwipeRefreshLayout.setRefreshing(false);
            loadingMore = false;
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public UltimateRecyclerView(Context context) {
        this(context, null);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        // pull-to-refresh only once the screen gives a refresh listener
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
        mSwipeRefreshLayout.addView(mRecyclerView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyContainer = new FrameLayout(context);
        emptyContainer.setVisibility(View.GONE);
        addView(emptyContainer,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> newAdapter) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        adapter = newAdapter;
        loadingMore = false;
        mRecyclerView.setAdapter(newAdapter);
        if (newAdapter != null) {
            newAdapter.registerAdapterDataObserver(dataObserver);
        }
    }

    /** The touch listener gets the list's touches (e.g. to hold them back while refreshing). */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        mRecyclerView.setOnTouchListener(listener);
    }

    /** Sets the screen's scroll listener of the list, replacing the one set before. */
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (scrollListener != null) {
            mRecyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = listener;
        if (listener != null) {
            mRecyclerView.addOnScrollListener(listener);
        }
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    // ---- empty view ----

    /** Inflates the layout shown when the list has nothing to show. */
    public void setEmptyView(int emptyLayoutId, int policy) {
        emptyPolicy = policy;
        emptyContainer.removeAllViews();
        View emptyView = LayoutInflater.from(getContext()).inflate(emptyLayoutId, emptyContainer, false);
        emptyContainer.addView(emptyView);
        hasEmptyView = true;
    }

    public void showEmptyView() {
        if (!hasEmptyView) {
            return;
        }
        emptyContainer.setVisibility(View.VISIBLE);
        if (emptyPolicy == EMPTY_CLEAR_ALL) {
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    public void hideEmptyView() {
        emptyContainer.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    // ---- load more ----

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** Stops asking for more items. */
    public void disableLoadmore() {
        loadMoreEnabled = false;
        loadingMore = false;
    }

    /** Asks for more items again when the end of the list shows. */
    public void reenableLoadmore() {
        loadMoreEnabled = true;
        loadingMore = false;
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                checkLoadMore();
            }
        });
    }

    private void checkLoadMore() {
        if (onLoadMoreListener == null || !loadMoreEnabled || loadingMore || adapter == null
                || mRecyclerView.getVisibility() != View.VISIBLE || dataCount() == 0) {
            return;
        }
        final int itemsCount = adapter.getItemCount();
        final int lastVisible = lastVisiblePosition();
        if (lastVisible == RecyclerView.NO_POSITION || lastVisible < itemsCount - 1) {
            return;
        }
        loadingMore = true;
        // asked outside the list's scroll/layout pass, so the listener may change the adapter
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (onLoadMoreListener != null && loadMoreEnabled) {
                    onLoadMoreListener.loadMore(itemsCount, lastVisible);
                }
            }
        });
    }

    private int dataCount() {
        if (adapter instanceof UltimateViewAdapter) {
            return ((UltimateViewAdapter) adapter).getAdapterItemCount();
        }
        return adapter.getItemCount();
    }

    private int lastVisiblePosition() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }

    private void updateEmptyView() {
        if (hasEmptyView && adapter != null) {
            if (dataCount() == 0) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
        }
    }

    // ---- refresh ----

    /** Pull-to-refresh calls the listener. */
    public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeRefreshLayout.setOnRefreshListener(listener);
        mSwipeRefreshLayout.setEnabled(true);
    }

    public void enableDefaultSwipeRefresh(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }
}
