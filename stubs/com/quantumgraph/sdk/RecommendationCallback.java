// Stand-in for com.quantumgraph.sdk.RecommendationCallback (AIQUA/QGraph SDK, not served): the callback that
// receives the result of a recommendation request (null when the request failed).
package com.quantumgraph.sdk;

import org.json.JSONObject;

public interface RecommendationCallback {
    void onResult(JSONObject result);
}
