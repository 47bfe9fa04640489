package com.ixvovo.app.dm;

import android.Manifest;
import android.view.View;

import com.amo.app.R;
import com.ixvovo.app.brand.BrandActivity;
import com.ixvovo.app.brand.BrandScreenTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The DMs (e-flyers) of a brand, from the brand page. */
public class DmTest extends BrandScreenTest {
    @Test
    public void dmListShowsTheBrandsFlyers() {
        BrandActivity brand = openBrand(startApp());
        openMoreService(brand, R.string.edmlist_title);
        DmListActivity dms = open(brand, DmListActivity.class);
        waitFor("flyers", () -> texts(dms.getWindow().getDecorView()).contains("October flyer"));
        assertTrue(!texts(dms.getWindow().getDecorView()).contains("Autumn menu"));
    }

    @Test
    public void aDownloadedFlyerIsInMyDmsAndOpensPageByPage() {
        BrandActivity brand = openBrand(startApp());
        openMoreService(brand, R.string.edmlist_title);
        DmListActivity dms = open(brand, DmListActivity.class);
        waitFor("flyers", () -> texts(dms.getWindow().getDecorView()).contains("October flyer"));
        shadowOf(dms.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(dms, "October flyer");
        waitFor("the download", () -> dms.getString(R.string.edmlist_done, "October flyer").equals(lastToast()));

        dms.findViewById(R.id.right_tab).performClick();
        View myDms = dms.findViewById(R.id.myDmLayout);
        waitFor("my DMs", () -> myDms.isShown() && texts(myDms).contains("October flyer"));
        tap(dms, "October flyer");
        DmDetailActivity detail = open(dms, DmDetailActivity.class);
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("October flyer") && shown.contains("1 / 2"));
    }
}
