package com.ixvovo.app.dm;

import com.amo.app.R;
import com.ixvovo.app.brand.BrandActivity;
import com.ixvovo.app.brand.BrandScreenTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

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
}
