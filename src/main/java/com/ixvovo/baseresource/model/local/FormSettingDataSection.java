/*
 * One section of a form: a list of FormSettingDataItem entries, with header and footer text
 * resolved through ResourceHelper.getString using a Context on each read.
 */
package com.ixvovo.baseresource.model.local;

import android.content.Context;

import com.ixvovo.baseresource.helper.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class FormSettingDataSection {

	private String header;
	private String footer;
	private List<FormSettingDataItem> items;

	public String getFooter(Context context) {
		// The raw footer, possibly null, is passed without a null guard.
		return ResourceHelper.getString(context, footer);
	}

	public String getHeader(Context context) {
		return ResourceHelper.getString(context, header);
	}

	public List<FormSettingDataItem> getItems() {

		if (items == null) {
			// A new list is returned on each call while unset, so items added to it are not
			// stored.
			return new ArrayList<>();
		}

		return items;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setItems(List<FormSettingDataItem> items) {
		this.items = items;
	}
}
