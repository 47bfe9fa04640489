/*
 * Shows a store's menu as tabs, with one pager page per menu category. launch puts the store id in
 * the intent, and onCreate reads it and starts a two-step request chain. The store-detail response
 * supplies the menu id and brand id for the menu request, whose result is flattened into
 * categories and given to a new pager adapter. onMenuClick and showDetail are public entry points
 * that update the selected-dish label or open a detail dialog.
 */
package com.ixvovo.app.store.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.amo.app.R;
import com.google.android.material.tabs.TabLayout;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.menu.DishesInfo;
import com.ixvovo.app.model.backend.menu.Menu;
import com.ixvovo.app.model.backend.menu.MenuBody;
import com.ixvovo.app.model.backend.menu.MenuList;
import com.ixvovo.app.model.backend.menu.MenuResponse;
import com.ixvovo.app.model.backend.store.StoreDetailBody;
import com.ixvovo.app.model.backend.store.StoreDetailResponse;
import com.ixvovo.app.model.backend.store.StoreInfo;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 門市菜單: 依門市的菜單分類分頁顯示餐點 (StoreMenuListFragment)
 */
public class StoreMenuListActivity extends MemberCardActivity {

    /**
     * Intent extra key written by launch and read back in onCreate.
     */
    private static final String STORE_ID = "store_id";

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.txv_selected)
    TextView txvSelected;

    private String storeId;
    /**
     * Shared between showMenus and the anonymous pager adapter, which reads it live by position.
     * It is only changed immediately before a fresh adapter is set, which keeps count and contents
     * consistent.
     */
    private final List<MenuList> categories = new ArrayList<>();

    public static void launch(Activity activity, String storeId) {
        Intent intent = new Intent(activity, StoreMenuListActivity.class);
        intent.putExtra(STORE_ID, storeId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_store_menu_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.home_b_menu);
        // Null when the activity is started without the extra; requestStore then sends an empty
        // string.
        storeId = getIntent().getStringExtra(STORE_ID);
        // Tabs take their titles from getPageTitle of whatever adapter showMenus installs later.
        tabLayout.setupWithViewPager(viewPager);
        requestStore();
    }

    private void requestStore() {
        showProgressDialog();
        ApiClient.getInstance().requestStoreDetail(new StoreDetailBody(storeId == null ? "" : storeId),
                new CallbackSubscriber<>(mContext, storeCallback));
    }

    private void requestMenu(StoreInfo store) {
        // A store without a menu id skips the network call and shows the empty state directly, so
        // no progress dialog is opened.
        if (TextUtils.isEmpty(store.getMenu_id())) {
            showMenus(new ArrayList<>());
            return;
        }
        showProgressDialog();
        // The single menu id is wrapped in a one-element list, and the store's brand id is sent
        // alongside it.
        ApiClient.getInstance().requestMenu(new MenuBody(Collections.singletonList(store.getMenu_id()), store.getBrand_id()),
                new CallbackSubscriber<>(mContext, menuCallback));
    }

    private void showMenus(List<Menu> menus) {
        categories.clear();
        // Every Menu contributes all of its categories in order. For example, two menus with 3 and
        // 2 categories give 5 pages.
        for (Menu menu : menus) {
            categories.addAll(menu.getMenu_list());
        }
        emptyView.setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is built on every call instead of notifying the old one, so the pager
        // rebuilds all its pages. With this behaviour flag, only the visible page's fragment is
        // resumed.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // A new fragment is created for each page the pager asks for, each holding one
                // category.
                return StoreMenuListFragment.newInstance(categories.get(position));
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getCategory_name();
            }
        });
    }

    /**
     * 點選餐點
     */
    public void onMenuClick(DishesInfo dishesInfo) {
        txvSelected.setVisibility(View.VISIBLE);
        txvSelected.setText(dishesInfo.getName());
    }

    /**
     * 顯示餐點詳情
     */
    public void showDetail(DishesInfo dishesInfo, String categoryName) {
        // The dialog title is the category name. The body is the dish name, followed on a new line
        // by the content with HTML markup stripped; empty content leaves just the name.
        String message = dishesInfo.getName();
        if (!TextUtils.isEmpty(dishesInfo.getContent())) {
            message = message + "\n" + Html.fromHtml(dishesInfo.getContent()).toString();
        }
        Utility2.showDialog(mContext, categoryName, message);
    }

    private ResultCallback<StoreDetailResponse> storeCallback = new ResultCallback<StoreDetailResponse>() {
        @Override
        public void onRequestSuccess(StoreDetailResponse response) {
            // An empty store response ends the chain here, so no menu is requested and the pager
            // gets no adapter.
            if (!response.isEmpty()) {
                requestMenu(response.getData());
            }
        }

        @Override
        public void onRequestDone(String tag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean showMsg, String status, String msg) {
            Utility2.showDialogIf(mContext, showMsg, msg);
        }
    };

    private ResultCallback<MenuResponse> menuCallback = new ResultCallback<MenuResponse>() {
        @Override
        public void onRequestSuccess(MenuResponse response) {
            // An empty menu response is treated like a store with no menu: showMenus receives an
            // empty list and shows the empty view.
            showMenus(response.isEmpty() ? new ArrayList<>() : response.getData());
        }

        @Override
        public void onRequestDone(String tag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean showMsg, String status, String msg) {
            Utility2.showDialogIf(mContext, showMsg, msg);
        }
    };
}
