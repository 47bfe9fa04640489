/*
 * Models member rights gift-claim history as groups. Each group has a title and claim records.
 * Each record has an id, state text with a highlight flag, and a list of titled message items.
 * Getters turn null strings into empty text and null lists into new empty lists. Setters store
 * whatever they are given, null included.
 */
package com.ixvovo.app.model.backend.member;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend API member rights detail 使用的 Model.
 */
public class MemberRightsGiftHistory {

    private String group_title;                 // 標題
    private List<RecordsBean> records;              // 領取紀錄

    public String getGroup_title() {
        return group_title == null ? "" : group_title;
    }

    public List<RecordsBean> getRecords() {
        // The empty list is created fresh on every call and never stored, so changes to it are
        // lost; use setRecords to attach a list.
        return records == null ? new ArrayList<RecordsBean>() : records;
    }

    public void setGroup_title(String group_title) {
        this.group_title = group_title;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * 領取紀錄 Bean
     */
    public static class RecordsBean {

        private String id;
        private String state;
        private boolean state_highlighted;          // 狀態是否為突顯字 (true 則突顯)
        private List<ItemsBean> items;          // 說明項目

        public String getId() {
            return id == null ? "" : id;
        }

        public List<ItemsBean> getItems() {
            // The same fresh-list rule as the outer getRecords applies here.
            return items == null ? new ArrayList<ItemsBean>() : items;
        }

        public String getState() {
            return state == null ? "" : state;
        }

        /**
         * Being a primitive, this reads false when the reply never set it.
         */
        public boolean isState_highlighted() {
            return state_highlighted;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setState_highlighted(boolean state_highlighted) {
            this.state_highlighted = state_highlighted;
        }

        /**
         * 說明項目 Bean
         */
        public static class ItemsBean {

            private String message;                 // 敘述
            private String title;                   // 標題

            public String getMessage() {
                return message == null ? "" : message;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
