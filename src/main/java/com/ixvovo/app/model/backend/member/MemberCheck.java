/*
 * Holds a member's details as a Serializable value: name, mobile number and country code,
 * password, birth date parts, gender, email, address, identity, marriage, country and two consent
 * flags. Several constructors each fill a different subset of these and leave the rest null. The
 * string getters turn null into an empty string, and getAddress turns a null address into a new
 * Address. Java serialization of an instance also requires the Address and Country objects it
 * holds to be Serializable.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.local.Country;

import java.io.Serializable;

public class MemberCheck implements Serializable {
    /**
     * Every field starts null except is_accept_privacy, and fields that a constructor does not set
     * keep that default.
     */
    private String name = null;
    private String mobile_country_code = null;
    private String mobile = null;
    private String password = null;
    private String birth_year = null;
    private String birth_month = null;
    private String birth_day = null;
    private String gender = null;
    private String email = null;
    private Address address = null;
    private String identity = null;
    private String marriage = null;
    private Country country = null;


    /**
     * Starts true, so getIs_accept_privacy reports acceptance unless false is assigned later. The
     * getter unboxes this field, so a null here would throw NullPointerException.
     */
    private Boolean is_accept_privacy = true;
    /**
     * Stays null unless the ten-argument constructor sets it, and its getter reads null as false.
     */
    private Boolean is_accept_information;

    /**
     * When the field is null this builds a new Address on every call without storing it, so
     * changes made to that returned object are not kept.
     */
    public Address getAddress() {
        return address == null ? new Address() : address;
    }


    /**
     * Birth date parts are returned as the stored strings, with null read as empty, and no format
     * or range is checked here.
     */
    public String getBirth_day() {
        return birth_day == null ? "" : birth_day;
    }

    public String getBirth_month() {
        return birth_month == null ? "" : birth_month;
    }

    public String getBirth_year() {
        return birth_year == null ? "" : birth_year;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public boolean getIs_accept_information() {
        // Both null and false give false, so only a stored true gives true.
        return is_accept_information != null && is_accept_information;
    }

    public boolean getIs_accept_privacy() {
        return is_accept_privacy;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }




    public MemberCheck() {
    }

    /**
     * This constructor takes mobile first, then password, then name, while the others start with
     * name, so check the argument order when calling it.
     */
    public MemberCheck(String mobile, String password, String name, String birth_year, String birth_month, String birth_day, String gender) {
        this.mobile = mobile;
        this.password = password;
        this.name = name;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
        this.birth_day = birth_day;
        this.gender = gender;
    }

    public MemberCheck(String name, String mobile, String password, String birth_year, String birth_month, String birth_day, Address address, String gender) {
        this.name = name;
        this.mobile = mobile;
        this.password = password;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
        this.birth_day = birth_day;
        this.address = address;
        this.gender = gender;
    }

    public MemberCheck(String name, String mobile, String password, String birth_year, String birth_month, String birth_day, Address address, String identity, String email) {
        this.name = name;
        this.mobile = mobile;
        this.password = password;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
        this.birth_day = birth_day;
        this.address = address;
        this.identity = identity;
        this.email = email;
    }


    public MemberCheck(String name, String mobile, String password, String birth_year, String birth_month, String birth_day) {
        this.name = name;
        this.mobile = mobile;
        this.password = password;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
        this.birth_day = birth_day;
    }

    /**
     * Gender comes second here, before mobile. The primitive flag is boxed into
     * is_accept_information, so that field is never null after this constructor runs.
     */
    public MemberCheck(String name, String gender, String mobile, String password, String birth_year, String birth_month, String birth_day, String email, Address address, boolean isAcceptInformation) {
        this.name = name;
        this.mobile = mobile;
        this.password = password;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
        this.birth_day = birth_day;
        this.gender = gender;
        this.email = email;
        this.address = address;
        this.is_accept_information = isAcceptInformation;

    }

    /**
     * This is the only constructor that sets mobile_country_code and country. Gender, email and
     * address stay null, so getGender and getEmail return empty strings and getAddress returns a
     * new Address.
     */
    public MemberCheck(String name, String mobile_country_code, String mobile, String password, String birth_year, String birth_month, String birth_day, Country country) {
        this.name = name;
        this.mobile_country_code = mobile_country_code;
        this.mobile = mobile;
        this.password = password;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
        this.birth_day = birth_day;
        this.country = country;

    }
}
