package com.ixvovo.app.model.backend.member;

/**
 * Backend API member rights 使用的 Model：會員權益服務項目
 */
public class MemberRightsGift {

    private String service_id;                  // 服務 ID (查詢明細用)
    private String title;                       // 標題

    public String getService_id() {
        return service_id == null ? "" : service_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }
}
