/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications and keeps the backend's
 * copy of the device push token current. onMessageReceived checks the push-enabled preference and
 * the tracker's handleMessage, then tries to read the message as a Batch payload. On success it
 * calls showBatchNotification; otherwise showDataNotification builds the notification from the raw
 * data map. Both build a high-priority, auto-cancelling notification whose tap opens either a
 * supplied link through ACTION_VIEW or SplashActivity. onNewToken uploads a token only when it
 * differs from the one stored in MemberPrefs, and that stored value changes only after the server
 * reports success.
 */
package com.ixvovo.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.amo.app.R;
import com.batch.android.Batch;
import com.batch.android.BatchPushPayload;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.NotificationTarget;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.home.SplashActivity;
import com.ixvovo.app.model.backend.push.AddPushTokenBody;
import com.ixvovo.app.model.backend.push.AddPushTokenResponse;
import com.ixvovo.app.util.AppSettingsPrefs;
import com.ixvovo.app.util.MemberPrefs;

import java.util.Map;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();


    /**
     * Reads the title from the bundle's "title" key and both the short and expanded text from
     * "msg"; a missing key gives null text rather than an error.
     */
    private void showBatchNotification(BatchPushPayload payload) {
        Bundle pushBundle = payload.getPushBundle();
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(pushBundle.getString("msg"));

        NotificationCompat.Builder builder;
        // From Android O a notification needs a channel, so the channel-aware builder is used
        // there; older versions use the channel-less constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.notification_channel_id);
            builder = new NotificationCompat.Builder(this, channelId);
        } else {
            builder = new NotificationCompat.Builder(this);
        }

        // Only lights and vibration come from the system defaults; default sound is not included
        // in the mask.
        int defaults = Notification.DEFAULT_LIGHTS;
        defaults |= Notification.DEFAULT_VIBRATE;

        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(defaults)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_PROMO)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentTitle((CharSequence) pushBundle.getString("title"))
                .setContentText((CharSequence) pushBundle.getString("msg"))
                .setStyle(style)
                .setAutoCancel(true);
        Intent resultIntent;
        // A deeplink is handed to the system as an ACTION_VIEW intent so any matching app or
        // activity can open it; without one the tap opens SplashActivity.
        if (payload.hasDeeplink()) {
            String deeplinkLog = "Deeplink Url:" + payload.getDeeplink();
            resultIntent = new Intent(Intent.ACTION_VIEW);
            resultIntent.setData(Uri.parse(payload.getDeeplink()));
        } else {
            resultIntent = new Intent(this, SplashActivity.class);
        }

        resultIntent.putExtra("FROM_NOTIFICATION", true);
        // The extra named NOTIFICATION_TITLE holds the bundle's "msg" text, not its "title".
        resultIntent.putExtra("NOTIFICATION_TITLE", pushBundle.getString("msg"));
        // NEW_TASK is needed because the activity is started from a service rather than an
        // activity context.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Copies Batch's data from the push bundle into the intent before it is wrapped in the
        // PendingIntent, so the opened activity receives it.
        Batch.Push.appendBatchData(pushBundle, resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT means intents that compare equal (same action,
        // data and class, ignoring extras) share one PendingIntent whose extras are replaced by
        // the latest push.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                this,
                0,
                resultIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT
        );

        builder.setContentIntent(resultPendingIntent);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Math.random() is in [0, 1), so the id falls in [0, Integer.MAX_VALUE); e.g. 0.5 gives
        // 1073741823. Distinct ids keep each push as its own notification instead of replacing the
        // last.
        int notificationId = (int) (Math.random() * Integer.MAX_VALUE);
        notificationManager.notify(notificationId, builder.build());

    }

    private void showDataNotification(RemoteMessage message) {
        Map<String, String> data = message.getData();
        // An empty data map produces no notification at all.
        if (data.size() > 0) {
            String channelId = getString(R.string.notification_channel_id);
            String title = data.get("title");
            String body = data.get("body");
            String pic = data.get("image");
            String link = data.get("link");
            int notificationId = (int) (Math.random() * Integer.MAX_VALUE);

            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(body);
            NotificationCompat.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(this, channelId);

            } else {
                builder = new NotificationCompat.Builder(this);
                builder.setChannelId(channelId);
            }

            int defaults = Notification.DEFAULT_LIGHTS;
            defaults |= Notification.DEFAULT_VIBRATE;

            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setDefaults(defaults)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_PROMO)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setContentTitle((CharSequence) title)
                    .setContentText((CharSequence) body)
                    .setStyle(style)
                    .setAutoCancel(true);

            RemoteViews remoteView = null;
            // From Android S a different big-content layout is used, and only the older layout
            // gets the launcher bitmap in big_icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                remoteView = new RemoteViews(getPackageName(), R.layout.psuh_view_custom_big_content_target_31);

            } else {
                remoteView = new RemoteViews(getPackageName(), R.layout.push_view_custom_big_content);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                remoteView.setImageViewBitmap(R.id.big_icon, bitmap);
            }

            remoteView.setTextViewText(R.id.title, title);
            remoteView.setTextViewText(R.id.content, body);
            builder.setCustomBigContentView(remoteView);

            Intent resultIntent;
            if (!TextUtils.isEmpty(link)) {
                resultIntent = new Intent(Intent.ACTION_VIEW);
                resultIntent.setData(Uri.parse(link));
            } else {
                resultIntent = new Intent(this, SplashActivity.class);
            }

            // Using notificationId as the request code gives each notification its own
            // PendingIntent, so a later push cannot overwrite the target of an earlier one.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(
                    getApplicationContext(),
                    notificationId,
                    resultIntent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT
            );
            builder.setContentIntent(resultPendingIntent);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            // The Notification is built before the image is loaded because NotificationTarget
            // needs this same object and id to re-post it once the bitmap arrives.
            Notification notification = builder.build();
            if (!TextUtils.isEmpty(pic)) {
                Uri uri = Uri.parse(pic);
                RequestBuilder<Bitmap> bitmapRequest = Glide.with(getApplicationContext()).asBitmap();
                bitmapRequest.load(uri);

                NotificationTarget notificationTarget = new NotificationTarget(
                        getApplicationContext(),
                        R.id.big_picture,
                        remoteView,
                        notification,
                        notificationId
                );
                // Glide loads asynchronously; the notify below shows the notification first
                // without the picture, and NotificationTarget later sets the bitmap into
                // big_picture on the shared RemoteViews and re-notifies under the same id.
                bitmapRequest.into(notificationTarget);
            }
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * The token is saved to MemberPrefs only on success; the done and failure callbacks do
     * nothing, so a failed upload leaves the stored token unchanged and the next onNewToken with
     * this token uploads it again.
     */
    private void uploadPushToken(String token) {
        AddPushTokenBody body = new AddPushTokenBody(token);
        ApiClient.getInstance().requestAddPushToken(body,
                new CallbackSubscriber(getApplicationContext(), new ResultCallback<AddPushTokenResponse>() {
                    @Override
                    public void onRequestSuccess(AddPushTokenResponse result) {
                        MemberPrefs.setPushToken(getApplicationContext(), token);
                    }

                    @Override
                    public void onRequestDone(String message) {
                    }

                    @Override
                    public void onRequestFailure(boolean unauthorized, String errorCode, String errorMessage) {

                    }
                }));
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // Nothing is shown when push is disabled in settings or when the tracker's handleMessage
        // returns true for this message.
        if (AppSettingsPrefs.isPushEnabled(this) && !com.minevel.aiqua.sdk.EventTracker.getInstance(this).handleMessage(message)) {
            // Any exception, whether from Batch parsing or from building the Batch notification
            // itself, falls back to the data-map path.
            try {
                BatchPushPayload payload = BatchPushPayload.payloadFromFirebaseMessage(message);
                showBatchNotification(payload);
            } catch (Exception e) {
                showDataNotification(message);
            }
        }

    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        String tokenLog = "Refreshed token: " + token;
        TrackingHelper.initApplication(getApplication());
        // An empty or null token is never uploaded; TextUtils.equals also treats a null stored
        // token as different from a real one, so a first token is always uploaded.
        if (!TextUtils.isEmpty(token)) {
            String deviceToken = MemberPrefs.getPushToken(getApplicationContext());
            if (!TextUtils.equals(deviceToken, token)) {
                uploadPushToken(token);
            }
        }
    }
}
