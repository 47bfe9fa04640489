/*
 * Declares the extended-service entry points the home screen calls; each method opens one service
 * and returns nothing.
 */
package com.ixvovo.app.home;

/**
 * 首頁快捷鍵、側選單與工具列上的延伸服務入口 (行動銀行、線上訂購、訂位、憑證、訂閱活動)
 */
interface MenuActions {

    void openBank();

    void openOnlineOrder();

    void openOrderHistory();

    void openRestaurantReservation();

    void openFood();

    void openVoucher();

    void openMyVoucher();

    void openVoucherOrderHistory();

    void openSubscriptionActivityList();
}
