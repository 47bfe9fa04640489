package com.minevel.aiqua.sdk;

import com.minevel.aiqua.sdk.result.ApiResult;

/**
 * Receives the result of an SDK request (for Java callers of {@link InAppManager#startInApp}).
 */
public interface ResultCallback<T> {
    void onResult(ApiResult<T> result);
}
