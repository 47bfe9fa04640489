/*
 * One piece of displayed information: prefix, title and suffix text resolved through
 * ResourceHelper.getString with a Context, plus a title_source string and an indicator visibility
 * flag.
 */
package com.ixvovo.baseresource.model.local;

import android.content.Context;

import com.ixvovo.baseresource.helper.ResourceHelper;

public class InformationElement {

	private String prefix;
	private String suffix;
	private String title_source;
	private String title;
	/**
	 * Defaults to false when never set.
	 */
	private boolean indicator_visible;

	public String getPrefix(Context context) {
		// No null guard here: an unset prefix reaches ResourceHelper.getString as null.
		return ResourceHelper.getString(context, prefix);
	}

	public String getSuffix(Context context) {
		return ResourceHelper.getString(context, suffix);
	}

	public String getTitle(Context context) {
		return ResourceHelper.getString(context, title);
	}

	/**
	 * Unlike the Context getters, this returns the raw string, or an empty one when unset.
	 */
	public String getTitle_source() {

		if (title_source == null) {
			return "";
		}

		return title_source;
	}

	public boolean isIndicator_visible() {
		return indicator_visible;
	}

	public void setIndicator_visible(boolean indicator_visible) {
		this.indicator_visible = indicator_visible;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitle_source(String title_source) {
		this.title_source = title_source;
	}
}
