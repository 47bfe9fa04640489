package com.minevel;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.EditText;

import androidx.core.app.JobIntentService;

import com.amo.app.R;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.ixvovo.app.home.SplashActivity;
import com.minevel.aiqua.sdk.JobSchedulerService;
import com.minevel.aiqua.sdk.Logger;
import com.minevel.aiqua.sdk.NotificationInterceptionProcessor;
import com.minevel.aiqua.sdk.NotificationJobIntentService;
import com.minevel.aiqua.sdk.QGEmailActivity;
import com.minevel.aiqua.sdk.QGFcmListenerService;
import com.minevel.aiqua.sdk.QuickReplyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app SDK's push messages: the notification an FCM message shows, the replies its taps ask for, and the
 * device details its scheduled job sends when the in-app service asks. */
@Config(shadows = NotificationTest.JobQueue.class)
public class NotificationTest extends SdkAppTest {

    @Test
    public void messageShowsNotificationWhoseTapOpensTheApp() {
        startApp();
        receive("{'source':'QG','type':'basic','notificationId':7001,'title':'Double points weekend',"
                + "'message':'Collect double points in every store','qgPayload':{'campaign':'double-points'}}");
        Notification notification = notifications().get(0);
        assertEquals("Double points weekend", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Collect double points in every store", notification.extras.getString(Notification.EXTRA_TEXT));

        Intent launch = tap(notification);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("double-points", launch.getStringExtra("campaign"));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void imageThatIsNoGifStillShowsTheNotification() {
        startApp();
        String image = RuntimeEnvironment.getApplication().getString(R.string.aiqua_api_url) + "assets/badge.png?f=.gif";
        receive("{'source':'QG','type':'basic','notificationId':7004,'title':'Weekend offer','message':'Tap to see it','imageUrl':'" + image + "'}");
        assertEquals("Weekend offer", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void phoneNumberReplyGoesToTheInAppService() {
        startApp();
        receive("{'source':'QG','type':'fetchPhone','notificationId':7002,'title':'Offers by SMS','message':'Leave your number',"
                + "'qgPayload':{'title':'Offers by SMS','message':'Leave your number','qgNumDigits':10}}");
        Intent reply = tap(notifications().get(0));
        QuickReplyActivity quickReply = Robolectric.buildActivity(QuickReplyActivity.class, reply).setup().get();
        assertTrue(notifications().isEmpty());
        EditText number = quickReply.findViewById(R.id.edit_text);
        number.setText("0912");
        quickReply.findViewById(R.id.send_btn_white).performClick();
        assertEquals("Number must be 10 digits long", lastToast());

        number.setText("0912345678");
        quickReply.findViewById(R.id.send_btn_black).performClick();
        assertTrue(quickReply.isFinishing());
        waitFor("the number on the in-app service", () -> userAttribute("qgPhoneNumber") != null);
        assertEquals(912345678L, userAttribute("qgPhoneNumber").getAsLong());
    }

    @Test
    public void emailReplyOnAnOlderPhoneSendsTheAccountEmail() {
        startApp();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(app)).addAccount(new Account("member@example.com", "com.google"));
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25); // below 26 the SDK asks in QGEmailActivity
        try {
            receive("{'source':'QG','type':'fetchEmail','notificationId':7003,'title':'Offers by mail','message':'Tap to share your e-mail'}");
            Intent reply = tap(notifications().get(0));
            QGEmailActivity email = Robolectric.buildActivity(QGEmailActivity.class, reply).setup().get();
            String[] asked = shadowOf(email).getLastRequestedPermission().requestedPermissions;
            assertEquals(Manifest.permission.GET_ACCOUNTS, asked[0]);
            // the user allows it
            shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
            email.onRequestPermissionsResult(654321, asked, new int[]{PackageManager.PERMISSION_GRANTED});
            assertTrue(email.isFinishing());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        waitFor("the e-mail on the in-app service", () -> userAttribute("qgEmail") != null);
        assertEquals("member@example.com", userAttribute("qgEmail").getAsString());
    }

    @Test
    public void scheduledJobSendsTheDeviceDetailsTheServiceAsksFor() {
        startApp();
        inApp.askUserDetails();
        Robolectric.setupService(JobSchedulerService.class).onStartJob(null);
        waitFor("the device details on the in-app service", () -> {
            runQueuedWork();
            return !profiles("userDetails").isEmpty();
        });
        JsonObject details = profiles("userDetails").get(0).getAsJsonObject("userDetails");
        assertEquals(Logger.getDeviceId(RuntimeEnvironment.getApplication()), details.get("deviceId").getAsString());
    }

    /** FCM hands the message to the SDK's listener service; the system then runs the work it queued. */
    private void receive(String message) {
        RemoteMessage fcm = new RemoteMessage.Builder("aiqua@fcm.googleapis.com")
                .addData("message", message.replace('\'', '"')).build();
        Robolectric.setupService(QGFcmListenerService.class).onMessageReceived(fcm);
        runQueuedWork();
    }

    /** Taps the notification as the system does (its broadcast to the SDK) and returns the activity it started. */
    private Intent tap(Notification notification) {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens started before the tap
        }
        new NotificationInterceptionProcessor().onReceive(app, shadowOf(notification.contentIntent).getSavedIntent());
        runQueuedWork();
        return shadowOf(app).getNextStartedActivity();
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** The profiles the SDK sent to the in-app service that hold this part (userAttributes, userDetails). */
    private static List<JsonObject> profiles(String part) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject body : inApp.posts("/profile")) {
            if (body.has(part)) {
                found.add(body);
            }
        }
        return found;
    }

    /** The latest value of a user attribute the SDK sent to the in-app service. */
    private static com.google.gson.JsonElement userAttribute(String name) {
        com.google.gson.JsonElement value = null;
        for (JsonObject body : profiles("userAttributes")) {
            if (body.getAsJsonObject("userAttributes").has(name)) {
                value = body.getAsJsonObject("userAttributes").get(name);
            }
        }
        return value;
    }

    /** The job scheduler's part: runs NotificationJobIntentService on each work item queued for it. */
    private void runQueuedWork() {
        Application app = RuntimeEnvironment.getApplication();
        while (true) {
            Intent work = JobQueue.work.isEmpty() ? null : JobQueue.work.remove(0);
            if (work == null) {
                Intent started = shadowOf(app).getNextStartedService(); // below Android 8 the work starts the service
                work = started != null && NotificationJobIntentService.class.getName().equals(started.getComponent().getClassName()) ? started : null;
            }
            if (work == null) {
                break;
            }
            try {
                Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
                onHandleWork.setAccessible(true);
                onHandleWork.invoke(Robolectric.setupService(NotificationJobIntentService.class), work);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Keeps the work items that JobIntentService queues (Robolectric's scheduler drops them). */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class JobQueue extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final List<Intent> work = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            work.add(item.getIntent());
            return super.enqueue(job, item);
        }
    }
}
