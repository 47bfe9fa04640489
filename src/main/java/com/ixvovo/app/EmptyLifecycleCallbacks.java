/*
 * Implements every LifecycleCallbacks method with an empty body, so callers get a no-op
 * implementation and subclasses override only the hooks they need.
 */
package com.ixvovo.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class EmptyLifecycleCallbacks implements LifecycleCallbacks {
    @Override
    public void attach(Application application, Context base) {
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPostResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }
}
