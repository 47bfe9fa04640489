/*
 * Lazily builds one process-wide holder for a store display config. The config's class name is
 * read from a string resource and the class is instantiated by reflection. The holder answers the
 * store list image type, detail style and brand-image flag from it, with fixed defaults when the
 * config could not be created.
 */
package com.ixvovo.baseresource.helper;

import com.amo.app.R;

public class StoreLocalConfigHelper {
    private static volatile StoreLocalConfigHelper sInstance = null;
    private BaseStoreLocalConfig storeLocalConfig;

    private StoreLocalConfigHelper() {
        // Any failure, such as an unknown class, a missing no-arg constructor or a type that is
        // not BaseStoreLocalConfig, leaves storeLocalConfig null.
        try {
            String className = ApplicationInfoGetter.getApplicationContext().getString(R.string.store_local_config_reflect);
            Class<?> subscriptionListener = Class.forName(className);
            storeLocalConfig = (BaseStoreLocalConfig) subscriptionListener.newInstance();
        } catch (Exception e) {

        }
    }

    public static StoreLocalConfigHelper getInstance() {
        // The volatile field and the second null check inside the lock let only one instance be
        // built when several callers arrive first at the same time.
        if (sInstance == null) {
            synchronized (StoreLocalConfigHelper.class) {
                if (sInstance == null)
                    sInstance = new StoreLocalConfigHelper();
            }
        }

        return sInstance;
    }

    public String getStoreListImageType(){
        if(storeLocalConfig != null){
            return storeLocalConfig.getStoreListImageType();
        }
        return "";
    }

    public String getStoreDetailType(){
        if(storeLocalConfig != null){
            return storeLocalConfig.getStoreDetailStyle();
        }
        return "Standard";
    }

    public boolean getStoreBrandImageHidden(){
        if(storeLocalConfig != null){
           return storeLocalConfig.getStoreBrandImageHidden();
        }
        return false;
    }
}
