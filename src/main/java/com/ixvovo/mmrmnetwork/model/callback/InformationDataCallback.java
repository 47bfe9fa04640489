/*
 * Generic callback that receives loaded items in a map keyed by Integer.
 */
package com.ixvovo.mmrmnetwork.model.callback;

import java.util.Map;

public interface InformationDataCallback<T> {
    void onDataLoad(Map<Integer, T> brandInformationMap);
}
