package com.ixvovo.app.brand;

import com.amo.app.R;
import com.ixvovo.app.brand.map.AttractionActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The attractions near a brand, one map page per category (the map itself can't draw under Robolectric). */
public class AttractionTest extends BrandScreenTest {
    @Test
    public void attractionsShowTheBrandsCategories() {
        BrandActivity brand = openBrand(startApp());
        openMoreService(brand, R.string.brandattraction_title);
        AttractionActivity attractions = open(brand, AttractionActivity.class);
        waitFor("attractions", () -> texts(attractions.getWindow().getDecorView()).contains("Parks"));
        assertTrue(!texts(attractions.getWindow().getDecorView()).contains("Museums"));
    }
}
