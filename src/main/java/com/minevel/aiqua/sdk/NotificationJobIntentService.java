/*
 * Turns push payloads and notification actions, delivered as queued intents, into system
 * notifications (shown, animated or cancelled) and tracked events. onHandleWork dispatches on the
 * intent action. A "QG" action carries a JSON message that handleQgMessage checks and routes to a
 * renderer, while click, delete and navigation actions come back from shown notifications and
 * often queue a new intent to this same service. Animations run on AsyncTask threads that keep
 * re-posting prebuilt NotificationBuilder instances; these cover GIF frames, image cycles, dynamic
 * screens and slider blinking. Static fields carry frame lists, caches and running flags across
 * jobs in one process, and resetFlags must clear those flags to stop a running loop. Saved strings
 * such as "bgn", "dnm", "dpm" and "notificationList" keep state across process restarts.
 */
package com.minevel.aiqua.sdk;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonExtensionsKt;
import com.minevel.aiqua.sdk.notification.NotificationUtil;
import com.minevel.aiqua.sdk.schedule.FlagValue;

/**
 * JobIntentService hands intents to onHandleWork one at a time on a background worker thread, so
 * the handlers here may block. The AsyncTask loops they start keep running after onHandleWork
 * returns.
 */
public class NotificationJobIntentService extends androidx.core.app.JobIntentService {

    /**
     * Per-frame builders filled by showGifNotification and replayed by startGifFrameLoop. Entry 0
     * is shown once and the later entries cycle. restoreGifNotification reuses the list while it
     * is still in memory.
     */
    private static List<NotificationBuilder> gifFrameNotifications;

    /**
     * The two builders made by startCarouselRotation, which SliderBlinkTask alternates.
     * SliderBlinkTask replaces the list with an empty one when it finishes, so a later blink
     * request with nothing rebuilt only clears isDisplaying.
     */
    private static List<NotificationBuilder> sliderNotifications = new ArrayList<>();

    /**
     * Decoder of the last GIF read by showGifNotification. Its frame count bounds the frame loop's
     * index.
     */
    private static GifDecoder gifDecoder;

    /**
     * Delay of each decoded frame, in decoder order. The frame loop sleeps frameDelays[index - 1]
     * after showing entry index.
     */
    private static List<Integer> frameDelays;

    /**
     * In-memory copy of the dynamic payload saved under "dnm". loadDisplayNotification reads
     * storage only while this is null.
     */
    private static JSONObject notificationMessageCache;

    /**
     * In-memory copy of the per-position carousel list saved under "notificationList".
     * loadNotificationList reloads it from storage only while this is null.
     */
    private static JSONArray notificationListCache;

    /**
     * Rotation length read by startCarouselRotation. A zero here or in millisecondsToRefresh keeps
     * startNextButtonBlink and SliderBlinkTask from cycling.
     */
    private static int secondsToRun = 0;

    /**
     * Pause between slider frames in milliseconds, read together with secondsToRun by
     * startCarouselRotation.
     */
    private static int millisecondsToRefresh = 0;

    //current frame can be first frame of a carousel/slider
    static boolean firstCarouselFrame = false;

    /**
     * True while the first decoded GIF frame still needs an extra builder. showGifNotification
     * clears it after adding that second builder, and the value is passed into every bitmap-taking
     * NotificationBuilder constructor here.
     */
    private static boolean basicGifPending;
    /**
     * Upper bound in milliseconds on how long startGifFrameLoop cycles frames. showGifNotification
     * lowers it to 15000 for a "bgGif" source, and nothing here raises it again.
     */
    private static long gifTimeoutMillis = 30000;
    /**
     * True while the slider next-button blink may run. SliderBlinkTask checks it before every
     * frame and clears it when finished. It is volatile so loop threads see writes made on other
     * threads.
     */
    public static volatile boolean isDisplaying;
    /**
     * Shared guard for FrameCycleTask and DynamicScreenCycleTask, so only one of them starts at a
     * time. resetFlags clears it, which makes a running loop exit before its next show.
     */
    private static volatile boolean animationRunning;

    /**
     * Set while startGifFrameLoop runs. Clearing it through resetFlags ends the loop, and
     * restoreGifNotification does nothing while it is set.
     */
    private static volatile boolean isGifPlaying;

    /**
     * First decoded frame of the latest GIF. While it is set, showBasicNotification and
     * showCarouselNotification build with it as the image. handleNotification clears it for each
     * new payload.
     */
    private static Bitmap firstFrameBitmap = null;

    /**
     * Set by initContext at the start of every onHandleWork call and used by nearly every helper
     * below.
     */
    private Context appContext;

    /**
     * Shows the stored carousel position for a prev/next click. The modulo wraps positions into
     * range: with four entries, -1 becomes 3 and 4 becomes 0. Nothing is shown when no list is
     * cached or saved.
     */
    private void displayNotificationAt(int index) throws Exception {
        JSONArray notificationList = loadNotificationList();
        if (notificationList == null) {
            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "notificationList is empty ");
            return;
        }

        final int listLen = notificationList.length();
        int displayableIndex = (index + listLen) % listLen;
        JSONObject notificationMessage = notificationList.getJSONObject(displayableIndex);
        showBasicNotification(notificationMessage);
    }

    /**
     * Closes the notification shade before an activity starts. Apps targeting Android 12 or later
     * are no longer allowed to send this broadcast, so it is skipped for them.
     */
    private static void closeSystemDialogs(Context context) {
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S) return;
        Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(closeDialog);
    }

    /**
     * Both loop flags are cleared first. The GIF and animation loops check them before every show,
     * so clearing them stops further re-posting around the cancel.
     */
    static void cancelNotification(Context context, int androidNotificationId) {
        resetFlags();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(androidNotificationId);
    }



    /**
     * Builds the "qg_carousel_clicked" event, adding each item field only when it is not null.
     * qgPayload keys are copied last, so a payload key such as "title" replaces the value taken
     * from the URI. A JSONException is logged and no event is sent.
     */
    private void logCarouselClicked(Context context, long notificationId, String image, String deepLink, String title, String message, Bundle qgPayload) {
        try {
            JSONObject data = new JSONObject();
            data.put("notificationId", notificationId);
            if (image != null) data.put("image", image);
            if (deepLink != null) data.put("deepLink", deepLink);
            if (title != null) data.put("title", title);
            if (message != null) data.put("message", message);
            if (qgPayload != null) {
                for (String key : qgPayload.keySet()) {
                    data.put(key, qgPayload.get(key));
                }
            }

            EventTracker.getInstance(context).track("qg_carousel_clicked", data);

        } catch (JSONException e) {
            Logger.log(e, NotificationJobIntentService.class.getSimpleName(), "Log carousel clicked event exception");
        }
    }

    /**
     * Handles a click whose deep link does not use the notify scheme. Except for the share-phone,
     * persistent-share-email and copy actions, the notification is cancelled first. On Android 8
     * and later its channel is also removed when the channel id starts with "AIQUA_". Then the
     * click is tracked, any share or copy action runs, and finally the deep link or the app itself
     * is opened.
     */
    private void handleNotificationClick(final Context context, Intent intent) {

        // 281739 is the fallback Android notification id used throughout this class when an intent
        // carries none.
        int notificationId = intent.getIntExtra("androidNotificationId", 281739);
        if (!intent.getBooleanExtra("sharePhoneNumber", false) && !intent.getBooleanExtra("shareEmailPersistent", false) && !intent.getBooleanExtra("copyCode", false) && !intent.getBooleanExtra("copyPersistent", false)) {
            cancelNotification(context, notificationId);

            if (Build.VERSION.SDK_INT >= 26) {
                String notificationChannel = intent.getStringExtra("androidNotificationChannelId");
                if (notificationChannel.startsWith("AIQUA_")) {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.deleteNotificationChannel(notificationChannel);
                }
            }
        }

        String action = intent.getAction();
        JSONObject data = new JSONObject();
        try {
            // Tracked as "lastClickNotification" separately from the click event itself, which is
            // sent later under the intent's action name.
            long notificationId1 = intent.getLongExtra("notificationId", 0);
            data.put("notificationId", notificationId1);
            EventTracker.getInstance(context).track("lastClickNotification", notificationId1);
            if (intent.hasExtra("actionId")) {
                String actionId = intent.getStringExtra("actionId");
                data.put("actionId", actionId);
            }
            if (intent.getBooleanExtra("shareEmail", false)) {
                // Before Android 8, email sharing opens QGEmailActivity without extras. From
                // Android 8 on, QuickReplyActivity receives every extra of the click intent.
                // FLAG_ACTIVITY_NEW_TASK is required because a service context has no task to
                // start an activity in.
                if (Build.VERSION.SDK_INT < 26) {
                    Intent activityIntent = new Intent(context, QGEmailActivity.class);
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    closeSystemDialogs(context);
                    context.startActivity(activityIntent);
                }else {
                    Intent activityIntent = new Intent(context, QuickReplyActivity.class);
                    Bundle bundle1 = intent.getExtras();
                    for (String key : bundle1.keySet()) Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "inside nip- key: %s value: %s", key, bundle1.get(key));
                    activityIntent.putExtras(intent.getExtras());
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    closeSystemDialogs(context);
                    context.startActivity(activityIntent);
                }
            }
            if (intent.getBooleanExtra("sharePhoneNumber", false)) {
                Intent activityIntent = new Intent(context, QuickReplyActivity.class);
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    for (String key : bundle.keySet()) Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "inside nip- key: %s value: %s", key, bundle.get(key));
                    activityIntent.putExtras(intent.getExtras());
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    closeSystemDialogs(context);
                    context.startActivity(activityIntent);
                }
            }
            // Copies the payload's "qgTextToCopy" to the clipboard, then shows "qgToast" through a
            // Handler on the main looper, since this code runs on the job's worker thread. It
            // returns after tracking, so a copy click never opens a deep link.
            if (intent.getBooleanExtra("copyCode", false)) {
                if (intent.hasExtra("qgPayload")) {
                    final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("qgTextToCopy", intent.getBundleExtra("qgPayload").getString("qgTextToCopy"));
                    clipboard.setPrimaryClip(clip);
                    final Bundle payload = intent.getBundleExtra("qgPayload");
                    if (payload != null) {

                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, payload.getString("qgToast"), Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                    EventTracker.getInstance(context).track(action, data);
                    return;
                }
            }
            // Every other click is tracked under the action name, with notificationId and the
            // optional actionId.
            EventTracker.getInstance(context).track(action, data);

            // These checks test only whether the extras are present, not their value, so a click
            // carrying either share extra stops here even when the flag is false.
            if (intent.hasExtra("shareEmail")) {
                return;
            }
            if (intent.hasExtra("sharePhoneNumber")) {
                return;
            }
            boolean isPolling = intent.getBooleanExtra("poll", false);
            // Do not display deeplink if polling is true
            if (intent.hasExtra("actionId") && isPolling) {
                return;
            }
        } catch (JSONException e) {
            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "JSONException - %s ", e);
        }

        // Without a "deepLink" extra, displayDeepLink launches the app's own launch intent
        // instead.
        final String deepLink = intent.hasExtra("deepLink") ? intent.getStringExtra("deepLink") : null;
        Bundle qgPayload = intent.hasExtra("qgPayload") ? intent.getBundleExtra("qgPayload") : null;
        displayDeepLink(context, deepLink, qgPayload);
    }

    /**
     * Toggles a GIF notification between its static "gif" form and its animated "internalGif"
     * form, then posts the result back to this service as a "QG" message. For example, type "gif"
     * becomes "internalGif", the object under key "gif" is copied under "internalGif", and
     * "qg_gif_played" is logged. Any other type goes back to "gif" with "qg_gif_paused".
     * resetFlags first stops the running loop, and firstRun false makes handleNotification skip
     * the duplicate check and the receipt.
     */
    private void processInternalGif(Context context, Bundle extras) throws JSONException {
        if (extras != null) {
            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "start of processInternalGif");

            String type = extras.getString("type");
            resetFlags();

            JSONObject message = new JSONObject(extras.getString("message"));
            message.put("firstRun", false);

            Bundle bundle = new Bundle();
            String newType = "gif";
            if ("gif".equals(type)) {
                newType = "internalGif";
                bundle.putString("type", "internalGif");
                EventTracker.getInstance(context).logEvent("qg_gif_played");
            } else {
                bundle.putString("type", "gif");
                EventTracker.getInstance(context).logEvent("qg_gif_paused");
            }
            message.put("type", newType);
            message.put(newType, message.optJSONObject(type));
            bundle.putString("message", message.toString());

            Intent intent = new Intent(context, NotificationJobIntentService.class);
            intent.setAction("QG");
            intent.putExtras(bundle);
            enqueueIntent(context, intent);

            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "end of processInternalGif");
        }
    }

    /**
     * Opens the deep link as an ACTION_VIEW intent, or the app's launch intent when the link is
     * null. If the package manager returns no launch intent, nothing is started. qgPayload extras
     * travel with the intent, and REORDER_TO_FRONT brings an existing instance of the target
     * activity forward instead of stacking another.
     */
    private static void displayDeepLink(Context context, String deepLink, Bundle qgPayload) {
        Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "Inside display deepLink");
        Intent intent = new Intent(Intent.ACTION_VIEW);

        if (deepLink != null) {
            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "%s - %s", "deepLink", deepLink);
            intent.setData(Uri.parse(deepLink));
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getApplicationContext().getPackageName());
        }

        if (intent != null) {

            if (qgPayload != null) {
                intent.putExtras(qgPayload);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            closeSystemDialogs(context);
            context.startActivity(intent);

            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "End of display deepLink");
        }
    }

    /**
     * Turns a prev/next URI into a "displayCorrespondingFrame" job for the position in its "pos"
     * query, which defaults to 0. That job ends in displayNotificationAt.
     */
    private void handleFrameChange(Uri uri) {

        String pos = uri.getQueryParameter("pos");
        pos = pos == null ? "0" : pos;

        int currentPos = Integer.parseInt(pos);
        //show current notification

        Context context = appContext;
        Intent displayNotificationIntent = new Intent(context, NotificationJobIntentService.class);
        displayNotificationIntent.setAction("displayCorrespondingFrame");
        displayNotificationIntent.putExtra("pos", currentPos);
        enqueueIntent(context, displayNotificationIntent);
    }

    /**
     * Parses the "message" extra as JSON and routes it by type. The push source defaults to
     * "aiq_source_fcm" and is used only for receipt tracking. Renderable types are saved to
     * NotificationStore on their first run when they carry an expiry or push storage is enabled,
     * so messages this service re-posts itself with firstRun false are not saved again.
     */
    private void handleQgMessage(Bundle extras) throws Exception {
        if (extras == null) {
            return;
        }
        final String message = extras.getString("message");
        final String source = extras.getString("aiq_push_source_key", "aiq_source_fcm");
        Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "Message processing started");
        JSONObject payload = new JSONObject(message);
        // The drip push images are preloaded before routing, whatever the outer type is.
        prepareDripPush(payload);

        final String type = payload.optString("type");
        final boolean collectUserData =
                Logger.getBoolean(appContext, "pushNotificationStorageEnabled", false);

        if (Logger.matchesAny(type, "basic", "banner", "carousel", "slider", "animation", "gif", "dynamic", "copyText", "fetchEmail", "fetchPhone")
                && payload.optBoolean("firstRun", true)
                && (!payload.isNull("expiry") || collectUserData)
        ) {
            NotificationStore.saveNotification(appContext, payload);
        }

        // get_user_details and inApp never reach handleNotification. A "settings" message with eld
        // true turns on DEBUG logging for the rest of the process. Any other type, including
        // "settings" without eld, goes to handleNotification.
        if (type.equalsIgnoreCase("get_user_details")) {
            handleUserDetails(payload);
        } else if (type.equalsIgnoreCase("settings") && payload.optBoolean("eld", false)) {
            Logger.enabledLevels.add(LogLevel.DEBUG);
        } else if (type.equalsIgnoreCase("inApp")) {
            JSONObject inAppObject = payload.optJSONObject("inapp");
            List<JSONObject> campaigns = JsonExtensionsKt.optJSONObjectList(inAppObject, "campaigns");
            AppLifecycle.getInstance(getApplication()).updateCampaigns(campaigns);
        } else {
            handleNotification(payload, source);
        }
        Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "Message processing completed");
    }


    /**
     * Saves the list both to storage and to the static cache, so later jobs can rebuild carousel
     * frames from it, even after a process restart.
     */
    private void saveNotificationList(JSONArray notificationList) {
        Logger.saveString("notificationList", notificationList.toString(), appContext);
        notificationListCache = notificationList;
    }

    /**
     * Preloads every image the given surfaces reference. Each surface id loses its first character
     * and is split on "v" into view ids, so "v1v2" means views "v1" and "v2". A view string is
     * split on "_": field 5 equal to "t" skips the view, and field 8 names its value. Within that
     * value, the token after "url" is the key of the image URL and the token after "asr" is a
     * resize width.
     */
    private void prefetchImages(JSONArray surfaceArray, JSONObject viewObject, JSONObject valueObject) throws IOException, JSONException {
        if (surfaceArray == null)
            return;
        for (int i = 0; i < surfaceArray.length(); i++) {
            String surfaceId = surfaceArray.getString(i);
            String[] viewIds = surfaceId.substring(1).split("v");
            for (String viewId : viewIds) {
                String view = viewObject.getString("v" + viewId);
                String[] viewComponents = view.split("_");
                if (!"t".equalsIgnoreCase(viewComponents[5])) {
                    String value = valueObject.getString(viewComponents[8]);
                    String[] valueComponents = value.split("_");
                    int idx = Arrays.asList(valueComponents).indexOf("url");
                    int resize = Arrays.asList(valueComponents).indexOf("asr");

                    // Example: the value "url_k3_asr_0" gives idx 0 and resize 2. Since x rounds
                    // to 0, valueObject's "k3" is loaded at the default resize width. A value of
                    // just "url_k3" loads through the overload that takes no width.
                    if (idx != -1 && resize != -1) {
                        Float x = Float.valueOf(valueComponents[resize + 1]);
                        if (Math.round(x) == 0) {
                            BitmapLoader.loadBitmap(appContext, valueObject.getString(valueComponents[idx + 1]), Float.valueOf(Logger.getResizeWidth(appContext)));
                        } else {
                            BitmapLoader.loadBitmap(appContext, valueObject.getString(valueComponents[idx + 1]), x);
                        }
                    } else if (idx != -1) {
                        BitmapLoader.loadBitmap(appContext, valueObject.getString(valueComponents[idx + 1]));
                    }
                }
            }
        }
    }

    /**
     * Shows one notification for a payload. When a GIF was just decoded, its first frame becomes
     * the image and basicGifPending is passed along with it.
     */
    private void showBasicNotification(JSONObject notificationObject) throws Exception {
        NotificationBuilder builder = firstFrameBitmap != null
                ? new NotificationBuilder(appContext, notificationObject.optString("type"), firstFrameBitmap , basicGifPending)
                : new NotificationBuilder(appContext, notificationObject.optString("type"));

        builder.setPayload(notificationObject);
        builder.show();
    }

    /**
     * Central path for a notification payload. It stops any running loop and drops duplicates. It
     * sends the receipt and applies the blackout, expiry, channel and network checks. Then it
     * picks a renderer by type. If rendering throws, a plain basic notification built from title,
     * message, notificationId, qgPayload and channelId is shown instead, and the original
     * exception is rethrown wrapped so onHandleWork reports it.
     */
    private void handleNotification(JSONObject serverData, String source) throws Exception {
        resetFlags();
        firstFrameBitmap = null; // an earlier GIF's first frame is no image of this notification
        // Check to ensure this notification has not already been processed
        if (serverData.optBoolean("firstRun", true)) {
            if (NotificationStore.isStored(appContext, serverData.getLong("notificationId"), serverData.optLong("rno", 0L))) {
                return;
            }
            // Save unique id so we can check again to prevent multiple displays of same notification
            NotificationStore.store(appContext, serverData.getLong("notificationId"), serverData.optLong("rno", 0L));
        }

        final long currentTime = System.currentTimeMillis();
        final FlagValue inBlackoutWindow = Logger.getBlackoutStatus(serverData, currentTime);
        final FlagValue isExpired = Logger.getExpiryStatus(serverData, currentTime);

        // The receipt is sent before the block check, so blocked notifications are still reported
        // as received, along with their blackout and expiry flags.
        sendReceiptIfNeeded(serverData, source, currentTime, inBlackoutWindow, isExpired);

        if (inBlackoutWindow == FlagValue.BLOCK || isExpired == FlagValue.BLOCK) {
            reportBlocked(serverData);
            return;
        }

        // A null channel id skips this check. A disabled channel drops the notification silently,
        // after its receipt was sent.
        String channelId = Logger.getChannelId(serverData);
        if (channelId != null) {
            boolean channelEnabled = Logger.isChannelEnabled(appContext, channelId);
            if (!channelEnabled) return;
        }

        // The result is also written into the payload for the renderers. On an incompatible
        // network an error is reported, and only payloads with showTextOnly continue.
        boolean compatibleNetworkType = isNetworkCompatible(serverData.optString("networkType"));
        serverData.put("isCompatibleNetworkType", compatibleNetworkType);
        if (!compatibleNetworkType) {
            EventTracker.getInstance(appContext).reportError(Logger.buildErrorData(appContext, new Exception("Incompatible network type")));
            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "Incompatible network type");
            if (!serverData.optBoolean("showTextOnly", false)) return;
        }

        try {
            String type = serverData.optString("type");
            if (type.equalsIgnoreCase("gif")) {
                startGifNotification(serverData);
            } else if (type.equalsIgnoreCase("animation")
                || type.equalsIgnoreCase("internalGif")) {
                startGifAnimation(serverData);
            } else if (type.equalsIgnoreCase("slider") || type.equalsIgnoreCase("carousel")) {
                showCarouselNotification(serverData);
            } else if (type.equalsIgnoreCase("dynamic")) {
                serverData.put("dynamic", new JSONObject(Logger.decodeTemplate(serverData.getString("dynamic"))));
                showDynamicNotification(serverData);
            } else if ("basic".equalsIgnoreCase(type)) {
                // basicGifPending is set before the GIF attempt so that the first decoded frame
                // gets its extra builder. A basic payload with no .gif URL, or with a GIF that
                // fails to decode, falls back to a plain basic notification.
                basicGifPending = true;
                if (!showGifNotification(serverData)) {
                    showBasicNotification(serverData);
                }
            } else {
                showBasicNotification(serverData);
            }

            // Reached only when the renderer returned normally; the fallback path below reports
            // the display itself.
            reportDisplayed(serverData);
        } catch (Exception e) {
            try {
                String title = serverData.getString("title");
                String message = serverData.getString("message");
                long notificationId = serverData.getLong("notificationId");

                JSONObject qgPayload = serverData.optJSONObject("qgPayload");
                JSONObject basic = new JSONObject();
                basic.put("source", "QG");
                basic.put("notificationId", notificationId);
                basic.put("title", title);
                basic.put("message", message);
                basic.put("qgPayload", qgPayload);
                basic.put("type", "basic");
                if (serverData.has("channelId")) {
                    basic.put("channelId", serverData.getString("channelId"));
                }
                showBasicNotification(basic);
                reportDisplayed(serverData);
            } catch (Exception ex) {
                Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "Exception is displaying basic notification on qg_exception : %s", ex);
            }
            throw new Exception(e);
        }
    }

    /**
     * Tracks "notification_received" once per first run, unless sendReceipt is false. device_time
     * is in whole seconds, so 12345678 ms becomes 12345. Pushes from the booster source also
     * produce "aiq_pb_received" with the same data.
     */
    private void sendReceiptIfNeeded(JSONObject serverData, String source, long currentTime,
        FlagValue inBlackoutWindow, FlagValue expired) throws JSONException {

        boolean sendReceipt = serverData.optBoolean("sendReceipt", true);
        boolean isFirstRun = serverData.optBoolean("firstRun", true);
        long notificationId = serverData.getLong("notificationId");
        if (sendReceipt && isFirstRun) {
            JSONObject data = new JSONObject();
            data.put("notificationId", notificationId);
            data.put("device_time", currentTime / 1000);
            data.put("in_blackout_window", inBlackoutWindow.getValue());
            data.put("expired", expired.getValue());
            EventTracker.getInstance(appContext).track("notification_received", data);

            if (source.equalsIgnoreCase("aiq_source_push_booster")) {
                EventTracker.getInstance(appContext).track("aiq_pb_received", data);
            }
        }
    }

    /**
     * Compares networks by their position in an ordered list, where a later position ranks higher.
     * For example, a current "3g" (index 2) against a required "4g" (index 3) fails, while "wifi"
     * (index 4) passes. A missing requirement arrives as "" from optString and indexes to -1, so
     * any current network passes it. A null current network also passes.
     */
    private boolean isNetworkCompatible(String networkType) {
        String currentNetwork = DeviceInfo.getNetworkType(appContext);
        List<String> networkTypes = Arrays.asList(new String[] {null, "2g", "3g", "4g", "wifi", "unknown"});
        if (currentNetwork != null && networkType != null) {
            return networkTypes.indexOf(currentNetwork.toLowerCase()) >= networkTypes.indexOf(networkType.toLowerCase());
        }
        return true;
    }

    /**
     * Redraws the saved dynamic notification at screen pos by setting "std" in its type object;
     * this serves the "dcs" jobs queued by change clicks. The cached object itself is changed, so
     * later redraws start from the last position.
     */
    private void displayCorrespondingScreen(int pos) throws Exception {
        notificationMessageCache = loadDisplayNotification();
        String type = notificationMessageCache.getString("type");
        notificationMessageCache.getJSONObject(type).put("std", pos);
        NotificationBuilder builder = new NotificationBuilder(appContext, type);
        builder.setPayload(notificationMessageCache);
        builder.show();
    }

    /**
     * Queues "socnbb" to restart the slider blink and "dbg" to restore the GIF loop, each as its
     * own job.
     */
    private void triggerStartupActions(Context context) {
        sendAction(context, "socnbb", null); // start of next button blinking
        sendAction(context, "dbg", null); // display gif
    }

    /**
     * JobIntentService requires one job id per service class, so every enqueue here uses 1000.
     */
    public static void enqueueIntent(Context context, Intent intent) {
        androidx.core.app.JobIntentService.enqueueWork(context, NotificationJobIntentService.class, 1000, intent);
    }

    /**
     * Runs when the user dismisses a notification. Clearing "bgn" keeps restoreGifNotification
     * from bringing the GIF back. A waiting drip push is then queued, since the current
     * notification is gone.
     */
    private void handleNotificationDeleted(Context context, Bundle extras) {
        if (extras == null) {
            return;
        }
        int notificationId = extras.getInt("androidNotificationId", 0);
        resetFlags();
        Logger.saveString("bgn", "", context);

        cancelNotification(context, notificationId);
        displayDripPushIfAny();

        if (Build.VERSION.SDK_INT >= 26) {
            String notificationChannel = extras.getString("androidNotificationChannelId");
            if (notificationChannel.startsWith("AIQUA_")) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.deleteNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Queues a job for this service. Both the action and the extras are optional and are set only
     * when not null.
     */
    private void sendAction(Context context, String action, Bundle extras) {
        Context appContext = context;
        Intent dNIntent = new Intent(appContext, NotificationJobIntentService.class);

        if (action != null) {
            dNIntent.setAction(action);
        }

        if (extras != null) {
            dNIntent.putExtras(extras);
        }
        enqueueIntent(appContext, dNIntent);
    }


    /**
     * Turns a "change" URI into a "dcs" job for the position in "pos", which defaults to 0.
     * displayCorrespondingScreen handles that job.
     */
    private void handleScreenChange(Uri uri) {
        String pos = uri.getQueryParameter("pos");
        pos = pos == null ? "0" : pos;

        int currentPos = Integer.parseInt(pos);
        //show current notification

        Context context = appContext;
        Intent displayNotificationIntent = new Intent(context, NotificationJobIntentService.class);
        displayNotificationIntent.setAction("dcs");
        displayNotificationIntent.putExtra("pos", currentPos);
        enqueueIntent(context, displayNotificationIntent);
    }

    /**
     * Preloads images for both the "screens" and the "cs" arrays of a dynamic payload. Either
     * array may be missing, in which case prefetchImages returns at once, but "views" and "values"
     * are required.
     */
    private void prefetchScreens(JSONObject json) throws IOException, JSONException {
        String type = json.getString("type");
        JSONObject dynamic = json.getJSONObject(type);
        JSONArray screenArray = dynamic.optJSONArray("screens");
        JSONObject viewObject = dynamic.getJSONObject("views");
        JSONObject valueObject = dynamic.getJSONObject("values");
        JSONArray carouselArray = dynamic.optJSONArray("cs");
        prefetchImages(screenArray, viewObject, valueObject);
        prefetchImages(carouselArray, viewObject, valueObject);
    }

    /**
     * Builds one builder per entry of the type object's "images" array. Each image is written into
     * the shared payload's "contentImageUrl" just before that builder takes the payload.
     * FrameCycleTask cycles these builders.
     */
    private static List<NotificationBuilder> buildImageNotifications(Context context, JSONObject notificationObject) throws Exception {
        String messageType = notificationObject.optString("type");
        JSONObject screensObject = notificationObject.optJSONObject(messageType);
        JSONArray imageArray = screensObject.optJSONArray("images");
        List<NotificationBuilder> builders = new ArrayList<>(imageArray.length());
        for (int i = 0; i < imageArray.length(); i++) {
            NotificationBuilder builder = new NotificationBuilder(context, messageType);
            notificationObject.put("contentImageUrl", imageArray.get(i));
            builder.setPayload(notificationObject);
            builders.add(builder);
        }
        return builders;
    }

    /*allows to show next button click, previous button click and carousel screen click in carousel notifications
     * */
    private JSONArray buildCarouselItems(JSONObject notificationObject) throws IOException, JSONException {
        JSONArray jsonArray = new JSONArray();
        final String messageType = notificationObject.optString("type");
        final JSONArray items = notificationObject.optJSONArray(messageType);
        final int size = items.length();

        final int itemCount = messageType.equalsIgnoreCase("slider") ? 1 : 3;
        final boolean isCloseOnItemClickEnabled = notificationObject.optBoolean("closeNotificationOnItemClick");

        for (int j = 0; j < size; j++) {
            //copy data for this carousel position
            JSONObject copyNotificationObject = new JSONObject(notificationObject.toString());
            copyNotificationObject.put("pos", j);
            //build deepLink for carousel card click
            String deepLink = copyNotificationObject.optString("deepLink", "home");
            Uri clickIntentUri = new Uri.Builder()
                    .scheme("notify")
                    .authority("click")
                    .appendQueryParameter("deepLink", deepLink)
                    .appendQueryParameter("pos", String.valueOf(j))
                    .appendQueryParameter("head", String.valueOf(true))
                    .appendQueryParameter("closeNotificationOnItemClick", String.valueOf(isCloseOnItemClickEnabled))
                    .build();
            copyNotificationObject.put("deepLink", clickIntentUri.toString());

            //caches the images of the items shown at this position
            JSONArray ja = new JSONArray();
            for (int i = 0; i < itemCount; i++) {
                int index = (j + i) % size;
                JSONObject itemObject;
                itemObject = items.getJSONObject(index);
                String imageUrl = itemObject.optString("image");
                BitmapLoader.loadBitmap(appContext, imageUrl);
                // The item object comes from the original payload, so pos is written into that
                // shared object before it is placed in this position's array.
                itemObject.put("pos", index);
                ja.put(i, itemObject);
            }
            copyNotificationObject.put(messageType, ja);
            copyNotificationObject.put("isCarouselV2", isCarouselComplete(notificationObject));

            if (notificationObject.has("iconImage")) {
                String iconImg = notificationObject.getString("iconImage");
                copyNotificationObject.put("iconImage", iconImg);
            }
            jsonArray.put(copyNotificationObject);
        }
        Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "JSONArray :%s ", jsonArray.toString());
        return jsonArray;
    }

    /**
     * Handles clicks whose deep link uses the notify scheme; the host names the action. click
     * tracks "notification_clicked" and opens the embedded link. prev and next track
     * "notification_browsed" and queue the neighbouring carousel frame. change queues a dynamic
     * screen. dismiss tracks the dismissal and clears the notification. Any other host does
     * nothing.
     */
    @TargetApi(15)
    private void handleDeepLinkClick(Context context, Intent intent) {
        String deepLink = intent.getStringExtra("deepLink");
        Uri deepLinkUri = Uri.parse(deepLink);
        String host = deepLinkUri.getHost();
        JSONObject data = new JSONObject();
        try {
            long notificationId = intent.getLongExtra("notificationId", 0);
            data.put("notificationId", notificationId);
            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "deepLink::" + deepLinkUri.toString());

            if ("click".equals(host) || "next".equals(host) || "prev".equals(host)) {

                if ("click".equals(host)) {
                    EventTracker.getInstance(context).track("lastClickNotification", notificationId);
                    boolean isHead = deepLinkUri.getBooleanQueryParameter("head", false);
                    String pos = deepLinkUri.getQueryParameter("pos");
                    pos = pos == null ? "0" : pos;

                    int pos1 = Integer.parseInt(pos);
                    data.put("actionId", pos1);
                    if (isHead)
                        data.put("actionId", 100); //actionId 100 for head part of carousel/slider

                    data.put("qgTag", deepLinkUri.getQueryParameter("qgTag"));
                    // The real target is the deepLink query parameter, which replaces the notify
                    // URI read from the extra.
                    deepLink = deepLinkUri.getQueryParameter("deepLink");
                    deepLink = "home".equals(deepLink) ? null : deepLink; //'home' means no deep link, the app's launch intent is used instead

                    EventTracker.getInstance(context).track("notification_clicked", data);

                } else {
                    EventTracker.getInstance(context).track("notification_browsed", data);
                    if ("prev".equals(host) || "next".equals(host)) {
                        // Navigation returns after queuing the frame job, so no link is opened and
                        // no carousel click is logged.
                        handleFrameChange(deepLinkUri);
                        Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "%s - %s", "deepLink", deepLinkUri);
                        return;
                    }
                }
                Bundle qgPayload = intent.hasExtra("qgPayload") ? intent.getBundleExtra("qgPayload") : null;
                String type = deepLinkUri.getQueryParameter("type");
                if ("carousel".equals(type)) {
                    String image = deepLinkUri.getQueryParameter("image");
                    String title = deepLinkUri.getQueryParameter("title");
                    String message = deepLinkUri.getQueryParameter("message");
                    logCarouselClicked(context, notificationId, image, deepLink, title, message, qgPayload);
                }
                displayDeepLink(context, deepLink, qgPayload);
                Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "%s - %s", "deepLink", deepLink);
                // The notification is cancelled only after the link opens, and only when the URI
                // carries closeNotificationOnItemClick=true.
                final boolean isCloseOnItemClickEnabled = "true".equals(deepLinkUri.getQueryParameter("closeNotificationOnItemClick"));
                if (isCloseOnItemClickEnabled) {
                    cancelNotification(context, intent.getIntExtra("androidNotificationId", 281739));
                }
            } else if ("change".equalsIgnoreCase(host)) {
                data.put("actionId", intent.getIntExtra("actionId", 100));
                EventTracker.getInstance(context).track("notification_browsed", data);
                handleScreenChange(deepLinkUri);
                Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "%s - %s", "deepLink", deepLinkUri);
            } else if ("dismiss".equalsIgnoreCase(host)) {
                data.put("actionId", intent.getIntExtra("actionId", 100));
                EventTracker.getInstance(context).track("qg_notification_dismissed", data);
                // Dismiss always cancels id 281739 and then removes an "AIQUA_" channel on Android
                // 8 and later.
                cancelNotification(context, 281739);
                if (Build.VERSION.SDK_INT >= 26) {
                    String notificationChannel = intent.getStringExtra("androidNotificationChannelId");
                    if (notificationChannel.startsWith("AIQUA_")) {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.deleteNotificationChannel(notificationChannel);
                    }
                }
                Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "Dismiss button pressed - Notification has been cleared");
            }
        } catch (JSONException e) {
            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "JSONException - %s ", e);
        }
    }

    /**
     * Builds one builder per dynamic screen, taken from "cs" when present and otherwise from
     * "screens". "std" is set to the screen index just before each setPayload. Any exception is
     * logged, and the builders made so far are returned.
     */
    private static List<NotificationBuilder> buildCarouselNotifications(Context context, JSONObject notificationObject) {
        List<NotificationBuilder> builders = new ArrayList<>();
        try {
            String messageType = notificationObject.getString("type");
            JSONObject screensObject = notificationObject.getJSONObject(messageType);
            JSONArray carouselArray = screensObject.has("cs") ? screensObject.getJSONArray("cs") : screensObject.getJSONArray("screens");
            final int origSize1 = carouselArray.length();
            final int SIZE = origSize1;

            for (int i = 0; i < SIZE; i++) {
                screensObject.put("std", i);
                NotificationBuilder builder = new NotificationBuilder(context, messageType);
                builder.setPayload(notificationObject);
                builders.add(builder);
            }
        } catch (Exception e) {
            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "exception " + e);
        }
        return builders;
    }

    /*
     * checks whether every carousel item has a title or a message
     * */
    private static boolean isCarouselComplete(JSONObject notificationObject) throws JSONException {
        // Returns false for any type other than "carousel". A true result, stored as
        // "isCarouselV2" on each position, means every item has a title or a message. An empty
        // carousel array counts as complete.
        final String messageType = notificationObject.optString("type");
        if(!messageType.equalsIgnoreCase("carousel"))
            return false;
        final JSONArray carouselArray = notificationObject.optJSONArray("carousel");
        for (int i = 0; i < carouselArray.length(); i++) {
            JSONObject jo = carouselArray.getJSONObject(i);
            if(!jo.has("title") && !jo.has("message"))
                return false;
        }
        return true;
    }

    /**
     * Tracks "aiq_notification_blocked" for payloads stopped by the blackout window or by expiry.
     */
    private void reportBlocked(JSONObject serverData) throws JSONException {
        long notificationId = serverData.getLong("notificationId");
        JSONObject data  = new JSONObject();
        data.put("notificationId", notificationId);
        EventTracker.getInstance(appContext).track("aiq_notification_blocked", data);
    }

    /**
     * "lastNotification" is tracked on every display, but "notification_displayed" only on the
     * first run, so re-posted toggles are not counted again.
     */
    private void reportDisplayed(JSONObject serverData) throws JSONException {
        boolean isFirstRun = serverData.optBoolean("firstRun", true);
        long notificationId = serverData.getLong("notificationId");

        EventTracker.getInstance(appContext).track("lastNotification", notificationId);

        if (isFirstRun) {
            // Report back displayed with notificationId
            JSONObject data = new JSONObject();
            data.put("notificationId", notificationId);
            EventTracker.getInstance(appContext).track("notification_displayed", data);
        }
    }

    /**
     * Sends device info, with location added only when the message asks for it and a location is
     * available.
     */
    private void handleUserDetails(JSONObject serverData) {
        JSONObject details = Logger.buildDeviceInfo(appContext);
        if (serverData.optBoolean("location", false)) {
            try {
                JSONObject locn = DeviceInfo.getLocation(appContext);
                if (locn != null)
                    details.put("locn", locn);
            } catch (JSONException e) {
                Logger.log(LogLevel.DEBUG, "Exception", "exception in fetching location details", e);
            }
        }
        EventTracker.getInstance(appContext).setUserDetails(details);
    }

    /**
     * Downloads the first .gif among bigImageUrl, imageUrl and bgGif, decodes every frame into its
     * own builder and starts the frame loop. It returns false when no URL ends in .gif or decoding
     * fails. The payload is saved under "bgn" first, so restoreGifNotification can rebuild it
     * later. With basicGifPending set, frame 0 is stored twice, first with the flag and then
     * without, so three frames give four builders. An Error such as running out of memory is
     * reported, and the loop still starts and true is returned.
     */
    private boolean showGifNotification(JSONObject json) throws Exception {
        try {
            byte[] imageArray;
            String bigImageUrl = json.optString("bigImageUrl");
            String imageUrl = json.optString("imageUrl");
            String bgGif = json.optString("bgGif");
            if (bigImageUrl.endsWith(".gif") || bigImageUrl.endsWith(".GIF"))
                imageArray = Logger.downloadBytes(bigImageUrl);
            else if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))
                imageArray = Logger.downloadBytes(imageUrl);
            else if (bgGif.endsWith(".gif") || bgGif.endsWith(".GIF")) {
                imageArray = Logger.downloadBytes(bgGif);
                gifTimeoutMillis = 15000; //timeout change for internalizing bg gif
            }
            else
                return false;

            Logger.saveString("bgn", json.toString(), appContext);

            //image is gif
            gifDecoder = new GifDecoder();
            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "basic notification gif size: %s", imageArray.length);
            int status = gifDecoder.read(imageArray);
            // A non-zero status from read means the GIF could not be decoded, and a GIF with no
            // frames is rejected as well.
            if (status != 0 || gifDecoder.getFrameCount() == 0) {
                Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "gif decoder read fail returning from here....");
                return false;
            }
            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "basic notification frame count: %s", gifDecoder.getFrameCount());

            frameDelays = new ArrayList<>();
            gifFrameNotifications = new ArrayList<>();
            String msgType = json.optString("type");
            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "msgType: %s", msgType);
            for (int i = 0; i < gifDecoder.getFrameCount(); i++) {
                gifDecoder.advance();  // move to next frame
                frameDelays.add(gifDecoder.getCurrentDelay()); //control speed
                Bitmap bitmap = Bitmap.createBitmap(gifDecoder.getCurrentFrame());

                if(i==0)
                    firstFrameBitmap = bitmap;
                NotificationBuilder builder = new NotificationBuilder(appContext, json.optString("type"), bitmap, basicGifPending);

                // Carousel and slider frames take the first stored position's payload, so the GIF
                // plays on the carousel layout. That list must already be saved, as
                // showCarouselNotification does before calling here.
                if("carousel".equalsIgnoreCase(msgType) || "slider".equalsIgnoreCase(msgType))
                {
                    JSONArray notificationList = loadNotificationList();
                    builder.setPayload(notificationList.getJSONObject(0));
                } else {
                    builder.setPayload(json);
                }
                gifFrameNotifications.add(builder);
                if (basicGifPending) {
                    basicGifPending = false;
                    NotificationBuilder secondSaveGifBuilder = new NotificationBuilder(appContext, json.optString("type"), bitmap, basicGifPending);
                    if("carousel".equalsIgnoreCase(msgType) || "slider".equalsIgnoreCase(msgType))
                    {
                        JSONArray notificationList = loadNotificationList();
                        secondSaveGifBuilder.setPayload(notificationList.getJSONObject(0));
                    } else {
                        secondSaveGifBuilder.setPayload(json);
                    }
                    gifFrameNotifications.add(secondSaveGifBuilder);
                }
            }
        } catch (Error e) {
            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "Exception: %s", e);
            EventTracker.getInstance(appContext).reportError(Logger.buildErrorData(appContext, new Exception(e)));
        }
        startGifFrameLoop();
        return true; }

    /**
     * Plays the frame builders on a background thread. Entry 0 is shown once, then entries 1 to
     * frameCount-1 cycle, each followed by frameDelays[index - 1]; with three frames the index
     * runs 1, 2, 1, 2. The loop ends when resetFlags clears isGifPlaying, when gifTimeoutMillis
     * passes, or at once for a single frame. Unless it was stopped through the flag, entry 1 is
     * shown last as the resting image.
     */
    private static void startGifFrameLoop() {
        new AsyncTask<Void, Void, Void>() {
            // AsyncTask calls onPreExecute on the thread that calls execute, before the background
            // work begins, so isGifPlaying is already true when startGifFrameLoop returns.
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                isGifPlaying = true;
            }
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    final long startTime = System.currentTimeMillis();
                    gifFrameNotifications.get(0).show();
                    int currentFrame = 0;
                    while (gifDecoder.getFrameCount() > 1 &&
                        isGifPlaying &&
                        System.currentTimeMillis() - startTime < gifTimeoutMillis) {
                        int index = currentFrame % (gifDecoder.getFrameCount() - 1) + 1;
                        gifFrameNotifications.get(index).show();
                        Thread.sleep(frameDelays.get(index - 1));
                        currentFrame ++;
                    }
                    if (isGifPlaying && gifFrameNotifications.size() > 1) gifFrameNotifications.get(1).show();
                    isGifPlaying = false;
                } catch (Exception e) {
                    Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "Exception: %s", e);
                }
                return null;
            }
        }.execute();
    }

    /**
     * Starts FrameCycleTask for "animation" and "internalGif" payloads unless a frame or dynamic
     * animation is already running, since both share animationRunning. The flag is set before
     * execute.
     */
    private void startGifAnimation(JSONObject notificationObject) {
        String type = notificationObject.optString("type");

        if(!animationRunning)
        {
            AsyncTask<JSONObject, Void, Void> asyncTask = new FrameCycleTask(appContext, type);
            animationRunning = true;
            asyncTask.execute(notificationObject);
        }else{
            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "thread is already running");
        }
    }

    /**
     * Cycles a payload's images as notifications on a background thread for a set time. The
     * context is held weakly, and the task ends early if it is gone.
     */
    private static class FrameCycleTask extends AsyncTask<JSONObject, Void, Void>{
        final WeakReference<Context> contextRef;
        final String notificationType;
        FrameCycleTask(Context context, String type){
            contextRef = new WeakReference<>(context);
            notificationType = type;
        }
        /**
         * The round count is secondsToRun*1000 / (images × millisecondsToRefresh), so each round
         * shows every image once; 15 s, 200 ms and 5 images give 15 rounds of 1 s. An "animation"
         * first shows a basic notification. An "internalGif" that finishes without being stopped
         * is handed on as type internalGif: to NotificationInterceptionActivity when
         * shouldIntercept agrees, otherwise as a broadcast to NotificationInterceptionProcessor.
         */
        @Override
        protected Void doInBackground(JSONObject... params) {
            try {
                JSONObject json = params[0];
                JSONObject object = json.optJSONObject(notificationType);
                int secondsToRun2 = object.optInt("secondsToRun", 15);
                int millisecondsToRefresh2 = object.optInt("millisecondsToRefresh", 200);
                Context context = contextRef.get();
                if(context ==null) return null;
                List<NotificationBuilder> builders = buildImageNotifications(context, json);
                if(animationRunning && notificationType.equalsIgnoreCase("animation")) {
                    NotificationBuilder builder = new NotificationBuilder(context, "basic");
                    builder.setPayload(json);
                    builder.show();
                }
                Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "running " + notificationType);
                for (int i = 0; i < ((secondsToRun2 * 1000) / (builders.size() * millisecondsToRefresh2)) && animationRunning; i++) {
                    for (int j = 0; j < builders.size() && animationRunning; j++) {
                        builders.get(j).show();
                        try {
                            Thread.sleep(millisecondsToRefresh2);
                        } catch (InterruptedException e) {
                            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "Thread interrupted");
                        }
                    }
                }
                if(animationRunning && notificationType.equalsIgnoreCase("internalGif")) {
                    final Bundle bundle = new Bundle();
                    bundle.putString("type", notificationType);
                    bundle.putString("message", json.toString());
                    if (NotificationInterceptionActivity.shouldIntercept(null, bundle)) {
                        Intent activityIntent = new Intent(context, NotificationInterceptionActivity.class);
                        activityIntent.putExtras(bundle);
                        context.startActivity(activityIntent);
                    } else {
                        Intent intent = new Intent(context, NotificationInterceptionProcessor.class);
                        intent.putExtras(bundle);
                        context.sendBroadcast(intent);
                    }
                }
                // Cleared whether the loop finished or was stopped, which lets a new animation
                // start.
                animationRunning = false;
            } catch (Exception e) {
                Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "exception " + e);
            }
            return null;
        }
    }

    /**
     * For a basic drip push embedded in any message, preloads its images and stores it under "dpm"
     * until the current notification is deleted, at which point displayDripPushIfAny posts it.
     * bigImageUrl uses the default resize width unless resize_image is false. Other drip types are
     * ignored.
     */
    private void prepareDripPush(JSONObject payload) throws IOException {
        JSONObject dripPush = payload.optJSONObject("qgDripPush");
        if (dripPush != null && "basic".equalsIgnoreCase(dripPush.optString("type", ""))) {
            String imageUrl = dripPush.optString("imageUrl", "");
            if (!imageUrl.isEmpty()) {
                BitmapLoader.loadBitmap(appContext, imageUrl);
            }
            String bigImageUrl = dripPush.optString("bigImageUrl", "");
            if (!bigImageUrl.isEmpty()) {
                if (dripPush.optBoolean("resize_image", true)) {
                    BitmapLoader.loadBitmap(appContext, bigImageUrl, Float.valueOf(Logger.getResizeWidth(appContext)));
                } else {
                    BitmapLoader.loadBitmap(appContext, bigImageUrl);
                }
            }
            // kept until the current notification is deleted
            Logger.saveString("dpm", dripPush.toString(), appContext);
            EventTracker.dripPushReady = true;
        }
    }

    /**
     * Saves the dynamic payload for later screen changes and preloads its images. With both
     * secondsToRun and millisecondsToRefresh in the type object, the screens cycle; otherwise one
     * notification is shown with its schedule.
     */
    private void showDynamicNotification(JSONObject notificationObject) throws Exception {
        saveDisplayNotification(notificationObject);
        prefetchScreens(notificationObject);
        String type = notificationObject.getString("type");
        if (notificationObject.getJSONObject(type).has("secondsToRun")
                && notificationObject.getJSONObject(type).has("millisecondsToRefresh")) {
            startDynamicAnimation(notificationObject);
        } else {
            NotificationBuilder builder = new NotificationBuilder(appContext, notificationObject.optString("type"));
            builder.setSchedule(notificationObject);
            builder.setPayload(notificationObject);
            builder.show();
        }
    }

    /**
     * Starts DynamicScreenCycleTask unless an animation is already running, under the same
     * animationRunning guard as startGifAnimation.
     */
    private void startDynamicAnimation(JSONObject notificationObject) {
        String type = notificationObject.optString("type");

        if(!animationRunning)
        {
            AsyncTask<JSONObject, Void, Void> asyncTask = new DynamicScreenCycleTask(appContext, type);
            animationRunning = true;
            asyncTask.execute(notificationObject);
        }else{
            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "thread is already running");
        }
    }

    /**
     * Same store-and-cache pattern as saveNotificationList, under "dnm".
     */
    private void saveDisplayNotification(JSONObject notificationObject) {
        Logger.saveString("dnm", notificationObject.toString(), appContext);
        notificationMessageCache = notificationObject;
    }

    /**
     * Shows the static form of a GIF notification. The schedule is attached only on a first run,
     * so toggles re-posted by processInternalGif do not schedule again.
     */
    private void startGifNotification(JSONObject notificationObject) throws Exception {
        Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "Start of setGifStart()");
        NotificationBuilder builder = new NotificationBuilder(appContext, notificationObject.optString("type"));
        builder.setPayload(notificationObject);
        if (notificationObject.optBoolean("firstRun", true) ) builder.setSchedule(notificationObject);
        builder.show();
        Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "End of setGifStart()");
    }

    private void startNextButtonBlink() {
        // Blinking starts only when startCarouselRotation left builders and non-zero timing;
        // otherwise isDisplaying is cleared.
        if (sliderNotifications.size() == 0 || millisecondsToRefresh == 0 || secondsToRun == 0) {
            isDisplaying = false;
        } else {
            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "start of carousel or slider next button blinking");
            NotificationJobIntentService.SliderBlinkTask task = new NotificationJobIntentService.SliderBlinkTask();
            task.execute();
        }
    }

    /**
     * Alternates the slider builders for secondsToRun. The round count is secondsToRun*1000 /
     * (millisecondsToRefresh × builders); 10 s, 500 ms and two builders give 10 rounds and 20
     * shows. It stops early once isDisplaying turns false.
     */
    private static class SliderBlinkTask extends AsyncTask<Void, Void, Void>{
        @Override
        protected Void doInBackground(Void... params) {
            if ((millisecondsToRefresh * sliderNotifications.size()) != 0) {
                Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "slider or carousel notifications size: %s", sliderNotifications.size());
                for (int i = 0; i < (((secondsToRun * 1000) / (millisecondsToRefresh * sliderNotifications.size()))) && isDisplaying; i++) {
                    for (int j = 0; j < sliderNotifications.size() && isDisplaying; j++) {
                        Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "display notification called");
                        sliderNotifications.get(j).show();
                        try {
                            Thread.sleep(millisecondsToRefresh);
                        } catch (InterruptedException e) {
                            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "Thread interrupted");
                        }
                    }
                }
            }
            return null;
        }

        /**
         * onPostExecute runs on the main thread after the loop and drops the builders, so the next
         * rotation must rebuild them.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            isDisplaying = false;
            sliderNotifications = new ArrayList<>();
        }
    }

    /**
     * Cycles a dynamic payload through its screens. The round count is secondsToRun*1000 /
     * (screens × millisecondsToRefresh); for example, 10 s, 500 ms and 4 screens give 5 rounds.
     */
    private static class DynamicScreenCycleTask extends AsyncTask<JSONObject, Void, Void>{
        final WeakReference<Context> contextRef;
        final String notificationType;
        DynamicScreenCycleTask(Context context, String type){
            contextRef = new WeakReference<>(context);
            notificationType = type;
        }
        @Override
        protected Void doInBackground(JSONObject... params) {
            try {
                JSONObject json = params[0];
                JSONObject object = json.optJSONObject(notificationType);
                int secondsToRun2 = object.optInt("secondsToRun", 15);
                int millisecondsToRefresh2 = object.optInt("millisecondsToRefresh", 200);
                Context context = contextRef.get();
                if(context ==null) return null;
                List<NotificationBuilder> builders = buildCarouselNotifications(context, json);
                Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "running " + notificationType);
                // Counts screens from the same array buildCarouselNotifications used, with "cs"
                // taking precedence over "screens".
                int screenCount = object.getJSONArray(object.has("cs") ? "cs" : "screens").length();
                int rounds = (secondsToRun2 * 1000) / (screenCount * millisecondsToRefresh2);
                for (int i = 0; i < rounds && animationRunning; i++) {
                    for (int j = 0; j < builders.size() && animationRunning; j++) {
                        builders.get(j).show();
                        try {
                            Thread.sleep(millisecondsToRefresh2);
                        } catch (InterruptedException e) {
                            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "Thread interrupted");
                        }
                    }
                }
                // Screen 0 is shown again as the resting state, whether the loop ran out or was
                // stopped, before the guard is cleared.
                builders.get(0).show();
                animationRunning = false;
            } catch (Exception e) {
                Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "exception " + e);
            }
            return null;
        }
    }

    /**
     * Renders a carousel or slider: stores one payload per position, starts the next-button
     * rotation and tries a GIF. The first position is then shown with its schedule, unless a GIF
     * was found, in which case the frame loop shows it instead. firstFrameBitmap can only be set
     * here if this call decoded a GIF, because handleNotification clears it.
     */
    private void showCarouselNotification(JSONObject notificationObject) throws Exception {
        JSONArray notificationList = buildCarouselItems(notificationObject);
        saveNotificationList(notificationList);
        Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), notificationListCache.toString());

        startCarouselRotation(notificationObject);

        boolean isCarouselGifPresent = showGifNotification(notificationObject);

        NotificationBuilder builder = firstFrameBitmap != null
                ? new NotificationBuilder(appContext, notificationObject.optString("type"), firstFrameBitmap, basicGifPending)
                : new NotificationBuilder(appContext, notificationObject.optString("type"));
        builder.setSchedule(notificationObject);
        JSONArray notificationList2 = loadNotificationList();
        builder.setPayload(notificationList2.getJSONObject(0));
        if(!isCarouselGifPresent)
            builder.show();
    }

    /**
     * Reads rotation timing from the top-level payload. If both values are non-zero, it prepares
     * two builders for the first position and starts blinking when the screen is unlocked. On a
     * locked screen the builders stay ready, and a later "socnbb" job can start them.
     */
    private void startCarouselRotation(JSONObject notificationObject) throws Exception {

        millisecondsToRefresh = notificationObject.optInt("millisecondsToRefresh", 0);
        secondsToRun = notificationObject.optInt("secondsToRun", 0);
        if ((millisecondsToRefresh == 0) || (secondsToRun == 0))
            return;

        // Creating Slider Notification Instances
        sliderNotifications = new ArrayList<>(2);
        for (int i = 0; i < 2; i++) {
            NotificationBuilder builder1 = new NotificationBuilder(appContext, notificationObject.optString("type"));

            if ((i % 2) == 0) {
                // firstCarouselFrame is true only while the first builder takes its payload, so
                // code that reads it during setPayload can tell the two builders apart.
                firstCarouselFrame = true;
                JSONArray notificationList2 = loadNotificationList();
                builder1.setPayload(notificationList2.getJSONObject(0));
                firstCarouselFrame = false;
            } else {
                JSONArray notificationList2 = loadNotificationList();
                builder1.setPayload(notificationList2.getJSONObject(0));
            }
            sliderNotifications.add(builder1);
        }

        // Check whether device is locked
        KeyguardManager km = (KeyguardManager) appContext.getSystemService(Context.KEYGUARD_SERVICE);
        if (km.inKeyguardRestrictedInputMode()) {
            // it is locked
            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "screen is locked");
        } else {
            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "screen is not locked");
            isDisplaying = true;
            startNextButtonBlink();
        }
    }

    /**
     * Posts the stored drip push. "dpm" is cleared before the check, so this path posts it at most
     * once. The posted copy has sendReceipt false, and its id is saved under "dp". If the text
     * does not parse, it is posted unchanged. Returns true when a job was queued.
     */
    private boolean displayDripPushIfAny() {
        Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "inside displayDripPushIfAny");
        final String pushMessage = Logger.getString(appContext, "dpm", "");
        Logger.saveString("dpm", "", appContext);

        if (!pushMessage.isEmpty() && EventTracker.dripPushReady) {
            final Bundle extras = new Bundle();
            String message = pushMessage;
            try {
                JSONObject jsonObject = new JSONObject(pushMessage);
                jsonObject.put("sendReceipt", false);
                Logger.saveLong("dp", jsonObject.getLong("notificationId"), appContext);
                message = jsonObject.toString();
            } catch (JSONException e) {
                Logger.log(e, NotificationJobIntentService.class.getSimpleName(), "Display drip push exception");
            }
            extras.putString("message", message);

            Context context = appContext;
            Intent displayNotificationIntent = new Intent(context, NotificationJobIntentService.class);
            displayNotificationIntent.setAction("QG");
            displayNotificationIntent.putExtras(extras);
            enqueueIntent(context, displayNotificationIntent);

            EventTracker.getInstance(context).logEvent("drip_notification_shown");
            return true;
        }

        return false;
    }

    /**
     * Returns the cached dynamic payload, reading "dnm" only while the cache is null. Returns null
     * if nothing was ever saved.
     */
    private JSONObject loadDisplayNotification() throws JSONException {
        if (notificationMessageCache == null) {
            String msgJson = Logger.getPrefs(appContext).getString("dnm", null);
            if (msgJson != null)
                notificationMessageCache = new JSONObject(msgJson);
        }
        return notificationMessageCache;
    }

    /**
     * Same lazy load for the carousel list under "notificationList". It returns null if no list
     * was ever saved.
     */
    private JSONArray loadNotificationList() throws JSONException {
        if (notificationListCache == null) {
            String notificationList = Logger.getPrefs(appContext).getString("notificationList", null);
            if (notificationList != null)
                notificationListCache = new JSONArray(notificationList);
        }
        return notificationListCache;
    }

    /**
     * Answers a "get_user_details" action with device info only, without the location option that
     * handleUserDetails supports.
     */
    private void sendUserDetails() {
        JSONObject details = Logger.buildDeviceInfo(appContext);
        EventTracker.getInstance(appContext).setUserDetails(details);
    }

    /**
     * Falls back to the base context when the application context is null.
     */
    private void initContext() {
        appContext = getApplicationContext() == null ? getBaseContext() : getApplicationContext();
    }

    /**
     * Brings back a GIF notification for the "dbg" startup action. "bgn" is read and cleared, so
     * it is used at most once. If the frames are still in memory, the loop simply restarts. After
     * a process restart they are rebuilt from the saved payload, with basicGifPending false so no
     * extra frame is added.
     */
    private void restoreGifNotification() {
        String gifString = Logger.getString(appContext, "bgn");
        Logger.saveString("bgn", "", appContext);
        if (!gifString.isEmpty() && !isGifPlaying) {
            if(gifFrameNotifications == null || gifDecoder == null || frameDelays == null) {
                basicGifPending = false;
                try {
                    JSONObject notificationObject = new JSONObject(gifString);
                    showGifNotification(notificationObject);
                } catch (Exception e) {
                    Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "Exception: %s", e);
                }
            } else {
                startGifFrameLoop();
            }
        }
    }

    /**
     * Stops the GIF loop and the image and screen animations. Slider blinking uses its own flag,
     * isDisplaying, which this leaves alone.
     */
    private static void resetFlags() {
        animationRunning = false;
        isGifPlaying = false;
    }

    /**
     * Entry point for every queued intent, run on JobIntentService's worker thread. "pig",
     * "notification_deleted", "aup" and the click actions return before the periodic event flush
     * is scheduled. Every other action makes sure a flush task runs every 15 seconds, then
     * dispatches. Exceptions are reported as errors, and an Error is wrapped and tracked instead
     * of escaping the job.
     */
    @Override
    protected void onHandleWork(Intent intent) {
        Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "Inside onHandleWork");
        initContext();

        if(!NotificationUtil.isSupportedIntent(intent))
            return;
        String action = intent.getAction();
        Bundle extras = intent.getExtras();

        try {

            if ("pig".equals(action)) {
                processInternalGif(appContext, extras);
                return;
            }

            if ("notification_deleted".equals(action)) {
                handleNotificationDeleted(appContext, extras);
                return;
            }

            if ("aup".equals(action)) {
                triggerStartupActions(appContext);
                return;
            }

            if (Logger.matchesAny(action, "actionClicked", "notification_clicked", "notification_browsed")) {
                // Clicks whose deep link uses the notify scheme are carousel, navigation or
                // dismiss actions; every other click goes to handleNotificationClick.
                if (intent.hasExtra("deepLink") && "notify".equals(Uri.parse(intent.getStringExtra("deepLink")).getScheme())) {
                    handleDeepLinkClick(appContext, intent);
                } else {
                    handleNotificationClick(appContext, intent);
                }
                return;
            }
            if (Logger.flushFuture == null) {
                Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "Inside NotificationJobIntentService : scheduledFuture is null");
                // Scheduled once per process: flushFuture stays set afterwards, so later jobs skip
                // this step.
                Logger.flushFuture = Logger.scheduler().scheduleAtFixedRate(EventTracker.getInstance(appContext).flushTask, 0, 15, TimeUnit.SECONDS);
            }

            if ("get_user_details".equalsIgnoreCase(action)) {
                sendUserDetails();
            } else if ("displayCorrespondingFrame".equalsIgnoreCase(action)) {
                // Running GIF and animation loops are stopped before the chosen carousel frame is
                // shown.
                resetFlags();
                int pos = extras != null ? extras.getInt("pos") : 0;
                displayNotificationAt(pos);
            } else if ("dcs".equalsIgnoreCase(action)) {
                Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "start time of display corresponding screen ");
                int pos = extras != null ? extras.getInt("pos") : 0;
                displayCorrespondingScreen(pos);
            } else if ("socnbb".equalsIgnoreCase(action)) {
                isDisplaying = true;
                startNextButtonBlink();
            } else if ("dbg".equalsIgnoreCase(action)) {
                restoreGifNotification();
            } else if ("QG".equalsIgnoreCase(action)) {
                handleQgMessage(extras);
            }
        } catch (Exception e) {
            Logger.log(LogLevel.DEBUG, NotificationJobIntentService.class.getSimpleName(), "Exception : %s", e);
            EventTracker.getInstance(appContext).reportError(Logger.buildErrorData(appContext, e));
        } catch (Error e) {
            EventTracker.getInstance(appContext).track(Logger.buildErrorData(appContext, new Exception(e)));
        }
    }

}
