/*
 * A static holder for the application context, a debug flag and the last activity recorded by
 * callers. Until init runs, getApplicationContext returns null and isDebug returns false.
 */
package com.ixvovo.baseresource.helper;

import android.app.Activity;
import android.content.Context;

public class ApplicationInfoGetter {

  private static Context sApplicationContext;
  private static Activity mLastActivity;
  private static boolean mIsDebug;

  public static Context getApplicationContext() {
    return sApplicationContext;
  }

  public static void init(Context applicationContext, boolean isDebug) {
    // Keeping the application context instead of the given one keeps this static field from
    // holding an activity alive.
    sApplicationContext = applicationContext.getApplicationContext();
    mIsDebug = isDebug;
  }

  public static boolean isDebug() {
    return mIsDebug;
  }

  public static Activity getLastActivity() {
    return mLastActivity;
  }

  public static void setLastActivity(Activity activity) {
    mLastActivity = activity;
  }
}
