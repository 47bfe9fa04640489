/*
 * Drives the home screen: the cover story pager filled from the backend and its detail, the fast
 * buttons, and the drawer whose groups and entries open the customer service, member and brand
 * screens. The public drawer helper opens the menu, picks the group and then the entry, and tests
 * in other packages use it too; openEntry pairs it with building the screen the entry starts.
 * Member entries need a login first. The invoice scan and brand entries need permissions granted
 * beforehand, so that no permission request becomes the next started activity.
 */
package com.ixvovo.app.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.brand.BrandActivity;
import com.ixvovo.app.brand.counter.CounterTypeListActivity;
import com.ixvovo.app.dm.DmListActivity;
import com.ixvovo.app.member.LoginActivity;
import com.ixvovo.app.member.MemberProfileActivity;
import com.ixvovo.app.member.bonus.BonusActivity;
import com.ixvovo.app.member.cost.MemberCostHistoryActivity;
import com.ixvovo.app.member.coupon.MyCouponListActivity;
import com.ixvovo.app.member.invoice.InvoiceScanActivity;
import com.ixvovo.app.news.NewsListActivity;
import com.ixvovo.app.service.ServiceHomeActivity;
import com.ixvovo.app.service.SettingActivity;
import com.ixvovo.app.store.menu.StoreMenuListActivity;
import com.ixvovo.app.util.MemberPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: cover stories from the backend, their detail, fast buttons, the drawer menu and its brand links, friend invite. */
public class HomeTest extends AppTest {

    @Test
    public void coverStoriesComeFromBackend() {
        MainActivity main = startApp();
        ViewPager pager = main.findViewById(R.id.cover_story);
        // Two cover stories from the backend give two pager pages and a total counter reading / 2.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("/ 2", ((TextView) main.findViewById(R.id.totalPage)).getText().toString());
        assertTrue(texts(pager).contains("Meet our baristas"));
    }

    @Test
    public void coverStoryOpensItsDetail() {
        MainActivity main = startApp();
        View image = null;
        for (ImageView v : views(main.findViewById(R.id.cover_story), ImageView.class)) {
            // Keeps the first matching feature image, since the pager may hold the images of more
            // than one page.
            if (v.getId() == R.id.styleTwoFeatureImage && image == null) image = v;
        }
        image.performClick();
        CoverStoryDetailActivity detail = open(main, CoverStoryDetailActivity.class);
        waitFor("the story", () -> texts(detail.getWindow().getDecorView()).contains("The people behind your cup."));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Amo Cafe"));
    }

    @Test
    public void fastButtonsOpenTheirScreens() {
        MainActivity main = startApp();
        LinearLayout fast = main.findViewById(R.id.fast_btn_layout);
        // The fast button bar holds exactly four buttons.
        assertEquals(4, fast.getChildCount());
        tap(fast, "News");
        assertEquals(NewsListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(fast, "Member invite code");
        // With nobody logged in, the invite code button goes to login instead of the invite
        // screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        MainActivity main = startApp();
        drawer(main, "Customer service", "Customer service");
        open(main, ServiceHomeActivity.class);
        drawer(main, "Customer service", "Settings");
        open(main, SettingActivity.class);
        // Picking an entry closes the drawer again.
        assertTrue(!main.drawerOpen);
    }

    @Test
    public void memberDrawerEntriesOpenTheirScreens() {
        // Member entries need a logged-in member, so login comes before home starts.
        loginAsDemo();
        MainActivity main = startApp();
        openEntry(main, "Member", "Profile", MemberProfileActivity.class);
        openEntry(main, "Member", "Points", BonusActivity.class);
        openEntry(main, "Member", "Purchase history", MemberCostHistoryActivity.class);
        openEntry(main, "Member", "My coupons", MyCouponListActivity.class);
        // Camera is granted ahead of the invoice scan, so the scan screen itself is the started
        // activity.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openEntry(main, "Member", "Invoice scan", InvoiceScanActivity.class);
        drawer(main, "Member", "Member card");
        // The member card is not a separate screen: home shows its card layout, so the test waits
        // for that view instead of opening an activity.
        waitFor("the member card", () -> main.findViewById(R.id.cardLayout) != null && main.findViewById(R.id.cardLayout).isShown());
    }

    @Test
    public void brandDrawerEntriesOpenTheirScreens() {
        MainActivity main = startApp();
        drawer(main, "Brand", "Contact us");
        // Contact us opens a web link rather than a screen, so only the intent's data is checked.
        assertEquals("https://amo.example/contact", shadowOf(main).getNextStartedActivity().getDataString());
        allowLocation(main);
        openEntry(main, "Brand", "Brand", BrandActivity.class);
        openEntry(main, "Brand", "DM list", DmListActivity.class);
        openEntry(main, "Brand", "Brand counter search", CounterTypeListActivity.class);
        StoreMenuListActivity menu = openEntry(main, "Brand", "Menu", StoreMenuListActivity.class);
        // The menu screen loads the store's menu, so the test waits for an item of it.
        waitFor("the store's menu", () -> shown(menu).contains("Coffee"));
    }

    @Test
    public void linksEntryShowsTheBrandsLinksFromTheFirstStart() {
        MainActivity main = startApp();
        // The brand's links are not on screen before the entry is tapped.
        assertTrue(!shown(main).contains("Facebook"));
        drawer(main, "Brand", "Links");
        waitFor("the brand's links", () -> shown(main).contains("Facebook"));
    }

    @Test
    public void friendInviteShowsMyCodeAndAsksForTheFriendsCode() {
        loginAsDemo();
        startApp();
        FriendInviteActivity invite = Robolectric.buildActivity(FriendInviteActivity.class).setup().get();
        waitFor("my invite code", () -> texts(invite.getWindow().getDecorView()).contains("My code"));
        // The invite code saved for the member must be non-empty and appear as the hint of a text
        // view.
        String code = MemberPrefs.getInviteCode(invite);
        assertTrue(code.length() > 0 && views(invite.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(t -> code.equals(String.valueOf(t.getHint()))));
        idle();
        // Sending with the friend's code left empty must give the empty-form error dialog.
        tap(invite.getWindow().getDecorView(), "Send");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(invite.getString(R.string.g_e_emptyform)));
    }

    /** Taps the drawer entry and builds the screen it starts. */
    private <T extends Activity> T openEntry(MainActivity main, String group, String entry, Class<T> screen) {
        drawer(main, group, entry);
        return open(main, screen);
    }

    /** Lets the brand page use the location without asking (its request would be the next started activity). */
    private static void allowLocation(MainActivity main) {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Opens the drawer, its group and taps the entry of the group. */
    public static void drawer(MainActivity main, String group, String entry) {
        main.findViewById(R.id.b_menu).performClick();
        // Tapping the group fills the second-level list, where the entry is then found.
        tap(main.findViewById(R.id.drawerLevelLayout), group);
        tap(main.findViewById(R.id.drawerLevel2Layout), entry);
    }
}
