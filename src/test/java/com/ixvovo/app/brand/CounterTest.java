/*
 * Drives a brand's counter screens end to end against the BackendServer's data: each test opens
 * the counter type list through openService, then taps a type, a floor or the filter drawer and
 * checks which counter names the opened CounterListActivity shows. openTypes waits for both the
 * list rows and the drawer's type rows, because filter taps rows in typeContent that would
 * otherwise still be empty. The last test clears the brand_storage preferences and checks that the
 * type list finishes at once with the generic error toast.
 */
package com.ixvovo.app.brand;

import com.ixvovo.app.brand.counter.CounterDetailActivity;
import com.ixvovo.app.brand.counter.CounterListActivity;
import com.ixvovo.app.brand.counter.CounterTypeListActivity;

import android.widget.TextView;

import com.amo.app.R;
import com.ixvovo.app.home.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Counters of a brand: its type list, the counters of a type and a counter's detail and its call; the floor tab; the filter, also after a row. */
public class CounterTest extends BrandScreenTest {
    /** The brand's counter types, once both their list and the filter's type panel (each asks for them) show them. */
    private CounterTypeListActivity openTypes() {
        CounterTypeListActivity types = openService(R.string.brandcountersearch_title, CounterTypeListActivity.class, "Fashion");
        // Both conditions must hold together, because the list and the drawer panel are filled by
        // separate requests that can answer in either order.
        waitFor("the types", () -> texts(types.findViewById(R.id.ultimateRecyclerView)).contains("Fashion")
                && views(types.findViewById(R.id.typeContent), TextView.class).stream()   // in the closed filter drawer
                        .anyMatch(row -> "Fashion".contentEquals(row.getText())));
        return types;
    }

    @Test
    public void typeListOpensCountersAndTheirDetail() {
        CounterTypeListActivity types = openTypes();
        tap(types.findViewById(R.id.ultimateRecyclerView), "Fashion");
        CounterListActivity list = open(types, CounterListActivity.class);
        waitFor("counters", () -> texts(list.getWindow().getDecorView()).contains("Hat Corner"));
        // This check comes after Hat Corner has shown, so the list has loaded and a missing Noodle
        // House means it is not among Fashion's counters.
        assertTrue(!texts(list.getWindow().getDecorView()).contains("Noodle House"));

        tap(list, "Blue Jeans");
        CounterDetailActivity detail = open(list, CounterDetailActivity.class);
        waitFor("counter detail", () -> texts(detail.getWindow().getDecorView()).contains("2F / Fashion"));

        detail.findViewById(R.id.btnBottomLeft).performClick();   // call
        // The number must appear in the dialog before OK; OK then starts an intent whose data is a
        // tel: URI, read from the shadow's queue.
        waitFor("the call dialog", () -> dialogText().contains("0227009002"));
        dialog().findViewById(R.id.btnOk).performClick();
        assertEquals("tel:0227009002", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void floorTabListsCountersByFloor() {
        CounterTypeListActivity types = openTypes();
        // right_tab switches the same activity to its floors tab, so the floor rows show in types
        // itself.
        types.findViewById(R.id.right_tab).performClick();
        waitFor("the floors", () -> shown(types).contains("1F"));
        tap(types, "1F");
        CounterListActivity list = open(types, CounterListActivity.class);
        waitFor("the floor's counters", () -> shown(list).contains("Hat Corner"));
        // 1F holds Hat Corner and Noodle House but not Blue Jeans, so the floor list takes
        // counters across types.
        assertTrue(shown(list).contains("Noodle House") && !shown(list).contains("Blue Jeans"));
    }

    @Test
    public void filterOnOneTypeListsItsCounters() {
        CounterTypeListActivity types = openTypes();
        filter(types, R.id.btnSearch, R.id.selectTypeLayout, R.id.typeContent, "Food");   // leaves Fashion chosen
        CounterListActivity list = open(types, CounterListActivity.class);
        waitFor("the type's counters", () -> shown(list).contains("Hat Corner"));
        assertTrue(shown(list).contains("Blue Jeans") && !shown(list).contains("Noodle House"));
    }

    @Test
    public void filterAfterARowAddsToTheRowsType() {
        CounterTypeListActivity types = openTypes();
        tap(types.findViewById(R.id.ultimateRecyclerView), "Fashion");
        // open takes the intent that the row tap started, so the open after filter sees only the
        // filter's intent.
        open(types, CounterListActivity.class).onBackPressed();
        filter(types, R.id.btnSearch, R.id.selectTypeLayout, R.id.typeContent, "Food");   // Fashion ticked by the row, Food too
        CounterListActivity list = open(types, CounterListActivity.class);
        // Noodle House and Hat Corner come from different types, so seeing both shows that the two
        // types were combined.
        waitFor("both types' counters", () -> shown(list).contains("Noodle House") && shown(list).contains("Hat Corner"));
    }

    @Test
    public void typesWithoutStoredBrandsCloseWithAMessage() {
        MainActivity main = startApp();
        // commit rather than apply, so the preferences are already cleared before the screen is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("brand_storage", 0).edit().clear().commit();
        CounterTypeListActivity.start(main);
        CounterTypeListActivity types = open(main, CounterTypeListActivity.class);
        // setup has already run onCreate, so a screen that gives up there is finishing by now.
        assertTrue(types.isFinishing());
        assertEquals(types.getString(R.string.g_someerror), lastToast());
    }
}
