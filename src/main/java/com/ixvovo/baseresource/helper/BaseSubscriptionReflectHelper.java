/*
 * An abstract contract for opening the subscription page, or the my-subscription page for a coupon
 * id. Loading progress is reported through LoadListener's onStart and onFinish callbacks.
 */
package com.ixvovo.baseresource.helper;

import android.content.Context;

public abstract class BaseSubscriptionReflectHelper {

  public abstract void openSubscriptionPage(Context context, LoadListener mLoadLitener);

  public abstract void openMySubscriptionPage(Context context, LoadListener mLoadListener, String couponId);

  public interface LoadListener{

    void onStart();

    void onFinish();
  }

}
