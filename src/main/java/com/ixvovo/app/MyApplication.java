/*
 * Application subclass that holds the app context and the last resumed activity in static fields,
 * sets up analytics, Batch push and a notification channel, and follows every activity through a
 * lifecycle callback. When an activity resumes after the app came back from the background, or
 * right after MainActivity is created, the callback requests the "android_app_latest_version"
 * config entry. It saves each returned entry and then shows the update dialog on the last resumed
 * activity. It also offers screen and event tracking helpers for Firebase Analytics. onCreate()
 * must run before the static getters are used.
 */
package com.ixvovo.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.amo.app.R;
import com.batch.android.Batch;
import com.batch.android.BatchActivityLifecycleHelper;
import com.batch.android.Config;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.linkwish.animate.OutInAnimate;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.model.backend.system.ConfigInfoBody;
import com.ixvovo.app.model.backend.system.ConfigInfoResponse;
import com.ixvovo.app.util.LocationHelper;
import com.ixvovo.app.util.UpdateDialogHelper;
import com.ixvovo.app.util.Utility2;
import app.config.AppConfig;
import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends androidx.multidex.MultiDexApplication {

    private static final String TAG = "MyApplication";
    /**
     * Set in onCreate() to the application context. getAppContext() and getStatusBarHeight()
     * depend on it having been set.
     */
    private static Context mContext;
    /**
     * Set to true when MainActivity is created and reset on the next resume, so that the resume
     * triggers one config fetch.
     */
    private boolean mainActivityOpened = false;
    private static Activity lastActivity;
    private static final int LOW_DPI_STATUS_BAR_HEIGHT = 19;
    private static final int MEDIUM_DPI_STATUS_BAR_HEIGHT = 25;
    private static final int HIGH_DPI_STATUS_BAR_HEIGHT = 38;
    private LifecycleCallbacks activityTracker;
    /**
     * Holds the class names of callbacks whose requests are still in flight: fetchConfig() adds
     * one and onRequestDone() removes one. If two fetches overlap, the same name sits here twice,
     * and each remove() takes away only one copy.
     */
    private List<String> pendingRequests = new ArrayList<>();
    private static String mStackTopActivityName;
    private FirebaseAnalytics analytics;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        private boolean resumed = false;
        private boolean lastStopped = false;
        private ResultCallback configCallback = new ResultCallback<ConfigInfoResponse>() {
            @Override
            public void onRequestSuccess(ConfigInfoResponse configInfoResponse) {
                // An empty response skips both saving and the update dialog.
                if (!configInfoResponse.isEmpty()) {
                    List<ConfigInfoResponse.ConfigInfo> configList = configInfoResponse.getData();
                    // Entries are saved under their own key, using the last resumed activity as
                    // the Context. The update dialog is shown only after every entry has been
                    // saved.
                    for (ConfigInfoResponse.ConfigInfo info : configList)
                        ConfigPrefs.saveConfig(lastActivity, info.key, info);

                    UpdateDialogHelper.showUpdateDialog(lastActivity);
                }
            }

            @Override
            public void onRequestFailure(boolean showDialog, String code, String message) {
                // On failure the message is logged, and a dialog is shown on the application
                // context when the request asks for one.
                Utility2.logString(TAG, message);
                Utility2.showDialogIf(mContext, showDialog, message);
            }

            @Override
            public void onRequestDone(String className) {
                pendingRequests.remove(className);
                checkPendingRequests();
            }
        };

        public void fetchConfig() {
            // The name is added before the request starts, so onRequestDone() always finds an
            // entry to remove.
            pendingRequests.add(configCallback.getClass().getName());
            List<String> keyList = new ArrayList<>();
            keyList.add("android_app_latest_version");
            ConfigInfoBody configInfoBody = new ConfigInfoBody(keyList);
            ApiClient.getInstance().requestConfigInfo(configInfoBody, new CallbackSubscriber(mContext, configCallback));
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            Utility2.logString(TAG, "[onActivityCreated]");
            if (activity instanceof MainActivity) {
                mainActivityOpened = true;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Utility2.logString(TAG, "[onActivityStarted]");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Utility2.logString(TAG, "[onActivityResumed] activity:" + activity.getLocalClassName());
            lastActivity = activity;
            resumed = false;
            // Worked case: on the way from A to B, B resumes before A stops, so lastActivity is
            // already B when A stops, lastStopped stays false and nothing is fetched. If A goes to
            // the background, A stops while it is still lastActivity, lastStopped becomes true,
            // and when A resumes the config is fetched.
            if (lastStopped || mainActivityOpened) {
                Utility2.logString(TAG, "[onActivityResumed] API");
                fetchConfig();
            }
            // Both triggers are reset after every resume, so each return to the foreground fetches
            // at most once.
            mainActivityOpened = false;
            lastStopped = false;
            // activityTracker is assigned in onCreate() before this callback is registered, so it
            // is not null here.
            activityTracker.onResume(activity);
            activityTracker.onPostResume(activity);
            setTopActivityName(activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            boolean resume = resumed;
            activityTracker.onPause(activity);
            onResumeRefresh();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // True only when the activity that stops is the last one resumed, which means no other
            // activity of the app has taken its place.
            lastStopped = lastActivity == activity;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };


    public void onResumeRefresh() {
    }

    public static Context getAppContext() {
        return mContext;
    }

    public static Activity getLastActivity() {
        return lastActivity;
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels, or returns 0 when the system
     * does not define it.
     */
    public static int getStatusBarHeight(){
        int statusBarHeight = 0;
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /*
     * Batch SDK Activation
     *
     */
    private void initBatch() {
        // The API key config is set first, then Batch's lifecycle helper is registered so that
        // Batch sees activity changes. Manual display stops the SDK from posting push
        // notifications by itself.
        Batch.setConfig(new Config(getString(R.string.batch_api_key)));
        registerActivityLifecycleCallbacks(new BatchActivityLifecycleHelper());
        Batch.Push.setManualDisplay(true);
    }

    /**
     * Called only on API 26 and above. Any error while creating the high-importance channel, with
     * lights and vibration on, is printed and ignored.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel2(){
        try{
            NotificationChannel mChannel = new NotificationChannel(getString(R.string.notification_channel_id), getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void checkPendingRequests() {
        if (pendingRequests.isEmpty()) {
        }
    }

    /**
     * Stores the simple class name of the most recently resumed activity and returns the stored
     * value.
     */
    static String setTopActivityName(String mStackTopActivityName) {
        MyApplication.mStackTopActivityName = mStackTopActivityName;
        return MyApplication.mStackTopActivityName;
    }

    /**
     * Logs a standard screen_view event with the screen name as its parameter.
     */
    public void trackScreen(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Logs the screen view first, then a custom event that carries the category, action and label
     * strings.
     */
    public void trackEvent(String screenName, String category, String action, String label) {
        trackScreen(screenName);

        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("action", action);
        bundle.putString("label", label);

        analytics.logEvent("exga_event", bundle);
    }

    /**
     * Same as trackEvent, but also puts the long value into the custom event.
     */
    public void trackEventWithValue(String screenName, String category, String action, String label, long value) {
        trackScreen(screenName);

        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("action", action);
        bundle.putString("label", label);
        bundle.putLong("value", value);

        analytics.logEvent("exga_event", bundle);
    }

    public static OutInAnimate.Configuration animateConfiguration;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static context is set first, so helpers called later in this method can already use
        // getAppContext().
        mContext = getApplicationContext();
        AppConfig.init(this);
        analytics = FirebaseAnalytics.getInstance(this);

        LocationHelper.getInstance();

        // activityTracker must be assigned before lifecycleCallbacks is registered, because
        // onActivityResumed and onActivityPaused call it. It is attached only at the end of this
        // method.
        activityTracker = new EmptyLifecycleCallbacks();

        TrackingHelper.logEvent(this, getString(R.string.minevel_app_id), getString(R.string.sender_id));
        // Shared animation settings used by every screen: 250 ms frame slide and a mask alpha of
        // 0.8.
        animateConfiguration = new OutInAnimate.Configuration().setFrameSlideTime(250L).setMaskAlpha(0.8f);
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        initBatch();
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            createNotificationChannel2();
        }
        this.activityTracker.attach(this, getApplicationContext());
    }
}
