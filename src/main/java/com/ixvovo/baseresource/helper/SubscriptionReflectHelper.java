/*
 * Lazily creates a single instance that loads a subscription page opener, whose class name comes
 * from a string resource, and forwards requests to open the subscription or my-subscription page
 * to it.
 */
package com.ixvovo.baseresource.helper;

import android.content.Context;

import com.amo.app.R;

public class SubscriptionReflectHelper {

    private static volatile SubscriptionReflectHelper sInstance;
    private BaseSubscriptionReflectHelper mBaseSubscriptionReflectHelper;

    private SubscriptionReflectHelper() {
        // If the lookup or instantiation throws, the delegate stays null and every open method
        // silently does nothing.
        try {
            String className = ApplicationInfoGetter.getApplicationContext().getString(R.string.subscription_reflect);
            Class<?> subscriptionListener = Class.forName(className);
            mBaseSubscriptionReflectHelper = (BaseSubscriptionReflectHelper) subscriptionListener.newInstance();
        } catch (Exception e) {
            e.toString();
        }
    }

    public static SubscriptionReflectHelper getInstance() {
        // The volatile field plus the second check under the lock keep concurrent first callers
        // from creating two instances.
        if (sInstance == null) {
            synchronized (SubscriptionReflectHelper.class) {
                if (sInstance == null)
                    sInstance = new SubscriptionReflectHelper();
            }
        }

        return sInstance;
    }

    public void openMySubscriptionPage(Context mContext, BaseSubscriptionReflectHelper.LoadListener mLoadListener) {
        // Without a card id, the delegate receives an empty string.
        if (mBaseSubscriptionReflectHelper != null)
            mBaseSubscriptionReflectHelper.openMySubscriptionPage(mContext, mLoadListener, "");
    }

    public void openMySubscriptionPage(Context mContext, BaseSubscriptionReflectHelper.LoadListener mLoadListener, String cardId) {
        if (mBaseSubscriptionReflectHelper != null)
            mBaseSubscriptionReflectHelper.openMySubscriptionPage(mContext, mLoadListener, cardId);
    }

    public void openSubscriptionPage(Context mContext, BaseSubscriptionReflectHelper.LoadListener mLoadListener) {
        if (mBaseSubscriptionReflectHelper != null)
            mBaseSubscriptionReflectHelper.openSubscriptionPage(mContext, mLoadListener);
    }
}
