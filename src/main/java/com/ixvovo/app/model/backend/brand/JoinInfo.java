/*
 * Joining contact details (phone, address, email and content) that default to empty strings, with
 * getters that also map null to an empty string.
 */
package com.ixvovo.app.model.backend.brand;

public class JoinInfo {
    private String phone = "";
    private String address = "";
    private String email = "";
    private String content = "";

    public String getAddress() {
        return address ==null?"":address;
    }

    public String getContent() {
        return content ==null?"":content;
    }

    public String getEmail() {
        return email==null?"":email;
    }

    public String getPhone() {
        return phone ==null?"":phone;
    }
}
