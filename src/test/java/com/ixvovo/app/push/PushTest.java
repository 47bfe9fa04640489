/*
 * Exercises push handling through MyFirebaseMessagingService, created by Robolectric and called
 * directly rather than through Firebase delivery. One test reads the posted notification and
 * follows its content intent through SplashActivity. Another watches the backend's stored token
 * across login, a token refresh and logout. The remaining tests open the push history as a member
 * and as a guest. The backend fake is both the source of pushes and the place where token changes
 * are checked.
 */
package com.ixvovo.app.push;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.amo.app.R;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.MyFirebaseMessagingService;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.home.SplashActivity;
import com.ixvovo.app.member.MemberActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushes: the notification a push message shows, the device's push token on the backend, the push history. */
public class PushTest extends AppTest {

    @Test
    public void pushMessageShowsNotificationWhoseTapEndsInThePushHistory() {
        startApp();
        // This is a data-only message. The notification's title comes from title, and the text
        // carried to the splash screen comes from msg.
        RemoteMessage message = new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("com.batch", "{}").addData("title", "Weekend sale").addData("msg", "Double points this weekend").build();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification manager is the shadowed system service, so the posted notification can
        // be read back without a device.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Weekend sale", notification.extras.getString(Notification.EXTRA_TITLE));
        // The pending intent's saved intent is what a tap would deliver, and it must point at the
        // splash screen.
        Intent target = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), target.getComponent().getClassName());
        // The extra named NOTIFICATION_TITLE carries the msg text, not the title.
        assertEquals("Double points this weekend", target.getStringExtra("NOTIFICATION_TITLE"));
        // The splash screen is started with that same intent, as a tap on the notification would
        // do.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, target).setup().get();
        waitFor("home", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // The history screen is expected to start before home, in this order.
        open(splash, PushHistoryActivity.class);
        open(splash, MainActivity.class);
    }

    @Test
    public void pushTokenIsSentToBackendAndRemovedAtLogout() {
        MainActivity main = startApp();
        loginAsDemo();
        // Login already stores a token, and waiting for it first means the refresh below is
        // checked only after the login's upload.
        waitFor("the login's token on the backend", () -> backend.pushToken(DEMO_MOBILE) != null);
        // onNewToken is how Firebase reports a refreshed token, and the new value must replace the
        // stored one for this member.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-token-42");
        waitFor("token on the backend", () -> "fcm-token-42".equals(backend.pushToken(DEMO_MOBILE)));

        MemberActivity.start(main);
        MemberActivity member = open(main, MemberActivity.class);
        tap(root(member), member.getString(R.string.memberhome_b_logout));
        // Logging out from the member page must clear the member's token on the backend.
        waitFor("token removed", () -> backend.pushToken(DEMO_MOBILE) == null);
    }

    @Test
    public void historyShowsPersonalAndPublicPushes() {
        MainActivity main = startApp();
        loginAsDemo();
        // A personal push for the demo member, added after login and before the history screen
        // opens.
        backend.push(DEMO_MOBILE, "Your birthday gift", "A gift waits for you", "");
        PushHistoryActivity.start(main);
        PushHistoryActivity history = open(main, PushHistoryActivity.class);
        waitFor("push history", () -> texts(history.getWindow().getDecorView()).contains("Your birthday gift"));
        // The public Autumn festival item appears in the member's history as well.
        assertTrue(texts(history.getWindow().getDecorView()).contains("Autumn festival"));
    }

    @Test
    public void personalHistoryAsksGuestToLogIn() {
        MainActivity main = startApp();
        PushHistoryActivity.start(main);
        PushHistoryActivity history = open(main, PushHistoryActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A guest gets the login prompt from the personal history instead of a list.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(history.getString(R.string.pushhistorylist_a_msg)));
        // No loading dialog is left behind the prompt.
        assertFalse(history.isProgressDialogShowing());
    }

    @Test
    public void guestReadsPublicPushesOnThePublicTab() {
        MainActivity main = startApp();
        PushHistoryActivity.start(main);
        PushHistoryActivity history = open(main, PushHistoryActivity.class);
        // The left tab is the public list, which a guest may read.
        history.findViewById(R.id.left_tab).performClick();
        waitFor("public pushes", () -> texts(history.getWindow().getDecorView()).contains("Autumn festival"));
    }
}
