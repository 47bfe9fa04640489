/*
 * Tests the store screens against the backend's stores of two brands. openStoreList opens the list
 * from the home fast buttons, switches to the small list and waits for a known store; four of the
 * five tests start there. The detail test presses call, map and menu in turn, reading each started
 * intent. The filter tests drive the list's filter panel. The last test reaches the
 * recommended-store picker through the unlocked profile.
 */
package com.ixvovo.app.store;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.member.MemberProfileActivity;
import com.ixvovo.app.store.menu.StoreMenuListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stores: the list opened from home, the store detail with its buttons (call, map, menu), the store menu. */
public class StoreTest extends AppTest {

    private StoreListActivity openStoreList() {
        MainActivity main = startApp();
        // tapStartingWith is used, so the button's label only needs to begin with Store.
        tapStartingWith(main.findViewById(R.id.fast_btn_layout), "Store");
        StoreListActivity list = open(main, StoreListActivity.class);
        // The small list is switched on before waiting, and the rows are then read from newsList.
        list.findViewById(R.id.btnSmallList).performClick();
        waitFor("stores", () -> texts(list.findViewById(R.id.newsList)).contains("Amo Cafe Daan"));
        return list;
    }

    @Test
    public void listShowsStoresOfAllBrands() {
        StoreListActivity list = openStoreList();
        assertTrue(shown(list), texts(list.findViewById(R.id.newsList)).contains("Kobe Bistro Central"));
    }

    @Test
    public void detailButtonsCallMapAndMenu() {
        StoreListActivity list = openStoreList();
        // Rows are found by their item view and the store name.
        tapRow(list.findViewById(R.id.newsList), R.id.item, "Amo Cafe Daan");
        StoreDetailActivity detail = open(list, StoreDetailActivity.class);
        waitFor("detail", () -> shown(detail).contains("8 Leafy Lane"));
        detail.findViewById(R.id.btn_call).performClick();
        // The call button asks for confirmation first, and only OK starts the dial intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with the store's number opens the dialer without placing the call.
        assertEquals("tel:0227001200", dial.getDataString());
        // Each idle lets the previous click settle before the next button is pressed.
        idle();
        detail.findViewById(R.id.btn_map).performClick();
        // The map button must start an intent with a geo: URI.
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().startsWith("geo:"));
        idle();
        detail.findViewById(R.id.btn_menu).performClick();
        StoreMenuListActivity menu = open(detail, StoreMenuListActivity.class);
        waitFor("menu", () -> shown(menu).contains("Latte"));
        assertTrue(shown(menu), shown(menu).contains("Coffee"));
    }

    /** The brand panel opens with every brand ticked, so a tap unticks Kobe Bistro; its tag Sake bar then matches no store. */
    @Test
    public void filterByBrandNarrowsList() {
        StoreListActivity list = openStoreList();
        // The brand filter runs first, and the tag filter below then narrows what it left.
        filter(list, R.id.btnFilter, R.id.btnBrandSelect, R.id.brandContent, R.id.btnFilterPerform, "Kobe Bistro");
        View stores = list.findViewById(R.id.newsList);
        waitFor("filtered stores", () -> texts(stores).contains("Amo Cafe Daan") && !texts(stores).contains("Kobe Bistro Central"));
        filter(list, R.id.btnFilter, R.id.selectTagLayout, R.id.tagContent, R.id.btnFilterPerform, "Sake bar");
        // With no matching store, the no-store toast appears, the list empties and the store title
        // is hidden.
        waitFor("no store", () -> list.getString(R.string.storelist_no_store).equals(lastToast()) && !texts(stores).contains("Amo Cafe Daan")
                && !list.findViewById(R.id.txvStoreTitle).isShown());
    }

    @Test
    public void filterOnAllAreasKeepsEveryStore() {
        StoreListActivity list = openStoreList();
        // The sequence is filter, the all-areas button twice, then perform. Each click is idled
        // before the next so none is dropped.
        for (int button : new int[]{R.id.btnFilter, R.id.btnCategoryAll, R.id.btnCategoryAll, R.id.btnFilterPerform}) {
            list.findViewById(button).performClick();
            idle();                                 // a click in the same frame as another is ignored
        }
        View stores = list.findViewById(R.id.newsList);
        waitFor("every store", () -> texts(stores).contains("Amo Cafe Daan") && texts(stores).contains("Kobe Bistro Central"));
    }

    /** With the store_recommend switch on, the profile's store row opens the recommended-store picker with the backend's stores. */
    @Test
    public void recommendStorePickerListsStores() {
        backend.function("store_recommend", "true");
        MainActivity main = startApp();
        loginAsDemo();
        MemberProfileActivity profile = openProfile(main);
        // The profile stays locked until the demo password is entered.
        unlockProfile(DEMO_PASSWORD);
        tapStartingWith(profile.getWindow().getDecorView(), profile.getString(R.string.memberprofile_storerecomm));
        StoreRecommendActivity pick = open(profile, StoreRecommendActivity.class);
        View rows = pick.findViewById(R.id.ultimateRecyclerView);
        waitFor("stores", () -> shown(pick).contains("Amo Cafe Xinyi"));
        // The picker first shows Amo Cafe Xinyi; the list button switches to rows, which are read
        // from the recycler view.
        pick.findViewById(R.id.btnList).performClick();
        waitFor("store rows", () -> texts(rows).contains("Amo Cafe Daan"));
        // The count must show 4 stores from the backend.
        assertEquals("4", ((TextView) pick.findViewById(R.id.txvCount)).getText().toString());
    }
}
