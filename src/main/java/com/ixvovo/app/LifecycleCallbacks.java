/*
 * Declares hooks for an application's attach step and for an activity's create, resume,
 * post-resume, pause and destroy steps, each receiving the object concerned.
 */
package com.ixvovo.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface LifecycleCallbacks {
    void attach(Application application, Context base);

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPostResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);
}
