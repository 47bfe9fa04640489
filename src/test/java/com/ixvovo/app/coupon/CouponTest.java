package com.ixvovo.app.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.member.coupon.MyCouponListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Coupons: the list opened from the home drawer, its filter, the detail and the exchange for points. */
public class CouponTest extends AppTest {

    /** Home drawer, Member group, "Coupon list": the coupon list of the logged-in member. */
    private CouponListActivity openCouponList() {
        loginAsDemo();
        MainActivity main = startApp();
        click(main.findViewById(R.id.drawerLevelLayout), "Member");
        click(main.findViewById(R.id.drawerLevel2Layout), "Coupon list");
        CouponListActivity list = open(main, CouponListActivity.class);
        waitFor("coupons", () -> shown(list).contains("Free latte"));
        return list;
    }

    @Test
    public void listShowsCouponsAndFilterByBrand() {
        CouponListActivity list = openCouponList();
        list.findViewById(R.id.btnFilter).performClick();
        idle();
        list.findViewById(R.id.selectBrandLayout).performClick();
        idle();
        tapRow(list.findViewById(R.id.brandContent), R.id.wholeLayout, "Amo Cafe");
        list.findViewById(R.id.btnOk).performClick();
        idle();
        list.findViewById(R.id.btnOk).performClick();
        waitFor("filtered list", () -> !shown(list).contains("Free latte"));
        assertTrue(shown(list), shown(list).contains("Kobe Bistro"));
    }

    @Test
    public void exchangeSpendsPointsAndAddsToMyCoupons() {
        CouponListActivity list = openCouponList();
        tapRow(list.findViewById(R.id.listRight), R.id.item, "Free latte");
        CouponDetailActivity detail = open(list, CouponDetailActivity.class);
        waitFor("detail", () -> shown(detail).contains("Free latte"));
        idle();
        detail.findViewById(R.id.btnBottom).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnOk).performClick();
        waitFor("exchange", () -> backend.points(DEMO_MOBILE) == 400);
        CouponExchangeActivity exchanged = open(detail, CouponExchangeActivity.class);
        assertTrue(shown(exchanged), shown(exchanged).contains("Free latte"));
        exchanged.findViewById(R.id.btnMyCoupon).performClick();
        MyCouponListActivity mine = open(exchanged, MyCouponListActivity.class);
        waitFor("my coupons", () -> shown(mine).contains("Free latte"));
    }

    private static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Clicks the shown view under root whose text (or a child's text) is exactly or starts with label. */
    static void click(View root, String label) {
        for (TextView t : views(root, TextView.class)) {
            if (t.getText().toString().startsWith(label)) {
                View v = t;
                while (!v.isClickable() && v.getParent() instanceof View && v != root) {
                    v = (View) v.getParent();
                }
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no '" + label + "' in\n" + texts(root));
    }
    /** Taps the view with id rowId of the list row that shows label. */
    public static void tapRow(View list, int rowId, String label) {
        for (View item : views(list, View.class)) {
            if (item.getId() == rowId && texts((View) item.getParent()).contains(label)) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no row '" + label + "' in\n" + texts(list));
    }
}
