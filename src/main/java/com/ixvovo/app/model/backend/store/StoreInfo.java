/*
 * Describes one store: name, tags, phone, address, area, location, distance, images, booking and
 * order details. Reference getters return an empty string, an empty list or a newly built object
 * in place of null, so screens can read any field directly. Those defaults are created on each
 * call and are not stored, so changing one has no effect on the store.
 */
package com.ixvovo.app.model.backend.store;

import com.ixvovo.app.MyApplication;
import com.ixvovo.app.util.StoreHelper;
import com.ixvovo.app.model.backend.FeatureImage;
import com.ixvovo.app.model.backend.LocationInfo;
import com.ixvovo.app.model.backend.TelInfo;

import java.util.ArrayList;
import java.util.List;

public class StoreInfo {

	private String id;

	private String store_name;

	private List<String> tag_titles;

	private TelInfo tel;

	private String address;

	private String area;

	private LocationInfo location;

	/**
	 * Defaults to 0 when never set; setDistance overwrites it, and getDistanceText formats it
	 * through StoreHelper with the application context.
	 */
	private float distance;

	private FeatureImage feature_image;

	private String booking_status;

	private String brand_id;

	private boolean bookable = false;

	private String menu_id;

	private StoreOrderInfo order_info;

	private String content;

	private FeatureImage feature_detail_image;

	/**
	 * Starts false and is changed through setIsSelect, whose name differs from the isSelected
	 * getter.
	 */
	private boolean isSelected = false;

	public String getAddress() {
		return address == null ? "" : address;
	}

	public String getArea() {
		return area == null ? "" : area;
	}

	public String getBooking_status() {
		return booking_status == null ? "" : booking_status;
	}

	public String getBrand_id() {
		return brand_id == null ? "" : brand_id;
	}

	public String getContent() {
		return content == null ? "" : content;
	}

	public float getDistance() {
		return distance;
	}
	public String getDistanceText() {
		return StoreHelper.formatDistance(MyApplication.getAppContext(),
		                                  getDistance());
	}

	public FeatureImage getFeature_detail_image() {
		return feature_detail_image == null ?
				new FeatureImage() : feature_detail_image;
	}

	public FeatureImage getFeature_image() {
		return feature_image == null ? new FeatureImage() : feature_image;
	}

	public String getId() {
		return id == null ? "" : id;
	}

	public LocationInfo getLocation() {
		return location == null ? new LocationInfo() : location;
	}

	public String getMenu_id() {
		return menu_id == null ? "" : menu_id;
	}

	public StoreOrderInfo getOrder_info() {
		// When order_info is absent, returns a fresh StoreOrderInfo from the no-argument
		// constructor, so its available flag reads false.
		return order_info == null ? new StoreOrderInfo() : order_info;
	}

	public String getStore_name() {
		return store_name == null ? "" : store_name;
	}

	public List<String> getTag_titles() {
		// Absent tags yield a new empty list on each call; use setTag_titles to keep changes.
		return tag_titles == null ? new ArrayList<String>() : tag_titles;
	}

	public TelInfo getTel() {
		return tel == null ? new TelInfo() : tel;
	}

	public boolean isBookable() {
		return bookable;
	}

	public boolean isSelected() {
		return isSelected;
	}

    public void setContent(String content) {
		this.content = content;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

    public void setIsSelect(boolean isSelect) {
		this.isSelected = isSelect;
	}

	public void setTag_titles(List<String> tag_titles) {
		this.tag_titles = tag_titles;
	}
}
