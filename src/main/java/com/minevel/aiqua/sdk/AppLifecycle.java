/*
 * Tracks each activity's lifecycle state and overlays at most one in-app campaign on the resumed
 * activity. getInstance registers one tracker per Application as its lifecycle callbacks.
 * updateCampaigns replaces the campaign list and posts showCampaign to the main thread;
 * onActivityResumed calls showCampaign directly. showCampaign walks the campaigns in list order
 * and attaches the first eligible one to the activity's content view. onHidden and
 * onClosedPermanently act on whichever campaign was shown last, and onActivityPaused removes that
 * activity's container so the next resumed activity can show a campaign.
 */
package com.minevel.aiqua.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.minevel.aiqua.sdk.condition.ConditionMatcher;
import com.minevel.aiqua.sdk.condition.rule.Precondition;
import com.minevel.aiqua.sdk.condition.rule.PreconditionChecker;
import com.minevel.aiqua.sdk.condition.rule.PreconditionException;
import com.minevel.aiqua.sdk.model.LoggedEvent;
import com.minevel.aiqua.sdk.storage.LoggedEventDbAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Follows the app's activities and shows the in-app campaigns on the resumed one: the first campaign that is
 * running now, has not been closed and whose precondition holds on the logged events is shown in an
 * {@link InAppContainer} over the activity's content.
 */
public class AppLifecycle implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "AppLifecycle";
    /**
     * Preference key that holds the ids of campaigns closed for good, stored as a JSON array of
     * numbers.
     */
    private static final String KEY_CLOSED = "closedInApps";

    public enum ActivityState {
        CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED
    }

    /**
     * volatile, so a thread taking the unsynchronized fast path in getInstance sees a tracker that
     * another thread has fully built.
     */
    private static volatile AppLifecycle instance;

    /** Campaigns the user expanded on the current screen (kept expanded when the screen comes back). */
    public final Set<Long> expandedNotificationIds = Collections.synchronizedSet(new HashSet<Long>());

    private final Application application;
    /**
     * Lets updateCampaigns run showCampaign on the main thread whatever thread it is called from,
     * since showCampaign adds views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak keys let activities be collected once nothing else holds them; every read and write
     * locks this map.
     */
    private final Map<Context, ActivityState> activityStates = new WeakHashMap<>();
    /**
     * Guarded by its own monitor; showCampaign iterates a copy, so updateCampaigns can replace the
     * contents in the meantime.
     */
    private final List<JSONObject> campaigns = new ArrayList<>();
    /**
     * Ids that onHidden took off the screen; they are skipped until the next updateCampaigns
     * clears this set.
     */
    private final Set<Long> hiddenNotificationIds = new HashSet<>();
    /**
     * Null until closedNotificationIds() first loads it from preferences.
     */
    private Set<Long> closedNotificationIds;
    /**
     * Weak, so the tracker does not keep a finished activity alive.
     */
    private WeakReference<Activity> resumedActivity = new WeakReference<>(null);
    /**
     * While this holds a container, showCampaign shows nothing.
     */
    private WeakReference<InAppContainer> shownContainer = new WeakReference<>(null);
    /**
     * Id of the last campaign shown, or -1 before any is shown. Removing the container does not
     * reset it, and onHidden and onClosedPermanently act on whatever it holds at that moment.
     */
    private long shownNotificationId = -1L;

    private AppLifecycle(Application application) {
        this.application = application;
    }

    /** The tracker of this application (a new one when handed another Application, as each Robolectric test does). */
    public static AppLifecycle getInstance(Application application) {
        if (instance == null || instance.application != application) {
            synchronized (AppLifecycle.class) {
                // Checked again under the class lock, so two racing threads create and register
                // only one tracker for the same application.
                if (instance == null || instance.application != application) {
                    instance = new AppLifecycle(application);
                    // From here on the tracker receives every activity callback of this
                    // application; activities that are already running report only from their next
                    // callback.
                    application.registerActivityLifecycleCallbacks(instance);
                }
            }
        }
        return instance;
    }

    public ActivityState getActivityState(Context context) {
        synchronized (activityStates) {
            ActivityState state = activityStates.get(context);
            // An activity that was never seen, or has been collected from the weak map, reads as
            // DESTROYED.
            return state != null ? state : ActivityState.DESTROYED;
        }
    }

    /** Replaces the campaigns and shows one on the current screen if none is shown. */
    public void updateCampaigns(List<JSONObject> newCampaigns) {
        synchronized (campaigns) {
            campaigns.clear();
            campaigns.addAll(newCampaigns);
        }
        // Campaigns hidden under the old list become eligible again.
        hiddenNotificationIds.clear();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showCampaign();
            }
        });
    }

    /** The shown campaign was closed: it leaves the screen and is not shown again until the campaigns change. */
    void onHidden() {
        // Detaches the container from whatever parent it has, then clears the reference so a later
        // showCampaign may show another one; this method does not call showCampaign itself.
        InAppContainer container = shownContainer.get();
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        shownContainer = new WeakReference<>(null);
        // The hidden mark lasts only until the next updateCampaigns, and the campaign's expanded
        // state is dropped as well.
        hiddenNotificationIds.add(shownNotificationId);
        expandedNotificationIds.remove(shownNotificationId);
    }

    /** The shown campaign was closed for good: it is never shown again on this device. */
    void onClosedPermanently() {
        // Adds the id to the cached set and writes the whole set back, e.g. ids 12 and 40 are
        // stored as [12,40] in the order of the HashSet. The container and the hidden set are left
        // untouched.
        closedNotificationIds().add(shownNotificationId);
        Logger.saveString(KEY_CLOSED, new JSONArray(closedNotificationIds()).toString(), application);
    }

    private Set<Long> closedNotificationIds() {
        // Loaded once per tracker; after that, the set changes only through onClosedPermanently.
        if (closedNotificationIds == null) {
            closedNotificationIds = new HashSet<>();
            try {
                // A missing key reads as an empty array.
                JSONArray stored = new JSONArray(Logger.getString(application, KEY_CLOSED, "[]"));
                for (int i = 0; i < stored.length(); i++) {
                    closedNotificationIds.add(stored.getLong(i));
                }
            } catch (JSONException e) {
                // If the stored text breaks partway, the ids read before the failure stay in the
                // set.
                Logger.logException(e, TAG, "Closed in-app list unreadable");
            }
        }
        return closedNotificationIds;
    }

    private boolean isRunning(JSONObject inApp, long now) {
        // startTime and endTime are epoch seconds, scaled to milliseconds to compare with now. A
        // missing start counts as already started, and a missing or zero end means the campaign
        // never ends. Example: start 100 and end 200 run for now in [100000, 200000).
        long start = inApp.optLong("startTime", 0L) * 1000;
        long end = inApp.optLong("endTime", 0L) * 1000;
        return now >= start && (end == 0L || now < end);
    }

    private boolean preconditionHolds(JSONObject campaign, long now) {
        JSONObject json = campaign.optJSONObject("precondition");
        if (json == null) {
            return true;
        }
        try {
            Precondition precondition = Precondition.parse(json);
            // The precondition's time range sets how far back logged events are read; only events
            // since that point are checked.
            LoggedEvent[] events = LoggedEventDbAdapter.obtain(application).open()
                    .getEventsSince(precondition.getTimeRange().startAt(now));
            return new PreconditionChecker(precondition, new ConditionMatcher()).check(events);
        } catch (PreconditionException e) {
            // A precondition that cannot be parsed or checked keeps the campaign off the screen.
            Logger.logException(e, TAG, "Invalid precondition");
            return false;
        }
    }

    private void showCampaign() {
        Activity activity = resumedActivity.get();
        // Nothing happens without a resumed activity, and only one campaign is shown at a time.
        if (activity == null || shownContainer.get() != null) {
            return;
        }
        List<JSONObject> candidates;
        synchronized (campaigns) {
            candidates = new ArrayList<>(campaigns);
        }
        long now = System.currentTimeMillis();
        for (JSONObject campaign : candidates) {
            JSONObject inApp = campaign.optJSONObject("inApp");
            long notificationId = inApp != null ? inApp.optLong("notificationId", -1L) : -1L;
            // The cheap checks come first, so the event database is read only for a campaign that
            // has an id that is neither closed nor hidden and that lies inside its time window.
            if (inApp == null || closedNotificationIds().contains(notificationId) || hiddenNotificationIds.contains(notificationId)
                    || !isRunning(inApp, now) || !preconditionHolds(campaign, now)) {
                continue;
            }
            try {
                InAppContainer container = new InAppContainer(activity);
                container.bind(inApp, this);
                // The container fills android.R.id.content, the activity's content frame, and sits
                // above the views already there.
                ViewGroup content = activity.findViewById(android.R.id.content);
                content.addView(container, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Set only after addView succeeds, so a failed build or add leaves the loop free
                // to try the next candidate.
                shownContainer = new WeakReference<>(container);
                shownNotificationId = notificationId;
                EventTracker.getInstance(activity).track("qg_inapp_shown", new JSONObject().put("notificationId", shownNotificationId));
                return;
            } catch (Exception e) {
                // The failure is logged and the loop moves on to the next campaign.
                Logger.logException(e, TAG, "Show in-app campaign failed");
            }
        }
    }

    private void setState(Activity activity, ActivityState state) {
        synchronized (activityStates) {
            activityStates.put(activity, state);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setState(activity, ActivityState.CREATED);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        setState(activity, ActivityState.STARTED);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setState(activity, ActivityState.RESUMED);
        // Set before showCampaign, which reads it.
        resumedActivity = new WeakReference<>(activity);
        showCampaign();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        setState(activity, ActivityState.PAUSED);
        InAppContainer container = shownContainer.get();
        // Only a container built for this activity is removed, so the pause of some other activity
        // does not take down the one on screen.
        if (container != null && container.getContext() == activity) {
            // the campaign is shown again on the next screen
            if (container.getParent() instanceof ViewGroup) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            // The campaign is not marked hidden, so the same campaign is eligible again when the
            // next activity resumes.
            shownContainer = new WeakReference<>(null);
        }
        // Cleared only if it is still this activity, so a pause reported after another activity's
        // resume does not forget the newer one.
        if (resumedActivity.get() == activity) {
            resumedActivity = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        setState(activity, ActivityState.STOPPED);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // nothing to save
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        setState(activity, ActivityState.DESTROYED);
    }
}
