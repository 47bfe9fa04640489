/*
 * Names the images for normal, disabled and selected states. The plain getters give empty strings
 * for missing names. The ResId getters look the names up as mipmap resources through
 * ResourceHelper.
 */
package com.ixvovo.baseresource.model.local;

import android.content.Context;

import com.ixvovo.baseresource.helper.ResourceHelper;

public class ImageBean {

	private String normal;
	private String disabled;
	private String selected;

	public String getDisabled() {

		if (disabled == null) {
			return "";
		}

		return disabled;
	}

	public int getDisabledResId(Context context) {
		// Passes the raw field rather than getDisabled(), so an unset name reaches ResourceHelper
		// as null, not as an empty string.
		return ResourceHelper.getMipmapId(context, disabled);
	}

	public String getNormal() {

		if (normal == null) {
			return "";
		}

		return normal;
	}

	public int getNormalResId(Context context) {
		// As with the disabled id, the raw normal name is passed, so null is possible here.
		return ResourceHelper.getMipmapId(context, normal);
	}

	public String getSelected() {

		if (selected == null) {
			return "";
		}

		return selected;
	}

	public int getSelectedResId(Context context) {
		return ResourceHelper.getMipmapId(context, selected);
	}

	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}

	public void setNormal(String normal) {
		this.normal = normal;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}
}
