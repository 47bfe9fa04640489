/*
 * Cache entry pairing store information with a flag telling whether it was fetched in full; both
 * are fixed at construction.
 */
package com.ixvovo.mmrmstoreapi.model.local;

import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

/**
 * 快取的店舖資訊，記錄是否為完整資訊 (query_info 為 all)
 */
public class StoreCacheData {

    private boolean fullInfo;
    private StoreInformationBean storeInformationBean;

    public StoreCacheData(boolean fullInfo, StoreInformationBean storeInformationBean) {
        this.fullInfo = fullInfo;
        this.storeInformationBean = storeInformationBean;
    }

    public boolean isFullInfo() {
        return fullInfo;
    }

    public StoreInformationBean getStoreInformationBean() {
        // A null bean yields a new empty StoreInformationBean on each call, so changes made to it
        // are not kept.
        return storeInformationBean == null ? new StoreInformationBean() : storeInformationBean;
    }
}
