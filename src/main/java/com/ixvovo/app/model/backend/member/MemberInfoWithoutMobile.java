package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.local.Country;

import java.util.List;

/**
 * Backend API 共用的會員資訊 wrapper (無手機號碼).
 */
public class MemberInfoWithoutMobile {

    private Integer marriage_farglory = null;                // 婚姻狀態
    private Integer salary = null;                           // 薪水
    private Integer education = null;                        // 教育程度
    private Integer industry = null;                         // 產業別
    private String industry_other = null;                   // 其他產業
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

    private String mobile;                                  // 手機
    private String name;                                    // 姓名
    private String gender;                                  // 性別
    private Address address;                                // 地址
    private String email;                                   // 電子郵件
    private Boolean is_accept_information;                  // 訊息接收
    private Boolean is_accept_fb_connect;                  // 是否允許 FB 連結
    private String referral_brand_id;                      // referral_brand_id (brand)
    private String referral_store_id;                      // referral_store_id (store)
    private String birth_year;                              // 生日年份
    private String birth_month;                             // 生日月份
    private String birth_day;                               // 生日日
    private String invoice_info;                            // 載具
    private Country country;                                // 國籍
    private String identity;                                // 身分證字號
    private String marriage;                                // 婚姻

    /**
     * Constructor
     *
     * @param mobile 手機
     * @param name 姓名
     * @param gender 性別
     * @param address 地址
     * @param email 電子郵件
     * @param is_accept_information 訊息接收
     * @param is_accept_fb_connect 是否允許 FB 連結
     * @param referral_brand_id brand id
     * @param referral_store_id store id
     */
    public MemberInfoWithoutMobile(String mobile, String name, String gender, Address address, String email,
                                   boolean is_accept_information, boolean is_accept_fb_connect, String referral_brand_id, String referral_store_id) {
        this.mobile = mobile;
        this.name = name;
        this.gender = gender;
        this.address = address;
        this.email = email;
        this.is_accept_information = is_accept_information;
        this.is_accept_fb_connect = is_accept_fb_connect;
        this.referral_brand_id = referral_brand_id;
        this.referral_store_id = referral_store_id;
    }

    /**
     * Constructor.
     *
     * @param name 姓名
     * @param gender 性別
     * @param birth_year 出生年
     * @param birth_month 出生月
     * @param birth_day 出生日期
     * @param address 地址
     * @param email 電子郵件
     */
    public MemberInfoWithoutMobile(String name, String gender, String birth_year, String birth_month, String birth_day, Address address, String email) {
        this.name = name;
        this.gender = gender;
        this.address = address;
        this.email = email;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
        this.birth_day = birth_day;
    }

    /**
     * Constructor.
     *
     * @param name 姓名
     * @param gender 性別
     * @param birth_year 出生年
     * @param birth_month 出生月
     * @param birth_day 出生日期
     * @param address 地址
     * @param email 電子郵件
     * @param invoice_info 載具
     */
    public MemberInfoWithoutMobile(String name, String gender, String birth_year, String birth_month, String birth_day,
                                   Address address, String email, String invoice_info) {
        this.name = name;
        this.gender = gender;
        this.address = address;
        this.email = email;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
        this.birth_day = birth_day;
        this.invoice_info = invoice_info;
    }

    /**
     * Constructor.
     *
     * @param mobile 手機號碼
     * @param name 姓名
     * @param birth_year 生日年份
     * @param birth_month 生日月份
     * @param birth_day 生日日期
     * @param email 電子郵件
     * @param address 地址
     * @param invoice_info 載具
     * @param is_accept_information 訊息接收
     */
    public MemberInfoWithoutMobile(String mobile, String name, String birth_year, String birth_month, String birth_day, String email,
                                   Address address, String invoice_info, boolean is_accept_information) {
        this.mobile = mobile;
        this.name = name;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
        this.birth_day = birth_day;
        this.email = email;
        this.address = address;
        this.invoice_info = invoice_info;
        this.is_accept_information = is_accept_information;
    }

    /**
     * Constructor.
     *
     * @param name 姓名
     * @param birth_year 生日年份
     * @param birth_month 生日月份
     * @param birth_day 生日日期
     * @param gender 性別
     * @param email 電子郵件
     * @param address 地址
     * @param is_accept_information 訊息接收
     * @param country 國籍
     */
    public MemberInfoWithoutMobile(String name, String birth_year, String birth_month, String birth_day,
                                   String gender, String email, Address address, boolean is_accept_information, Country country) {
        this.name = name;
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
     * Constructor.
     *
     * @param name 姓名
     * @param birth_year 生日年份
     * @param birth_month 生日月份
     * @param birth_day 生日日期
     * @param gender 性別
     * @param email 電子郵件
     * @param address 地址
     * @param is_accept_information 訊息接收
     * @param is_accept_fb_connect 允許 FB 連接
     * @param identity 身分證字號
     * @param marriage_farglory 婚姻狀況
     * @param salary 薪水
     * @param education 教育程度
     * @param industry 產業別
     * @param industry_other 其他產業別
     */
    public MemberInfoWithoutMobile(String name, String birth_year, String birth_month, String birth_day, String gender,
                                   String email, Address address, boolean is_accept_information, boolean is_accept_fb_connect, String identity,
                                   Integer marriage_farglory, Integer salary, Integer education, Integer industry, String industry_other,
                                   List<Integer> related_brand, List<Integer> interest_msg_type, List<Integer> interest_product_msg,
                                   String company_tel_area, String company_tel_ext, String company_tel_number, String home_tel_area,
                                   String home_tel_number, Integer child) {

        this.name = name;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
        this.birth_day = birth_day;
        this.gender = gender;
        this.email = email;
        this.address = address;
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
     * @param birth_year 生日年份
     * @param birth_month 生日月份
     * @param birth_day 生日日期
     * @param gender 性別
     * @param email 電子郵件
     * @param address 地址
     * @param is_accept_information 訊息接收
     * @param is_accept_fb_connect 允許 FB 連接
     * @param invoice_info 載具
     * @param identity 身分證字號
     * @param marriage 婚姻狀況
     */
    public MemberInfoWithoutMobile(String name, String birth_year, String birth_month, String birth_day, String gender, String email,
                                   Address address, boolean is_accept_information, boolean is_accept_fb_connect, String invoice_info,
                                   String identity, String marriage) {
        this.name = name;
        this.identity = identity;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
        this.birth_day = birth_day;
        this.gender = gender;
        this.email = email;
        this.address = address;
        this.marriage = marriage;
        this.is_accept_information = is_accept_information;
        this.is_accept_fb_connect = is_accept_fb_connect;
        this.invoice_info = invoice_info;
    }

    public Address getAddress() { return address == null ? new Address() : address; }

    public String getBirth_day() { return birth_day == null ? "" : birth_day; }

    public String getBirth_month() { return birth_month == null ? "" : birth_month; }

    public String getBirth_year() { return birth_year == null ? "" : birth_year; }

    public Country getCountry() { return country == null ? new Country() : country; }

    public String getEmail() { return email == null ? "" : email; }

    public String getGender() { return gender == null ? "" : gender; }

    public String getIdentity() { return identity == null ? "" : identity; }

    public String getInvoice_info() { return invoice_info == null ? "" : invoice_info; }

    public String getMarriage() { return marriage == null ? "" : marriage; }

    public String getName() { return name == null ? "" : name; }

    public boolean is_accept_information() { return is_accept_information != null && is_accept_information; }

    public boolean is_accept_fb_connect() { return is_accept_fb_connect != null && is_accept_fb_connect; }

}
