/*
 * Logs in as the demo member, opens the member area and checks its points and level. It then taps
 * the card button and checks the card's number and level name. Finally it checks that both the QR
 * code and the barcode images hold a bitmap.
 */
package com.ixvovo.app.member.card;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.member.MemberActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The member card: level and points in the member area, the card with its number, QR code and barcode. */
public class CardTest extends AppTest {

    @Test
    public void memberAreaShowsLevelPointsAndCardWithCodes() {
        MainActivity main = startApp();
        loginAsDemo();
        MemberActivity.start(main);
        MemberActivity member = open(main, MemberActivity.class);
        // Points come from the backend after the screen opens, so the text is polled until it
        // holds 500.
        waitFor("points", () -> ((TextView) member.findViewById(R.id.txv_points)).getText().toString().contains("500"));
        assertEquals("Classic", ((TextView) member.findViewById(R.id.txv_level)).getText().toString());

        tap(root(member), member.getString(R.string.memberhome_b_card));
        // The card layout may not exist until the tap is handled, so the wait checks for null
        // before checking it is shown.
        waitFor("card", () -> member.findViewById(R.id.cardLayout) != null && member.findViewById(R.id.cardLayout).isShown());
        View card = member.findViewById(R.id.cardLayout);
        assertEquals("A000000001", ((TextView) card.findViewById(R.id.txvCode)).getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.txvCardLevelName)).getText().toString().contains("Classic"));
        // The cast makes the test fail when the image holds no drawable or one that is not a
        // BitmapDrawable, not only when the bitmap is null.
        assertNotNull(((BitmapDrawable) ((ImageView) card.findViewById(R.id.cardQrcode)).getDrawable()).getBitmap());
        assertNotNull(((BitmapDrawable) ((ImageView) card.findViewById(R.id.cardBarcode)).getDrawable()).getBitmap());
    }
}
