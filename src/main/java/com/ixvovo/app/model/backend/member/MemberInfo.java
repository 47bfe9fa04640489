/*
 * MemberInfo is a mutable holder for one member's profile, passed between callers as a single
 * object. Each constructor fills a different subset of fields and leaves the rest at their
 * defaults. Most getters replace null with an empty value: an empty string, an empty list, a new
 * Address or Country, or 0. A few getters return the raw value, which may be null. The two
 * `is_accept_*` readers treat null as false. Setters store exactly what they are given, and no
 * fields are shared between instances.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.local.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend API 共用會員資訊的 wrapper.
 */
public class MemberInfo {

    private String name = null;                             // 姓名
    private String type = null;                             // 會員類型
    private String mobile = null;                           // 手機
    private String password = null;                         // 密碼
    private String birthday = null;                         // 生日
    /**
     * The birth date is stored as three separate strings here. `birthday` is set by no constructor
     * or setter in this class, so `getBirthday` returns "" for any instance built through them.
     */
    private String birth_year = null;                       // 生日年份
    private String birth_month = null;                      // 生日月份
    private String birth_day = null;                        // 生日日期
    private String gender = null;                           // 性別
    private String email = null;                            // 電子郵件
    private String invoice_info = null;                     // 載具
    private Country country = null;                         // 國籍
    private Address address = null;                         // 地址
    /**
     * This is the only field that starts as true rather than null. The name/birthday/address/email
     * constructor resets it to null. The long profile constructor and `setIs_accept_privacy`
     * overwrite it with the value passed in. Every other constructor keeps true.
     */
    private Boolean is_accept_privacy = true;              // 隱私
    private String identity = null;                         // 身分證字號
    private String marriage = null;                         // 婚姻
    /**
     * This integer code is held separately from the string `marriage`. The two are set by
     * different constructors and setters, and neither is derived from the other.
     */
    private Integer marriage_farglory = null;                // 婚姻狀態
    private Integer salary = null;                           // 薪水
    private Integer education = null;                        // 教育程度
    private Integer industry = null;                         // 產業別
    private String industry_other = null;                   // 其他產業
    /**
     * All three lists are kept by reference, so later changes the caller makes to the list it
     * passed in also show up here.
     */
    private List<Integer> related_brand = null;                // 有關什麼或興趣
    private List<Integer> interest_msg_type = null;            // 訊息類型
    private List<Integer> interest_product_msg = null;         // 產品訊息
    private String vip_recommend = null;                    // VIP 推薦人姓名
    private String vip_recommend_no = null;                 // VIP 推薦會員編號
    private String company_tel_area = null;                 // 公司電話區域
    private String company_tel_ext = null;                  // 公司電話分機
    private String company_tel_number = null;               // 公司電話號碼
    private String home_tel_area = null;                    // 家中電話區域
    private String home_tel_number = null;                  // 家中電話號碼
    private Integer child = null;                            // 小孩
    private String mobile_country_code = null;              // 手機國碼

    /**
     * These fields have no initializer, so they start as null. Constructors that take primitive
     * booleans always box a non-null true or false into the Boolean ones.
     */
    private Boolean is_accept_information;                  // 訊息接收
    private String referral_brand_id;                      // referral_brand_id (brand)
    private String referral_store_id;                      // referral_store_id (store)
    private Boolean is_accept_fb_connect;                  // 是否允許 FB 連結
    /**
     * These three are assigned only by the seventeen-argument constructor that also takes
     * invoice_info and referral ids.
     */
    private String opt_in_date;                             // Opt-in 日期
    private Boolean is_physical_card_member;               // 是否為實體卡會員
    private Boolean is_activated;                          // 是否啟用

    /**
     * Constructor.
     */
    public MemberInfo() {}

    /**
     * Constructor.
     *
     * @param name 姓名
     * @param birth_year 生日年份
     * @param birth_month 生日月份
     * @param birth_day 生日日
     * @param gender 性別
     * @param address 地址
     * @param is_accept_information 是否接受訊息
     */
    public MemberInfo(String name, String birth_year, String birth_month, String birth_day, String gender,
                      Address address, String email, boolean is_accept_information) {
        // This constructor sets email and `is_accept_information` along with the basic profile
        // fields; mobile and password stay null. Their getters therefore return "" for an instance
        // built here.
        this.name = name;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
        this.birth_day = birth_day;
        this.gender = gender;
        this.address = address;
        this.email = email;
        this.is_accept_information = is_accept_information;
        // This replaces the default of true with null, so an instance built here has no privacy
        // flag value at all. That differs from every other constructor except the long profile
        // one, which sets a definite value.
        this.is_accept_privacy = null;
    }

    /**
     * Constructor.
     *
     * @param mobile 手機
     * @param password 密碼
     * @param name 姓名
     * @param birth_year 生日年份
     * @param birth_month 生日月份
     * @param birth_day 生日日
     * @param gender 性別
     * @param email 電子郵件
     * @param address 地址
     * @param invoice_info 載具
     * @param referral_brand_id referral_brand_id (brand)
     * @param referral_store_id referral_store_id (store)
     * @param is_accept_information 是否接受訊息
     */
    public MemberInfo(String mobile, String password, String name, String birth_year, String birth_month, String birth_day, String gender,
                      String email, Address address, String invoice_info, String referral_brand_id, String referral_store_id, boolean is_accept_information) {

        // This overload differs from the twelve-argument one below only by `invoice_info`, placed
        // between address and referral_brand_id. Java picks between them by argument count, 13
        // against 12. Dropping `invoice_info` from a call silently selects the other overload and
        // shifts no values.
        this.mobile = mobile;
        this.password = password;
        this.name = name;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
        this.birth_day = birth_day;
        this.gender = gender;
        this.email = email;
        this.address = address;
        this.invoice_info = invoice_info;
        this.referral_brand_id = referral_brand_id;
        this.referral_store_id = referral_store_id;
        this.is_accept_information = is_accept_information;
    }

    /**
     * Constructor.
     *
     * @param mobile 手機
     * @param password 密碼
     * @param name 姓名
     * @param birth_year 生日年份
     * @param birth_month 生日月份
     * @param birth_day 生日日
     * @param gender 性別
     * @param email 電子郵件
     * @param address 地址
     * @param referral_brand_id referral_brand_id (brand)
     * @param referral_store_id referral_store_id (store)
     * @param is_accept_information 是否接受訊息
     */
    public MemberInfo(String mobile, String password, String name, String birth_year, String birth_month, String birth_day, String gender,
                      String email, Address address, String referral_brand_id, String referral_store_id, boolean is_accept_information) {

        // This is the same as the thirteen-argument constructor minus `invoice_info`, which stays
        // null, so `getInvoice_info` returns "".
        this.mobile = mobile;
        this.password = password;
        this.name = name;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
        this.birth_day = birth_day;
        this.gender = gender;
        this.email = email;
        this.address = address;
        this.referral_brand_id = referral_brand_id;
        this.referral_store_id = referral_store_id;
        this.is_accept_information = is_accept_information;
    }

    /**
     * Constructor.
     *
     * @param mobile 手機
     * @param password 密碼
     * @param name 姓名
     * @param birth_year 生日年
     * @param birth_month 生日月
     * @param birth_day 生日日
     * @param gender 性別
     * @param email 電子郵件
     * @param address 地址
     * @param invoice_info 載具
     * @param is_accept_information 是否接受訊息
     * @param is_accept_fb_connect 是否 FB 連結
     * @param referral_brand_id 從哪個品牌推薦
     * @param referral_store_id 從哪個分店推薦
     * @param opt_in_date Opt-in 的時間
     * @param is_physical_card_member 是否是實體卡會員
     * @param is_activated 是否啟動
     */
    public MemberInfo(String mobile, String password, String name, String birth_year, String birth_month, String birth_day, String gender,
                      String email, Address address, String invoice_info, boolean is_accept_information, boolean is_accept_fb_connect,
                      String referral_brand_id, String referral_store_id, String opt_in_date, boolean is_physical_card_member, boolean is_activated) {

        // The four primitive booleans are boxed, so `is_accept_information`,
        // `is_accept_fb_connect`, `is_physical_card_member` and `is_activated` are never null
        // after this constructor.
        this.mobile = mobile;
        this.password = password;
        this.name = name;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
        this.birth_day = birth_day;
        this.gender = gender;
        this.email = email;
        this.address = address;
        this.invoice_info = invoice_info;
        this.is_accept_information = is_accept_information;
        this.is_accept_fb_connect = is_accept_fb_connect;
        this.referral_brand_id = referral_brand_id;
        this.referral_store_id = referral_store_id;
        this.opt_in_date = opt_in_date;
        this.is_physical_card_member = is_physical_card_member;
        this.is_activated = is_activated;
    }

    /**
     * Constructor.
     *
     * @param mobile 手機
     * @param password 密碼
     * @param name 姓名
     * @param birth_year 生日年份
     * @param birth_month 生日月份
     * @param birth_day 生日日
     * @param gender 性別
     * @param email 電子郵件
     * @param address 地址
     * @param is_accept_information 是否接受訊息
     * @param is_accept_fb_connect 是否允許 FB 連結
     * @param invoice_info 載具
     * @param identity 身分字
     * @param marriage 婚姻
     */
    public MemberInfo(String name, String mobile, String password, String birth_year, String birth_month, String birth_day, String gender,
                      String email, Address address, boolean is_accept_information, boolean is_accept_fb_connect, String invoice_info,
                      String identity, String marriage) {

        // Unlike the mobile-first constructors, name comes first here and then mobile and
        // password. All three are Strings, so the compiler cannot catch a caller that passes them
        // in the wrong order.
        this.name = name;
        this.mobile = mobile;
        this.password = password;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
        this.birth_day = birth_day;
        this.gender = gender;
        this.email = email;
        this.address = address;
        this.is_accept_information = is_accept_information;
        this.is_accept_fb_connect = is_accept_fb_connect;
        this.invoice_info = invoice_info;
        this.identity = identity;
        this.marriage = marriage;
    }

    /**
     * Constructor.
     *
     * @param mobile 手機
     * @param password 密碼
     * @param name 姓名
     * @param birth_year 生日年份
     * @param birth_month 生日月份
     * @param birth_day 生日日
     * @param gender 性別
     * @param email 電子郵件
     * @param address 地址
     * @param is_accept_privacy 是否接受 Privacy 與 Term of use
     * @param is_accept_information 是否接受訊息
     * @param is_accept_fb_connect 是否允許 FB 連結
     * @param identity 身分證字號
     * @param marriage_farglory 婚姻狀態
     * @param salary 薪水
     * @param education 教育程度
     * @param industry 產業別
     * @param industry_other 其他產業
     */
    public MemberInfo(String name, String mobile, String password, String birth_year, String birth_month, String birth_day, String gender,
                      String email, Address address, boolean is_accept_privacy, boolean is_accept_information, boolean is_accept_fb_connect,
                      String identity, Integer marriage_farglory, Integer salary, Integer education, Integer industry, String industry_other,
                      List<Integer> related_brand, List<Integer> interest_msg_type, List<Integer> interest_product_msg, String vip_recommend,
                      String vip_recommend_no, String company_tel_area, String company_tel_ext, String company_tel_number, String home_tel_area,
                      String home_tel_number, Integer child) {

        // The primitive `is_accept_privacy` argument overwrites the field default, so this
        // constructor is the only one where a caller can set false at construction. The list
        // arguments are stored without copying.
        this.name = name;
        this.mobile = mobile;
        this.password = password;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
        this.birth_day = birth_day;
        this.gender = gender;
        this.email = email;
        this.address = address;
        this.is_accept_privacy = is_accept_privacy;
        this.is_accept_information = is_accept_information;
        this.is_accept_fb_connect = is_accept_fb_connect;
        this.identity = identity;
        this.marriage_farglory = marriage_farglory;
        this.salary = salary;
        this.education = education;

        this.industry = industry;
        this.industry_other = industry_other;
        this.related_brand = related_brand;
        this.interest_msg_type = interest_msg_type;
        this.interest_product_msg = interest_product_msg;
        this.vip_recommend = vip_recommend;

        this.vip_recommend_no = vip_recommend_no;
        this.company_tel_area = company_tel_area;
        this.company_tel_ext = company_tel_ext;
        this.company_tel_number = company_tel_number;
        this.home_tel_area = home_tel_area;

        this.home_tel_number = home_tel_number;
        this.child = child;
    }

    /**
     * Constructor.
     *
     * @param name 姓名
     * @param mobile_country_code 手機國碼
     * @param mobile 手機
     * @param password 密碼
     * @param birth_year 生日年份
     * @param birth_month 生日月份
     * @param birth_day 生日日期
     * @param gender 性別
     * @param email 電子郵件
     * @param address 地址
     * @param is_accept_information 訊息接收
     * @param country 國籍
     */
    public MemberInfo(String name, String mobile_country_code, String mobile, String password, String birth_year, String birth_month, String birth_day,
                      String gender, String email, Address address, boolean is_accept_information, Country country) {

        // The country code comes before the mobile number, and both are Strings. Swapping them
        // compiles, so callers must keep this order.
        this.name = name;
        this.mobile_country_code = mobile_country_code;
        this.mobile = mobile;
        this.password = password;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
        this.birth_day = birth_day;
        this.gender = gender;
        this.email = email;
        this.address = address;
        this.is_accept_information = is_accept_information;
        this.country = country;
    }

    /**
     * When address is null, each call builds a new Address. Changes made to that returned object
     * are not stored, so callers must use `setAddress` to keep one.
     */
    public Address getAddress() { return address == null ? new Address() : address; }

    public String getBirth_day() { return birth_day == null ? "" : birth_day; }

    public String getBirth_month() { return birth_month == null ? "" : birth_month; }

    public String getBirth_year() { return birth_year == null ? "" : birth_year; }

    /**
     * The result is "" unless the field has been given a value, because no constructor or setter
     * here assigns it.
     */
    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    /**
     * This returns the raw value, so the result may be null. In contrast, `getEducation`,
     * `getSalary` and `getMarriage_farglory` turn null into 0.
     */
    public Integer getChild() {
        return child;
    }

    public String getCompany_tel_area() {
        return company_tel_area == null ? "" : company_tel_area;
    }

    public String getCompany_tel_ext() {
        return company_tel_ext == null ? "" : company_tel_ext;
    }

    public String getCompany_tel_number() {
        return company_tel_number == null ? "" : company_tel_number;
    }

    /**
     * The default is a fresh Country built from two empty strings, made on each call when the
     * field is null.
     */
    public Country getCountry() { return country == null ? new Country("", "") : country; }

    /**
     * Null maps to 0, so callers cannot tell an unset value from a stored code of 0. For example,
     * both null and Integer 0 give 0.
     */
    public Integer getEducation() {
        return education == null ? 0 : education;
    }

    public String getEmail() { return email == null ? "" : email; }

    public String getGender() { return gender == null ? "" : gender; }

    public String getHome_tel_area() {
        return home_tel_area == null ? "" : home_tel_area;
    }

    public String getHome_tel_number() {
        return home_tel_number == null ? "" : home_tel_number;
    }

    /**
     * No empty-string default is applied here, unlike most String getters, so callers must handle
     * null.
     */
    public String getIdentity() {
        return identity;
    }

    /**
     * The raw Integer is returned and may be null. Unboxing it into an int would throw a
     * NullPointerException.
     */
    public Integer getIndustry() {
        return industry;
    }

    public String getIndustry_other() {
        return industry_other == null ? "" : industry_other;
    }

    /**
     * When the field is null, each call returns a new empty ArrayList. Items added to that list
     * are lost, and `setInterest_msg_type` is needed to store a list.
     */
    public List<Integer> getInterest_msg_type() {
        return interest_msg_type == null ? new ArrayList<Integer>() : interest_msg_type;
    }

    public List<Integer> getInterest_product_msg() {
        return interest_product_msg == null ? new ArrayList<Integer>() : interest_product_msg;
    }

    public String getInvoice_info() { return invoice_info == null ? "" : invoice_info; }

    /**
     * This returns the string marriage value as stored, including null, independently of
     * `getMarriage_farglory`.
     */
    public String getMarriage() {
        return marriage;
    }

    /**
     * Null becomes 0, so an unset status and a status code of 0 read the same.
     */
    public Integer getMarriage_farglory() {
        return marriage_farglory == null ? 0 : marriage_farglory;
    }

    public String getMobile() { return mobile == null ? "" : mobile; }

    public String getMobile_country_code() { return mobile_country_code == null ? "" : mobile_country_code; }

    public String getName() { return name == null ? "" : name; }

    public String getPassword() { return password == null ? "" : password; }

    public String getReferral_brand_id() { return referral_brand_id == null ? "" : referral_brand_id; }

    public String getReferral_store_id() { return referral_store_id == null ? "" : referral_store_id; }

    /**
     * As with the other list getters, null yields a fresh empty list that is not written back to
     * the field.
     */
    public List<Integer> getRelated_brand() {
        return related_brand == null ? new ArrayList<Integer>() : related_brand;
    }

    /**
     * Null becomes 0 through the ternary, so the result is always non-null.
     */
    public Integer getSalary() { return salary == null ? 0 : salary; }

    /**
     * `type` is set only through `setType`, since no constructor assigns it, so freshly built
     * instances return "".
     */
    public String getType() { return type == null ? "" : type; }

    public String getVip_recommend() {
        return vip_recommend == null ? "" : vip_recommend;
    }

    public String getVip_recommend_no() {
        return vip_recommend_no == null ? "" : vip_recommend_no;
    }

    /**
     * This reads null as false without unboxing, which avoids a NullPointerException. For example,
     * null gives false, Boolean.FALSE gives false, and Boolean.TRUE gives true.
     */
    public boolean is_accept_fb_connect() {
        return is_accept_fb_connect != null && is_accept_fb_connect;
    }

    /**
     * This follows the same null-as-false rule. It matters for instances made with the no-argument
     * constructor, where the field stays null.
     */
    public boolean is_accept_information() { return is_accept_information != null && is_accept_information; }

    /**
     * The reference is stored as given. Passing null makes `getAddress` fall back to a new empty
     * Address on each later call.
     */
    public void setAddress(Address address) {
        this.address = address;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public void setBirth_month(String birth_month) {
        this.birth_month = birth_month;
    }

    public void setBirth_year(String birth_year) {
        this.birth_year = birth_year;
    }

    public void setChild(Integer child) {
        this.child = child;
    }

    public void setCompany_tel_area(String company_tel_area) {
        this.company_tel_area = company_tel_area;
    }

    public void setCompany_tel_ext(String company_tel_ext) {
        this.company_tel_ext = company_tel_ext;
    }

    public void setCompany_tel_number(String company_tel_number) {
        this.company_tel_number = company_tel_number;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setEducation(Integer education) {
        this.education = education;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHome_tel_area(String home_tel_area) {
        this.home_tel_area = home_tel_area;
    }

    public void setHome_tel_number(String home_tel_number) {
        this.home_tel_number = home_tel_number;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setIndustry(Integer industry) {
        this.industry = industry;
    }

    public void setIndustry_other(String industry_other) {
        this.industry_other = industry_other;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list are visible through
     * the getter.
     */
    public void setInterest_msg_type(List<Integer> interest_msg_type) {
        this.interest_msg_type = interest_msg_type;
    }

    public void setInterest_product_msg(List<Integer> interest_product_msg) {
        this.interest_product_msg = interest_product_msg;
    }

    public void setInvoice_info(String invoice_info) {
        this.invoice_info = invoice_info;
    }

    /**
     * The parameter is primitive, so this setter cannot return the field to null; only false is
     * available as a "not accepted" value.
     */
    public void setIs_accept_fb_connect(boolean is_accept_fb_connect) {
        this.is_accept_fb_connect = is_accept_fb_connect;
    }

    public void setIs_accept_information(boolean is_accept_information) {
        this.is_accept_information = is_accept_information;
    }

    /**
     * Because the parameter is primitive, calling this always leaves a definite true or false.
     * That includes instances whose flag was cleared to null by the short constructor.
     */
    public void setIs_accept_privacy(boolean is_accept_privacy) {
        this.is_accept_privacy = is_accept_privacy;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    /**
     * This sets only the integer status code; the string `marriage` field is left unchanged.
     */
    public void setMarriage_farglory(Integer marriage_farglory) {
        this.marriage_farglory = marriage_farglory;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobile_country_code(String mobile_country_code) {
        this.mobile_country_code = mobile_country_code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The caller's list is kept without copying. Passing null makes `getRelated_brand` hand back a
     * fresh empty list each time.
     */
    public void setRelated_brand(List<Integer> related_brand) {
        this.related_brand = related_brand;
    }

    public void setSalary(Integer salary) {
        this.salary = salary;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVip_recommend(String vip_recommend) {
        this.vip_recommend = vip_recommend;
    }

    public void setVip_recommend_no(String vip_recommend_no) {
        this.vip_recommend_no = vip_recommend_no;
    }
}
