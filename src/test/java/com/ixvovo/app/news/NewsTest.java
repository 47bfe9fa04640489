/*
 * Checks the news screens against the backend's sample items. The first test follows the home news
 * button to the list and confirms that opening the list sets home_news_is_read in the is_read
 * preferences. It then opens one item and looks for its view event in the analytics SDK's local
 * event table. The second test goes through the news filter's category panel twice and checks that
 * leaving it by back discards the change.
 */
package com.ixvovo.app.news;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.home.MainActivity;
import com.minevel.aiqua.sdk.storage.LoggedEventDbHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** News from the home fast button: the list, a news item's detail, and the home's news marked read. */
public class NewsTest extends AppTest {
    @Test
    public void newsListOpensDetailAndIsMarkedRead() {
        SharedPreferences readState = RuntimeEnvironment.getApplication().getSharedPreferences("is_read", 0);
        MainActivity main = startApp();
        // The flag is asserted before any tap, so the later true can only come from opening the
        // list.
        assertFalse(readState.getBoolean("home_news_is_read", false));
        // Buttons are matched by their localized text, and every matching button is clicked, not
        // just the first.
        for (Button b : views(main.getWindow().getDecorView(), Button.class)) {
            if (main.getString(R.string.home_b_news).contentEquals(b.getText())) {
                b.performClick();
            }
        }
        NewsListActivity list = open(main, NewsListActivity.class);
        waitFor("news", () -> texts(list.getWindow().getDecorView()).contains("Autumn festival"));
        assertTrue(readState.getBoolean("home_news_is_read", false));

        com.ixvovo.app.brand.BrandScreenTest.tap(list, "New cold brew");
        NewsDetailActivity detail = open(list, NewsDetailActivity.class);
        // Reads the event table directly, matching the JSON parameters the app logged for this
        // screen name.
        try (Cursor opened = new LoggedEventDbHelper(list).getReadableDatabase().rawQuery("SELECT name FROM "
                + LoggedEventDbHelper.TABLE_NAME + " WHERE parameters = ?", new String[]{"{\"screen_name\":\"New cold brew\"}"})) {
            assertTrue(opened.moveToFirst());
            assertEquals("view", opened.getString(0));   // the news opened, not a logout
        }
        waitFor("news detail", () -> texts(detail.getWindow().getDecorView()).contains("Slow-steeped for 18 hours."));
    }

    @Test
    public void backInACategoryPanelCancelsItsTicks() {
        MainActivity main = startApp();
        NewsListActivity.start(main);
        NewsListActivity list = open(main, NewsListActivity.class);
        filter(list, R.id.btnFilter, R.id.btnCategorySelect, R.id.categoryContent, "Events");   // leaves New items
        list.findViewById(R.id.btnFilter).performClick();
        idle();
        // The second round ticks Events again and then leaves by the back button, so the ticks
        // applied by the first filter are the ones that should remain.
        list.findViewById(R.id.btnCategorySelect).performClick();
        tapRow(list.findViewById(R.id.categoryContent), R.id.wholeLayout, "Events");
        idle();
        list.findViewById(R.id.btnFilterBack).performClick();
        idle();
        list.findViewById(R.id.btnCategorySelect).performClick();
        idle();
        // OK here confirms the panel as it was reopened after back.
        list.findViewById(R.id.btnOk).performClick();
        assertEquals(View.GONE, list.findViewById(R.id.btnCategorySelect).getVisibility());   // not all: one category, as before
    }
}
