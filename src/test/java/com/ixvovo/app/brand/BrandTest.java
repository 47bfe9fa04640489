package com.ixvovo.app.brand;

import com.amo.app.R;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The brand page opened from home, and joining the brand from its "more" services. */
public class BrandTest extends BrandScreenTest {

    @Test
    public void joinShowsTheBrandsJoinInfo() {
        BrandActivity brand = openBrand(startApp());
        openMoreService(brand, R.string.brandjoin_iwantjoin);
        JoinActivity join = open(brand, JoinActivity.class);
        String shown = texts(join.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Amo Cafe") && shown.contains("0227001001") && shown.contains("join@amo.example"));
    }
}
