/*
 * Shows the member's coupons in one RecyclerView with two tabs, usable coupons (COUPON) and
 * history (HISTORY), paged through PagedListActivity. showList records the tab, empties the
 * adapter, rewinds nextCursor to 0 and calls loadData, and requestPage sends the search for the
 * current listMode. Each response callback appends rows only when listMode still matches its own
 * tab, so a late reply for a tab the user has left is dropped. Tapping a row opens
 * MyCouponDetailActivity with the coupon id and the tab code.
 */
package com.ixvovo.app.member.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.PagedListActivity;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponHistorySearchBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponHistorySearchResponse;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponInfo;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponSearchBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponSearchResponse;
import com.ixvovo.app.ui.ImageLoader;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的優惠券: 可使用的優惠券與歷史紀錄兩個清單, 點選進入優惠券詳情
 */
public class MyCouponListActivity extends PagedListActivity {

    // 由兌換頁進來時, 點選優惠券直接進入使用
    public static boolean modeUseCoupon = false;
    // 優惠券被使用或兌換後, 回到清單時重新載入
    public static boolean isExchanged = false;

    /**
     * Tab codes; besides choosing the request, they are passed to MyCouponDetailActivity.start to
     * say which list the coupon came from.
     */
    private static final int COUPON = 11;
    private static final int HISTORY = 12;

    @BindView(R.id.btn_tab_coupon)
    TextView btnTabCoupon;
    @BindView(R.id.btn_tab_history)
    TextView btnTabHistory;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    TextView emptyView;

    private MyCouponAdapter adapter = new MyCouponAdapter();
    /**
     * The current tab, read by requestPage, openDetail and both callbacks; it starts as COUPON.
     */
    private int listMode = COUPON;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyCouponListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * start20 and launch only forward to start and add no extras to the intent.
     */
    public static void start20(Activity activity) {
        start(activity);
    }

    public static void launch(Activity activity) {
        start(activity);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_coupon_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.memberhome_b_mycoupon);
        setupPagedList(recyclerView, adapter);
        // Clears the flag before the first load, so a value left set earlier cannot make onResume
        // reload right after onCreate has already loaded.
        isExchanged = false;
        showList(COUPON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current tab from its first page only when the flag is raised. The flag is
        // reset first, so one raise gives one reload.
        if (isExchanged) {
            isExchanged = false;
            showList(listMode);
        }
    }

    private void showList(int mode) {
        listMode = mode;
        btnTabCoupon.setSelected(mode == COUPON);
        btnTabHistory.setSelected(mode == HISTORY);
        // Clearing the rows and setting the cursor back to 0 makes the next load fetch the first
        // page of the chosen tab, instead of continuing the previous tab's paging.
        adapter.clear();
        nextCursor = 0;
        loadData();
    }

    @Override
    protected void requestPage() {
        // nextCursor picks the page; it is 0 after showList and afterwards holds the value from
        // the last response.
        if (listMode == COUPON) {
            ApiClient.getInstance().requestMyCouponSearch(new MyCouponSearchBody(nextCursor, false),
                    new CallbackSubscriber<>(mContext, couponCallback));
        } else {
            ApiClient.getInstance().requestMyCouponHistorySearch(new MyCouponHistorySearchBody(nextCursor, false),
                    new CallbackSubscriber<>(mContext, historyCallback));
        }
    }

    /**
     * Stores the server's next cursor for the following requestPage and appends the rows. The
     * empty view depends on the whole list, not on this page, so a second page with 0 items after
     * 10 rows keeps it hidden.
     */
    private void onListLoaded(List<MyCouponInfo> coupons, Integer next) {
        nextCursor = next;
        adapter.addAll(coupons);
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void openDetail(MyCouponInfo coupon) {
        // Usable coupons pass the current modeUseCoupon; history coupons always pass false as the
        // last argument.
        if (listMode == COUPON) {
            MyCouponDetailActivity.start(mContext, coupon.getId(), COUPON, modeUseCoupon);
        } else {
            MyCouponDetailActivity.start(mContext, coupon.getId(), HISTORY, false);
        }
    }

    @OnClick(R.id.btn_tab_coupon)
    void btnTabCoupon() {
        // Tapping the tab that is already selected does nothing, which avoids a reload that would
        // throw away the loaded pages.
        if (listMode != COUPON) showList(COUPON);
    }

    @OnClick(R.id.btn_tab_history)
    void btnTabHistory() {
        if (listMode != HISTORY) showList(HISTORY);
    }

    /**
     * Both callbacks check listMode because a reply can arrive after a tab switch; without the
     * check, the old tab's rows would be appended to the new list.
     */
    private ResultCallback<MyCouponSearchResponse> couponCallback = new PageCallback<MyCouponSearchResponse>() {
        @Override
        public void onRequestSuccess(MyCouponSearchResponse response) {
            if (listMode == COUPON) onListLoaded(response.getData(), response.getNext());
        }
    };

    private ResultCallback<MyCouponHistorySearchResponse> historyCallback = new PageCallback<MyCouponHistorySearchResponse>() {
        @Override
        public void onRequestSuccess(MyCouponHistorySearchResponse response) {
            if (listMode == HISTORY) onListLoaded(response.getData(), response.getNext());
        }
    };

    /**
     * Keeps the rows in arrival order; clear and addAll redraw the whole list with
     * notifyDataSetChanged.
     */
    class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.ViewHolder> {
        private final List<MyCouponInfo> coupons = new ArrayList<>();

        void clear() {
            coupons.clear();
            notifyDataSetChanged();
        }

        void addAll(List<MyCouponInfo> list) {
            coupons.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_coupon, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MyCouponInfo coupon = coupons.get(position);
            holder.txvTitle.setText(coupon.getTitle());
            holder.txvState.setText(coupon.getCoupon_states_name());
            holder.txvDate.setText(coupon.getRedeem_end_date());
            // Image loading is skipped when the URL is null or empty.
            String url = coupon.getFeature_image_small().getUrl();
            if (url != null && !url.isEmpty()) {
                ImageLoader.loadImageNoPlaceholder(mContext, holder.imgCoupon, url);
            }
            // The listener is set again on each bind, so a recycled row opens the coupon it
            // currently shows.
            holder.itemView.setOnClickListener(v -> openDetail(coupon));
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }

        /**
         * Looks up the row's views once with findViewById, so binding a row does not search the
         * layout again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView imgCoupon;
            final TextView txvTitle;
            final TextView txvState;
            final TextView txvDate;

            ViewHolder(View view) {
                super(view);
                imgCoupon = view.findViewById(R.id.img_coupon);
                txvTitle = view.findViewById(R.id.txv_title);
                txvState = view.findViewById(R.id.txv_state);
                txvDate = view.findViewById(R.id.txv_date);
            }
        }
    }
}
