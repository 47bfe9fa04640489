/*
 * Exercises the demo member's coupons through the screens a member uses. openCoupon logs in, goes
 * from home's coupon bar to my coupons and opens one coupon's detail, keeping the list in a field
 * so later steps can return to it. The tests show a coupon's code and self-redeem it with a store
 * PIN, give a coupon to another number, and compare the held count on the coupon list with the
 * rows of my coupons. Used and given coupons are then looked for in the history tab.
 */
package com.ixvovo.app.member.coupon;

import android.app.Dialog;
import android.view.View;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.coupon.CouponListActivity;
import com.ixvovo.app.home.HomeTest;
import com.ixvovo.app.home.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.EditText;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My coupons (the demo member holds "Free latte" and "Brunch set 20% off"): list, detail, code, give, self-redeem, history. */
public class MyCouponTest extends AppTest {

    /** The my-coupon list that openCoupon went through. */
    private MyCouponListActivity list;

    /** Home's coupon bar -> my coupons -> the detail of the coupon with this title. */
    private MyCouponDetailActivity openCoupon(String title) {
        loginAsDemo();
        MainActivity main = startApp();
        main.findViewById(R.id.tv_information_bar_coupon).performClick();
        list = open(main, MyCouponListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // The list loads asynchronously, so rows are polled until the title appears before one is
        // tapped.
        waitFor("my coupons", () -> texts(rv).contains(title));
        tapStartingWith(rv, title);
        MyCouponDetailActivity detail = open(list, MyCouponDetailActivity.class);
        // contentEquals compares the shown CharSequence directly, so styled text still matches the
        // plain title.
        waitFor("detail", () -> title.contentEquals(((TextView) detail.findViewById(R.id.title)).getText()));
        return detail;
    }

    /** Taps OK on the latest dialog after typing into its input. */
    private static void answer(String input) {
        // The latest dialog must be the input dialog the previous tap opened, with both an input
        // field and an OK button.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editInput)).setText(input);
        d.findViewById(R.id.btnOk).performClick();
    }

    @Test
    public void codeShownAtCounterThenSelfRedeemWithStorePin() {
        MyCouponDetailActivity detail = openCoupon("Brunch set 20% off");
        detail.btnBottom.performClick();
        TextView code = detail.findViewById(R.id.txvCode);
        // A ten-digit code shows the redemption code has loaded.
        waitFor("code", () -> code.getText().toString().matches("[0-9]{10}"));
        assertEquals(View.VISIBLE, detail.mCardLayout.getVisibility());

        detail.findViewById(R.id.btnSelfRedeem).performClick();
        // A wrong PIN must be rejected with the store-code message before the right one is tried.
        answer("9999");
        waitFor("wrong pin", () -> dialogText().contains("The store code is wrong."));
        // The error dialog is dismissed and the looper run, so the next tap opens a fresh input
        // dialog.
        ShadowDialog.getLatestDialog().dismiss();
        idle();

        detail.findViewById(R.id.btnSelfRedeem).performClick();
        answer("1111");   // the PIN of store Amo Cafe Xinyi
        // Success shows as the self-redeem button hidden and the redeemed code view shown.
        waitFor("redeemed", () -> detail.findViewById(R.id.btnSelfRedeem).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.selfRedeemCodeView).getVisibility());

        // the used coupon is in the history tab
        idle();
        detail.onBackPressed();   // closes the code card
        detail.onBackPressed();   // back to the list
        MyCouponListActivity list = open(detail, MyCouponListActivity.class);
        idle();
        list.findViewById(R.id.btn_tab_history).performClick();
        waitFor("history", () -> texts(list.findViewById(R.id.recycler_view)).contains("Brunch set 20% off"));
        assertTrue(texts(list.findViewById(R.id.recycler_view)).contains("Used"));
    }

    @Test
    public void giveCouponToAnotherMember() {
        MyCouponDetailActivity detail = openCoupon("Free latte");
        detail.findViewById(R.id.btn_give_coupon).performClick();
        answer("0922000099");
        // The confirmation dialog must repeat the recipient's number before the gift is sent.
        assertTrue(dialogText(), dialogText().contains("0922000099"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        waitFor("given", () -> dialogText().contains("The coupon was given to 0922000099."));

        // the given coupon is in the history tab; its row opens the coupon's history detail
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // Confirming the result dialog finishes the detail, so the test goes on with the list that
        // openCoupon kept.
        assertTrue(detail.isFinishing());
        list.findViewById(R.id.btn_tab_history).performClick();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // The texts helper is expected to put a history row's status on the line after its title.
        waitFor("history", () -> texts(rv).contains("Free latte\nGiven"));
        tapStartingWith(rv, "Free latte");
        MyCouponDetailActivity history = open(list, MyCouponDetailActivity.class);
        waitFor("history detail", () -> "Free latte".contentEquals(((TextView) history.findViewById(R.id.title)).getText()));
        assertEquals("Given", ((TextView) history.findViewById(R.id.txvBtnBottom)).getText().toString());
    }

    @Test
    public void couponListShowsHowManyCouponsAreHeld() {
        loginAsDemo();
        MainActivity main = startApp();
        HomeTest.drawer(main, "Member", "Coupon list");
        CouponListActivity coupons = open(main, CouponListActivity.class);
        TextView held = coupons.findViewById(R.id.txvCouponLimitNum);
        // The held count is filled in asynchronously; an empty text means it has not arrived yet.
        waitFor("my coupon count", () -> held.getText().length() > 0);
        // its button opens my coupons, which lists that many
        coupons.findViewById(R.id.titleBarBtn).performClick();
        MyCouponListActivity mine = open(coupons, MyCouponListActivity.class);
        assertEquals(mine.getString(R.string.memberhome_b_mycoupon), ((TextView) mine.findViewById(R.id.txvTitle)).getText().toString());
        RecyclerView rv = mine.findViewById(R.id.recycler_view);
        // Once both have loaded, the count on the coupon list must equal the number of rows in my
        // coupons.
        waitFor("my coupons", () -> held.getText().toString().equals(String.valueOf(rv.getAdapter().getItemCount())));
    }
}
