/*
 * Holds one brand's information record and returns it through getters that never hand back null
 * for a String, list or nested bean, using "", an empty ArrayList or a new empty bean instead.
 * brand_book_id is the exception, since it is a boxed Integer returned as stored. The two
 * external-meta helpers both read through getExternal_meta, so a missing list behaves like an
 * empty one. Setters store whatever they receive, including null, and the getters cover that case.
 */
package com.ixvovo.mmrmnetwork.model.brand;

import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.mmrmnetwork.model.LocationBean;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 品牌內容資訊
public class BrandInformationBean {

    // 品牌ID
    private int brand_id;
    // 品牌代碼
    private String brand_code;
    // 品牌聯絡地址
    private String address;
    // 品牌聯絡電話
    private String tel;
    // 客戶專線E-mail
    private String email;
    // 顯示圖檔
    private FeatureImage feature_image;
    // 顯示圖檔
    private FeatureImage feature_image_small;
    // 品牌選單ID
    private Integer brand_book_id;
    // 內容
    private String content;
    // 摘要
    private String summary;
    // 名稱
    private String title;
    // 地址經緯度資訊
    private LocationBean location;
    // 標籤
    private List<KeyValueBean> meta;
    // 外部標籤
    private List<KeyValueBean> external_meta;
    // LinkBlock
    private LinkBlockBean link_block;
    // 品牌是否有建立選單
    private boolean brand_has_menu;

    public String getAddress() {
        return address == null ? "" : address;
    }

    /**
     * This is the only boxed field and it is returned unchanged, so it may be null, and callers
     * must check it before unboxing to int.
     */
    public Integer getBrand_book_id() {
        return brand_book_id;
    }

    public String getBrand_code() {
        return brand_code == null ? "" : brand_code;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    /**
     * Builds a new HashMap on each call, so edits to the map never reach the bean. Duplicate keys
     * keep the last value: [("a","1"),("a","2")] gives {"a":"2"}.
     */
    public Map<String, String> getExternalMetaMap() {
        Map<String, String> externalMetaMap = new HashMap<>();
        Stream.of(getExternal_meta()).forEach(bean -> {
            externalMetaMap.put(bean.getKey(), bean.getValue());
        });
        return externalMetaMap;
    }

    /**
     * Scans external_meta in order and returns the first entry whose key matches, so with
     * duplicates the first one wins, unlike the map helper. TextUtils.equals lets a null key match
     * an entry with a null key. With no match, the result is the value of a new KeyValueBean.
     */
    public String getExternalMetaValue(String key) {
        KeyValueBean originBean = Stream.of(getExternal_meta()).filter((Predicate<KeyValueBean>) value -> TextUtils.equals(value.getKey(), key)).findFirst().orElse(new KeyValueBean());
        return originBean.getValue();
    }

    /**
     * When a list is set, this returns that list itself, so edits change the bean. When the field
     * is null, a fresh empty list comes back on each call, and anything added to it is lost.
     */
    public List<KeyValueBean> getExternal_meta() {
        return external_meta == null ? new ArrayList<>() : external_meta;
    }

    /**
     * When the field is null, a new FeatureImage is built on each call, so two calls do not return
     * the same instance. The same holds for the other bean getters below.
     */
    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public FeatureImage getFeature_image_small() {
        return feature_image_small == null ? new FeatureImage() : feature_image_small;
    }

    public LinkBlockBean getLink_block() {
        return link_block == null ? new LinkBlockBean() : link_block;
    }

    public LocationBean getLocation() {
        return location == null ? new LocationBean() : location;
    }

    /**
     * Same rule as getExternal_meta: the stored list is returned live, and a null field gives a
     * throwaway empty list.
     */
    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public String getTel() {
        return tel == null ? "" : tel;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean isBrand_has_menu() {
        return brand_has_menu;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrand_book_id(Integer brand_book_id) {
        this.brand_book_id = brand_book_id;
    }

    public void setBrand_code(String brand_code) {
        this.brand_code = brand_code;
    }

    public void setBrand_has_menu(boolean brand_has_menu) {
        this.brand_has_menu = brand_has_menu;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExternal_meta(List<KeyValueBean> external_meta) {
        this.external_meta = external_meta;
    }

    public void setFeature_image(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public void setFeature_image_small(FeatureImage feature_image_small) {
        this.feature_image_small = feature_image_small;
    }

    public void setLink_block(LinkBlockBean link_block) {
        this.link_block = link_block;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
