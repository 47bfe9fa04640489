/*
 * Opens the customer-service section from the home drawer. The service page must show the
 * backend's terms, phone with hours, and email. Choosing English in settings must save the
 * language and restart the app from the splash screen.
 */
package com.ixvovo.app.service;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.home.SplashActivity;
import com.ixvovo.app.util.AppSettingsPrefs;

import org.junit.Test;

import static com.ixvovo.app.home.HomeTest.drawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer service page and the settings (language) from the home drawer. */
public class ServiceTest extends AppTest {

    @Test
    public void serviceHomeListsTheBackendsServiceInfo() {
        MainActivity main = startApp();
        // The drawer group and the service entry share the label Customer service.
        drawer(main, "Customer service", "Customer service");
        String shown = texts(open(main, ServiceHomeActivity.class).getWindow().getDecorView());
        assertTrue(shown, shown.contains("Member terms"));
        // Phone number and hours form one text joined by a newline, matched exactly.
        assertTrue(shown, shown.contains("0227001000\nMon-Fri 09:00-18:00"));
        assertTrue(shown, shown.contains("service@amo.example"));
    }

    @Test
    public void settingSwitchesLanguageAndRestarts() {
        MainActivity main = startApp();
        drawer(main, "Customer service", "Settings");
        SettingActivity setting = open(main, SettingActivity.class);
        tap(setting.getWindow().getDecorView(), setting.getString(R.string.localized_en_us));
        assertEquals("en", AppSettingsPrefs.getOldLanguage(setting));
        // A restart shows as the splash screen being the next started activity while the settings
        // screen finishes.
        assertEquals(SplashActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }
}
