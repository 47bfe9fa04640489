/*
 * Callback interface that receives a request log together with a response log.
 */
package com.ixvovo.wmaapikit.common;

import app.lib.network.log.RequestLog;
import app.netlog.ResponseLog;

/**
 * 觀察 API 的請求與回應 (BaseApi.addRequestEventObserver)
 */
public interface RequestEventObserver {

    void onRequestEvent(RequestLog requestLog, ResponseLog responseLog);
}
