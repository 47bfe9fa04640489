/*
 * Holds a member address in three parts; each getter returns an empty string for a part left null,
 * as all parts are after the no-argument constructor.
 */
package com.ixvovo.app.model.backend.member;

// 會員地址：縣市、區域、街道
public class Address {
    private String province;
    private String city;
    private String street;

    public Address() {
    }

    public Address(String province, String city, String street) {
        this.province = province;
        this.city = city;
        this.street = street;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getStreet() {
        return street == null ? "" : street;
    }
}
