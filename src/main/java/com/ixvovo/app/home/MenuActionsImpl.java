/*
 * Opens the home screen's extended services for MainActivity through three paths. Web services
 * look up a URL and an optional title in ConfigPrefs and start WebActivity. Voucher pages navigate
 * by an ARouter path held in a string resource. Subscriptions go through SubscriptionReflectHelper
 * while the activity's progress dialog shows. Member-only entries call requireLogin first and stop
 * when it redirects to login, and every unavailable service ends in the same short not-open toast.
 */
package com.ixvovo.app.home;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amo.app.R;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.member.LoginActivity;
import com.ixvovo.app.member.MemberLoginActivity;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.web.WebActivity;
import com.ixvovo.baseresource.helper.BaseSubscriptionReflectHelper;
import com.ixvovo.baseresource.helper.SubscriptionReflectHelper;

/**
 * 延伸服務入口: 網頁服務的網址取自後台設定 (config), 憑證頁經由 ARouter 路徑開啟,
 * 訂閱活動交給 SubscriptionReflectHelper; 尚未設定的服務提示尚未開放
 */
class MenuActionsImpl implements MenuActions {

    /**
     * Keys into ConfigPrefs; an empty value under a key means that service is treated as not open.
     */
    private static final String CONFIG_BANK_URL = "bank_url";
    private static final String CONFIG_ONLINE_ORDER_STORE_LIST = "online_order_store_list";
    private static final String CONFIG_ONLINE_ORDER_ORDER_LIST = "online_order_order_list";
    private static final String CONFIG_RESTAURANT_RESERVATION_URL = "restaurant_reservation_url";
    private static final String CONFIG_FOOD_URL = "food_url";

    private final MainActivity activity;

    MenuActionsImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openBank() {
        openConfigWeb(R.string.menu_bank, CONFIG_BANK_URL, false);
    }

    @Override
    public void openOnlineOrder() {
        openConfigWeb(R.string.home_b_onlineorder, CONFIG_ONLINE_ORDER_STORE_LIST, false);
    }

    @Override
    public void openOrderHistory() {
        // Among the config-driven pages, only this one passes memberOnly true, so order history is
        // the only web page that asks for login.
        openConfigWeb(R.string.menu_orderhistory, CONFIG_ONLINE_ORDER_ORDER_LIST, true);
    }

    @Override
    public void openRestaurantReservation() {
        openConfigWeb(R.string.menu_restaurantreservation, CONFIG_RESTAURANT_RESERVATION_URL, false);
    }

    @Override
    public void openFood() {
        openConfigWeb(R.string.menu_food, CONFIG_FOOD_URL, false);
    }

    @Override
    public void openVoucher() {
        openRoute(R.string.router_voucher_activity_list, false);
    }

    @Override
    public void openMyVoucher() {
        openRoute(R.string.router_my_voucher, true);
    }

    @Override
    public void openVoucherOrderHistory() {
        openRoute(R.string.router_voucher_order_history, true);
    }

    @Override
    public void openSubscriptionActivityList() {
        // The helper gets start and finish hooks, so the progress dialog covers the page loading
        // without this class tracking its state.
        SubscriptionReflectHelper.getInstance().openSubscriptionPage(activity, new BaseSubscriptionReflectHelper.LoadListener() {
            @Override
            public void onStart() {
                activity.showProgressDialog();
            }

            @Override
            public void onFinish() {
                activity.dismissProgressDialog();
            }
        });
    }

    /**
     * 會員限定的服務: 未登入時先到登入頁, 登入後回首頁
     */
    private boolean requireLogin() {
        // Returns true when it has redirected to login, which tells the caller to stop; false
        // means the caller carries on.
        if (MemberPrefs.isLoggedIn(activity)) {
            return false;
        }
        // The shared static return target is set before LoginActivity starts, so the login flow
        // comes back to MainActivity.
        MemberLoginActivity.mClass = MainActivity.class;
        LoginActivity.start(activity);
        return true;
    }

    private void showNotOpen() {
        Toast.makeText(activity, R.string.g_noopen, Toast.LENGTH_SHORT).show();
    }

    private void openConfigWeb(int titleResId, String configKey, boolean memberOnly) {
        String url = ConfigPrefs.getConfigValue(activity, configKey);
        if (TextUtils.isEmpty(url)) {
            showNotOpen();
            return;
        }
        // The URL is checked before login. So a member-only entry with no URL shows the toast
        // without sending the user to login, as order history does when online_order_order_list is
        // empty.
        if (memberOnly && requireLogin()) {
            return;
        }
        String title = ConfigPrefs.getConfigTitle(activity, configKey);
        // A non-empty config title wins; otherwise the caller's string resource becomes the page
        // title.
        WebActivity.start(activity, TextUtils.isEmpty(title) ? activity.getString(titleResId) : title, url);
    }

    private void openRoute(int pathResId, boolean memberOnly) {
        if (memberOnly && requireLogin()) {
            return;
        }
        try {
            // onLost fires when no route matches the path, and a RuntimeException from ARouter is
            // caught; both show the same not-open toast as an unconfigured web service.
            ARouter.getInstance().build(activity.getString(pathResId)).navigation(activity, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }

                @Override
                public void onLost(Postcard postcard) {
                    showNotOpen();
                }
            });
        } catch (RuntimeException e) {
            // 路由尚未初始化或沒有此模組
            showNotOpen();
        }
    }
}
