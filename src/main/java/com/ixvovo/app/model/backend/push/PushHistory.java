/*
 * Holds one page of push notification history: a list of entries plus an unread count kept as a
 * string. Every reference getter substitutes an empty value for null, so callers can read the
 * title, body, date, uri and the list without null checks.
 */
package com.ixvovo.app.model.backend.push;

import java.util.ArrayList;
import java.util.List;

public class PushHistory {
    private List<PushHistoryInfoBean> push_history_info;
    /**
     * Kept as text, not a number; getNot_read_count returns an empty string when it is absent.
     */
    private String not_read_count;

    public String getNot_read_count() {
        return not_read_count == null ? "" : not_read_count;
    }

    /**
     * When the list is absent, a new empty list is returned on each call, so items added to it are
     * not kept; call setPush_history_info to store a list.
     */
    public List<PushHistoryInfoBean> getPush_history_info() {
        return push_history_info == null ?
                new ArrayList<>() : push_history_info;
    }

    public void setNot_read_count(String not_read_count) {
        this.not_read_count = not_read_count;
    }

    public void setPush_history_info(List<PushHistoryInfoBean> push_history_info) {
        this.push_history_info = push_history_info;
    }

    public static class PushHistoryInfoBean {
        private String push_datetime;
        private String body;
        private String title;
        private int id;
        private String uri;
        /**
         * Defaults to false when never set, and is read and written through isIsRead and
         * setIsRead.
         */
        private boolean isRead;

        public String getBody() {
            return body == null ? "" : body;
        }

        public int getId() {
            return id;
        }

        public String getPush_datetime() {
            return push_datetime == null ? "" : push_datetime;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getUri() {
            return uri == null ? "" : uri;
        }

        public boolean isIsRead() {
            return isRead;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }

        public void setPush_datetime(String push_datetime) {
            this.push_datetime = push_datetime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }
}
