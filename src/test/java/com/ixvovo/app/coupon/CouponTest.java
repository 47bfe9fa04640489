/*
 * Exercises the coupon list of the logged-in demo member. Every test starts from the list reached
 * through the home drawer and waits for its first coupon before acting. The tests then narrow the
 * list by brand, tick levels in the filter's level panel, and scroll it to its end row. They also
 * exchange a coupon for points, which the backend records and the member's own coupon list shows
 * afterwards.
 */
package com.ixvovo.app.coupon;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.home.HomeTest;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.member.coupon.MyCouponListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Coupons: the list opened from the home drawer, its filter, the detail and the exchange for points. */
public class CouponTest extends AppTest {

    /** Home drawer, Member group, "Coupon list": the coupon list of the logged-in member. */
    private CouponListActivity openCouponList() {
        // Logs in before home is built, so the app starts with the member already set.
        loginAsDemo();
        MainActivity main = startApp();
        HomeTest.drawer(main, "Member", "Coupon list");
        CouponListActivity list = open(main, CouponListActivity.class);
        // Free latte is in the unfiltered list; the brand filter test relies on it disappearing.
        waitFor("coupons", () -> shown(list).contains("Free latte"));
        return list;
    }

    @Test
    public void listShowsCouponsAndFilterByBrand() {
        CouponListActivity list = openCouponList();
        // Filter button, brand section and brand list ids, then the brand name to tap in that
        // list.
        filter(list, R.id.btnFilter, R.id.selectBrandLayout, R.id.brandContent, "Amo Cafe");
        // Both halves are checked, so a list that merely emptied would not pass.
        waitFor("filtered list", () -> !shown(list).contains("Free latte") && shown(list).contains("Kobe Bistro"));
    }

    /** The filter's level panel ticks the levels; Back in it cancels a change of its ticks. */
    @Test
    public void levelPanelTicksLevelsAndBackCancelsAChange() {
        CouponListActivity list = openCouponList();
        filter(list, R.id.btnFilter, R.id.btnLevelSelect, R.id.levelContent, "Silver");
        // The count after the first pick; the same value at the end shows the later change was
        // dropped.
        assertEquals("2", ((TextView) list.findViewById(R.id.levelCount)).getText().toString());
        list.findViewById(R.id.btnFilter).performClick();
        idle();
        list.findViewById(R.id.btnLevelSelect).performClick();
        // Ticks Gold as well, a change that Back must throw away.
        tapRow(list.findViewById(R.id.levelContent), R.id.wholeLayout, "Gold");
        idle();
        // Back leaves the panel without confirming; reopening it and pressing OK then applies only
        // what the panel still holds.
        list.findViewById(R.id.btnFilterBack).performClick();
        idle();
        list.findViewById(R.id.btnLevelSelect).performClick();
        idle();
        list.findViewById(R.id.btnOk).performClick();
        // Still 2: had Back kept the Gold tick, the count would not match.
        assertEquals("2", ((TextView) list.findViewById(R.id.levelCount)).getText().toString());
    }

    /** The list scrolled to its end shows the end-of-list row (the screen's g_bottom_already marker) in place of a coupon. */
    @Test
    public void listScrolledToItsEndShowsTheEndRow() {
        CouponListActivity list = openCouponList();
        RecyclerView rv = scrollToEnd(list, R.id.listRight);
        idle();
        // The adapter's last position is the footer row: its view shows the footer part and hides
        // the coupon item part.
        View last = rv.getLayoutManager().findViewByPosition(rv.getAdapter().getItemCount() - 1);
        assertEquals(View.VISIBLE, last.findViewById(R.id.footerView).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.item).getVisibility());
    }

    @Test
    public void exchangeSpendsPointsAndAddsToMyCoupons() {
        CouponListActivity list = openCouponList();
        // Taps the row whose item view holds the coupon's title.
        tapRow(list.findViewById(R.id.listRight), R.id.item, "Free latte");
        CouponDetailActivity detail = open(list, CouponDetailActivity.class);
        waitFor("detail", () -> shown(detail).contains("Free latte"));
        idle();
        // The bottom button asks in a dialog before exchanging, and OK in that dialog sends the
        // exchange.
        detail.findViewById(R.id.btnBottom).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnOk).performClick();
        // The wait ends only once the backend has taken the coupon's price and the balance reads
        // 400.
        waitFor("exchange", () -> backend.points(DEMO_MOBILE) == 400);
        CouponExchangeActivity exchanged = open(detail, CouponExchangeActivity.class);
        assertTrue(shown(exchanged), shown(exchanged).contains("Free latte"));
        // Jumps to the member's own coupon list, where the exchanged coupon must appear.
        exchanged.findViewById(R.id.btnMyCoupon).performClick();
        MyCouponListActivity mine = open(exchanged, MyCouponListActivity.class);
        waitFor("my coupons", () -> shown(mine).contains("Free latte"));
    }
}
