/*
 * Checks the brand's e-flyer screen, opened through the brand page's service entry. The tests
 * cover which flyers the list shows, downloading one into the My DMs tab and opening it page by
 * page, and narrowing the list through the filter's brand choice. Each test first waits for the
 * October flyer, so the list has loaded.
 */
package com.ixvovo.app.dm;

import android.Manifest;
import android.view.View;

import com.amo.app.R;
import com.ixvovo.app.brand.BrandScreenTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The DMs (e-flyers) of a brand, from the brand page; the filter's brand choice. */
public class DmTest extends BrandScreenTest {
    @Test
    public void dmListShowsTheBrandsFlyers() {
        DmListActivity dms = openService(R.string.edmlist_title, DmListActivity.class, "October flyer");
        // Autumn menu only appears once the filter changes the brands, as the last test shows.
        assertTrue(!texts(dms.getWindow().getDecorView()).contains("Autumn menu"));
    }

    @Test
    public void aDownloadedFlyerIsInMyDmsAndOpensPageByPage() {
        DmListActivity dms = openService(R.string.edmlist_title, DmListActivity.class, "October flyer");
        // Granting storage up front keeps the download from stopping at a permission request.
        shadowOf(dms.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(dms, "October flyer");
        // The end of the download is seen only in the toast, whose text is the done string filled
        // in with the flyer's title.
        waitFor("the download", () -> dms.getString(R.string.edmlist_done, "October flyer").equals(lastToast()));

        dms.findViewById(R.id.right_tab).performClick();
        View myDms = dms.findViewById(R.id.myDmLayout);
        waitFor("my DMs", () -> myDms.isShown() && texts(myDms).contains("October flyer"));
        tap(dms, "October flyer");
        DmDetailActivity detail = open(dms, DmDetailActivity.class);
        String shown = texts(detail.getWindow().getDecorView());
        // The page counter shows the first of the flyer's two pages.
        assertTrue(shown, shown.contains("October flyer") && shown.contains("1 / 2"));
    }

    @Test
    public void filterNarrowsTheListToTheChosenBrand() {
        DmListActivity dms = openService(R.string.edmlist_title, DmListActivity.class, "October flyer");
        // Both brand names are tapped in the brand list; afterwards Autumn menu shows and October
        // flyer is gone.
        filter(dms, R.id.txvRight, R.id.brandCountLayout, R.id.brandContent, "Amo Cafe", "Kobe Bistro");
        waitFor("the chosen brand's flyer", () -> shown(dms).contains("Autumn menu"));
        assertTrue(!shown(dms).contains("October flyer"));
    }
}
