/*
 * Generic callback that receives a single loaded item.
 */
package com.ixvovo.mmrmnetwork.model.callback;

public interface SingleInformationDataCallback<T> {

    void onDataLoad(T data);
}
