/*
 * Walks the point-card screens as the demo member, starting from the drawer's member section.
 * openCoffeeCard opens the list, taps the coffee card, and waits until its detail shows the card
 * name; both tests start there. The exchange test then goes through the gift list, the gift
 * detail, the confirmation dialog and the exchange result to the member's coupon list. Each step
 * waits for text that comes from the backend.
 */
package com.ixvovo.app.pointcard;

import android.app.Dialog;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.home.HomeTest;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.member.coupon.MyCouponListActivity;
import com.ixvovo.app.pointcard.gift.PointCardGiftDetailActivity;
import com.ixvovo.app.pointcard.gift.PointCardGiftExchangeActivity;
import com.ixvovo.app.pointcard.gift.PointCardGiftListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** Point cards from the drawer: list, detail, the member's stamps in the gift list, exchanging a gift into my coupons. */
public class PointCardTest extends AppTest {

    private PointCardDetailActivity openCoffeeCard() {
        loginAsDemo();
        MainActivity main = startApp();
        HomeTest.drawer(main, "Member", "Pointcard list");
        PointCardListActivity list = open(main, PointCardListActivity.class);
        waitFor("cards", () -> texts(list.getWindow().getDecorView()).contains("Coffee stamp card"));
        tap(list.getWindow().getDecorView(), "Coffee stamp card");
        PointCardDetailActivity detail = open(list, PointCardDetailActivity.class);
        waitFor("detail", () -> texts(detail.getWindow().getDecorView()).contains("Coffee stamp card"));
        return detail;
    }

    @Test
    public void listOpensCardDetail() {
        String shown = texts(openCoffeeCard().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Amo Cafe"));
        // Both validity times appear in one line, matched here as exact text.
        assertTrue(shown, shown.contains("Exchange limit: 2026/01/01 00:00:00 2030/12/31 23:59:59"));
    }

    @Test
    public void exchangingGiftSpendsStampsAndAddsMyCoupon() {
        PointCardDetailActivity detail = openCoffeeCard();
        // The gift list is launched directly with the argument "901" rather than from a button on
        // the detail screen.
        PointCardGiftListActivity.launch(detail, "901");
        PointCardGiftListActivity gifts = open(detail, PointCardGiftListActivity.class);
        waitFor("gifts", () -> texts(gifts.getWindow().getDecorView()).contains("Cookie"));
        // The spaces keep a 2 inside a longer number or a date from matching.
        assertTrue(texts(gifts.getWindow().getDecorView()).contains(" 2 "));
        tap(gifts.getWindow().getDecorView(), "Cookie");
        PointCardGiftDetailActivity gift = open(gifts, PointCardGiftDetailActivity.class);
        waitFor("gift", () -> texts(gift.getWindow().getDecorView()).contains("Exchange"));
        gift.findViewById(R.id.btnBottom).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The expected message is built from the same string resource with the gift name and cost,
        // so the check follows the app's translations.
        assertTrue(texts(confirm.getWindow().getDecorView()).contains(gift.getString(R.string.pointcardgiftdetail_a_msg, "Cookie", "2")));
        confirm.findViewById(R.id.btnOk).performClick();
        // The gift screen finishes once the exchange goes through, and only then is the exchange
        // result screen looked for.
        waitFor("exchange", gift::isFinishing);
        PointCardGiftExchangeActivity done = open(gift, PointCardGiftExchangeActivity.class);
        assertTrue(texts(done.getWindow().getDecorView()).contains("-2 points"));
        // The result screen's my-coupon button leads to the list where the exchanged cookie must
        // now appear.
        done.findViewById(R.id.btnMyCoupon).performClick();
        MyCouponListActivity mine = open(done, MyCouponListActivity.class);
        waitFor("my coupons", () -> texts(mine.getWindow().getDecorView()).contains("Cookie"));
    }
}
