/*
 * A common request wrapper holding a typed request parameter, a member access token and a creation
 * timestamp.
 */
package com.ixvovo.mmrmnetwork.model.base;

import com.ixvovo.mmrmnetwork.helper.TimeStampGetter;

/**
 * API 請求參數的共同結構：request_parameter, member_access_token, timestamp
 * 送出前由 BaseMMRMRetrofitBuilder.encrypt 轉成 GeneralSignBody
 */
public abstract class BaseParameterBody<T> {

    private T request_parameter;
    private String member_access_token;
    /**
     * Set once at construction with no setter, so it records when the body was built, not when it
     * is sent.
     */
    private String timestamp = TimeStampGetter.getTimestamp();

    public abstract String getMemberAccessToken();

    public T getRequestParameter() {
        return request_parameter;
    }

    public void setRequestParameter(T requestParameter) {
        this.request_parameter = requestParameter;
    }

    public void setMemberAccessToken(String memberAccessToken) {
        this.member_access_token = memberAccessToken;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
