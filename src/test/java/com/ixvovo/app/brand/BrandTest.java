/*
 * Robolectric tests of the brand page opened from home: the join screen shows the brand's join
 * details, and the call, navigation, share and fans items act on the brand's data. Each step taps
 * a "more" item and checks the intent or views it produces.
 */
package com.ixvovo.app.brand;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import com.amo.app.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The brand page opened from home, joining the brand and its call, navigation, share and fans-and-share buttons. */
public class BrandTest extends BrandScreenTest {

    @Test
    public void joinShowsTheBrandsJoinInfo() {
        BrandActivity brand = openBrand(startApp());
        openMoreService(brand, R.string.brandjoin_iwantjoin);
        JoinActivity join = open(brand, JoinActivity.class);
        String shown = texts(join.getWindow().getDecorView());
        // The screen text is the assertion message, so a failure shows what was displayed.
        assertTrue(shown, shown.contains("Amo Cafe") && shown.contains("0227001001") && shown.contains("join@amo.example"));
    }

    @Test
    public void callNavigationShareAndFansUseTheBrandsData() {
        BrandActivity brand = openBrand(startApp());
        openMoreService(brand, R.string.brand_b_call);
        // The call item asks for confirmation first, so OK is pressed before the dial intent is
        // checked.
        dialog().findViewById(R.id.btnOk).performClick();
        // getNextStartedActivity takes the intent off the list, so each later check sees only the
        // intent its own step started.
        assertEquals("tel:0227001000", shadowOf(brand).getNextStartedActivity().getDataString());

        // GPS is switched on in the shadow location service before navigation is tapped.
        shadowOf((LocationManager) brand.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        openMoreService(brand, R.string.brand_b_navigation);
        assertEquals("google.navigation:q=25.033,121.5654", shadowOf(brand).getNextStartedActivity().getDataString());

        openMoreService(brand, R.string.brand_b_share);
        // Sharing starts a chooser, and the text lives in the intent wrapped inside it.
        Intent shared = shadowOf(brand).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Amo Cafe: coffee and light meals https://amo.example", shared.getStringExtra(Intent.EXTRA_TEXT));

        openMoreService(brand, R.string.brand_b_fans);
        // The fans item hides the menu layer and shows the web layer.
        assertEquals(View.GONE, brand.findViewById(R.id.popMenuMain).getVisibility());
        assertEquals(View.VISIBLE, brand.findViewById(R.id.popWebMain).getVisibility());
    }
}
