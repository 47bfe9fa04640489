package com.ixvovo.app.brand;

import com.ixvovo.app.brand.counter.CounterDetailActivity;
import com.ixvovo.app.brand.counter.CounterListActivity;
import com.ixvovo.app.brand.counter.CounterTypeListActivity;

import com.amo.app.R;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Counters of a brand: its type list, the counters of a type and a counter's detail. */
public class CounterTest extends BrandScreenTest {
    @Test
    public void typeListOpensCountersAndTheirDetail() {
        BrandActivity brand = openBrand(startApp());
        openMoreService(brand, R.string.brandcountersearch_title);
        CounterTypeListActivity types = open(brand, CounterTypeListActivity.class);
        waitFor("counter types", () -> texts(types.getWindow().getDecorView()).contains("Fashion"));

        tap(types, "Fashion");
        CounterListActivity list = open(types, CounterListActivity.class);
        waitFor("counters", () -> texts(list.getWindow().getDecorView()).contains("Hat Corner"));
        assertTrue(!texts(list.getWindow().getDecorView()).contains("Noodle House"));

        tap(list, "Blue Jeans");
        CounterDetailActivity detail = open(list, CounterDetailActivity.class);
        waitFor("counter detail", () -> texts(detail.getWindow().getDecorView()).contains("2F / Fashion"));
    }
}
