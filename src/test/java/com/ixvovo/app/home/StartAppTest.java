/*
 * Checks the app's start. Home opens and stays open, the system and function settings from the
 * backend are stored, the notification channel exists, and home is the application's last
 * activity. A second test walks the first-run teach pages to their start button, which hides them
 * for later starts.
 */
package com.ixvovo.app.home;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.FunctionPrefs;
import com.ixvovo.app.MyApplication;
import com.ixvovo.app.util.AppSettingsPrefs;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The app's start: the launcher opens home against the backend; prints what the first screen shows. */
public class StartAppTest extends AppTest {
    @Test
    public void launcherOpensHome() {
        MainActivity main = startApp();
        assertFalse(main.isFinishing());
        // Prints the first screen's texts to the test output.
        System.out.println("First screen (" + main.getClass().getSimpleName() + "):\n" + texts(main.getWindow().getDecorView()));
        // the start's loads: system and function settings from the backend, the notification channel, the resumed screen
        assertEquals("https://shop.amo.example/", ConfigPrefs.getHomeShopUrl(main));
        assertEquals("true", FunctionPrefs.getGame(main));
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel(main.getString(R.string.notification_channel_id)));
        assertSame(main, MyApplication.getLastActivity());
    }

    @Test
    public void firstRunShowsTeachPagesUntilStart() {
        MainActivity main = startApp();
        View teach = main.findViewById(R.id.teachWholeLayout);
        assertEquals(View.VISIBLE, teach.getVisibility());
        // Jumps straight to the page at index 3 without animation, then lets the pager lay it out.
        main.mTeachPager.setCurrentItem(3, false);
        idle();
        View start = null;
        // Several views may carry the start id; only one with a click listener is kept, the last
        // one found.
        for (View v : views(main.mTeachPager, View.class)) {
            if (v.getId() == R.id.start && v.hasOnClickListeners()) start = v;
        }
        start.performClick();
        // The start button hides the teach layout at once.
        assertEquals(View.GONE, teach.getVisibility());
        // The first-open flag is cleared, so a second start skips the teach pages, as the next
        // line checks.
        assertFalse(AppSettingsPrefs.isFirstOpenApp(main));
        assertTrue(startApp().findViewById(R.id.teachWholeLayout).getVisibility() == View.GONE);
    }
}
