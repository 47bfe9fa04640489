/*
 * Pairs a date string with its OnlineOrderTimeInfo; the getters replace null with an empty string
 * or a new OnlineOrderTimeInfo built on each call.
 */
package com.ixvovo.app.model.backend.store;

public class OnlineOrderDateInfo {
    private String date;
    private OnlineOrderTimeInfo time;

    public OnlineOrderDateInfo(String date, OnlineOrderTimeInfo time) {
        this.date = date;
        this.time = time;
    }

    public String getDate() {
        return date == null ? "" : date;
    }
    public OnlineOrderTimeInfo getTime() {
        return time == null ? new OnlineOrderTimeInfo() : time;
    }
}
