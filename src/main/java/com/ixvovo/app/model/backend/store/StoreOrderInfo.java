/*
 * Order availability for a store: an available flag, state and time strings, and a list of
 * OnlineOrderDateInfo entries. The no-argument constructor leaves every field at its default, and
 * StoreInfo.getOrder_info uses it when order data is missing. Its getters then yield false, empty
 * strings and an empty list.
 */
package com.ixvovo.app.model.backend.store;

import java.util.ArrayList;
import java.util.List;

public class StoreOrderInfo {

	private boolean available;

	private String state;

	private String time;

	private List<OnlineOrderDateInfo> get_meal_date;

	public StoreOrderInfo() {

	}

	public StoreOrderInfo(boolean available, String state, String time,
	                      List<OnlineOrderDateInfo> get_meal_date) {
		this.available = available;
		this.state = state;
		this.time = time;
		this.get_meal_date = get_meal_date;
	}

	public List<OnlineOrderDateInfo> getGet_meal_date() {
		// An absent list gives a new empty list on each call, and changes to it are not kept.
		return get_meal_date == null ?
				new ArrayList<OnlineOrderDateInfo>() : get_meal_date;
	}

	public String getState() {
		return state == null ? "" : state;
	}

	public String getTime() {
		return time == null ? "" : time;
	}

	public boolean isAvailable() {
		return available;
	}

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setGet_meal_date(List<OnlineOrderDateInfo> get_meal_date) {
        this.get_meal_date = get_meal_date;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
