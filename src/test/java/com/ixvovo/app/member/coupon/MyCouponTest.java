package com.ixvovo.app.member.coupon;

import android.app.Dialog;
import android.view.View;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.home.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.EditText;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My coupons (the demo member holds "Free latte" and "Brunch set 20% off"): list, detail, code, give, self-redeem, history. */
public class MyCouponTest extends AppTest {

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** Home's coupon bar -> my coupons -> the detail of the coupon with this title. */
    private MyCouponDetailActivity openCoupon(String title) {
        loginAsDemo();
        MainActivity main = startApp();
        main.findViewById(R.id.tv_information_bar_coupon).performClick();
        MyCouponListActivity list = open(main, MyCouponListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitFor("my coupons", () -> texts(rv).contains(title));
        for (TextView t : views(rv, TextView.class)) {
            if (title.contentEquals(t.getText())) {
                View row = t;
                while (row.getParent() != rv) row = (View) row.getParent();
                row.performClick();
            }
        }
        MyCouponDetailActivity detail = open(list, MyCouponDetailActivity.class);
        waitFor("detail", () -> title.contentEquals(((TextView) detail.findViewById(R.id.title)).getText()));
        return detail;
    }

    /** Taps OK on the latest dialog after typing into its input. */
    private static void answer(String input) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editInput)).setText(input);
        d.findViewById(R.id.btnOk).performClick();
    }

    @Test
    public void codeShownAtCounterThenSelfRedeemWithStorePin() {
        MyCouponDetailActivity detail = openCoupon("Brunch set 20% off");
        detail.btnBottom.performClick();
        waitFor("code", () -> detail.mCardLayout.getVisibility() == View.VISIBLE);
        String code = ((TextView) detail.findViewById(R.id.txvCode)).getText().toString();
        assertTrue(code, code.matches("[0-9]{10}"));

        detail.findViewById(R.id.btnSelfRedeem).performClick();
        answer("9999");
        waitFor("wrong pin", () -> dialogText().contains("The store code is wrong."));
        ShadowDialog.getLatestDialog().dismiss();
        idle();

        detail.findViewById(R.id.btnSelfRedeem).performClick();
        answer("1111");   // the PIN of store Amo Cafe Xinyi
        waitFor("redeemed", () -> detail.findViewById(R.id.selfRedeemCodeView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.btnSelfRedeem).getVisibility());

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
        assertTrue(dialogText(), dialogText().contains("0922000099"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        waitFor("given", () -> dialogText().contains("The coupon was given to 0922000099."));
    }
}
