/*
 * Configuration for one button: id, image, title, colors, a config key string, nested sub-buttons
 * and a hidden condition number. Getters fill unset fields with new empty objects, lists or
 * strings. The title is not returned raw; it is passed through ResourceHelper.getString with a
 * Context each time it is read.
 */
package com.ixvovo.baseresource.model.local;

import android.content.Context;

import com.ixvovo.baseresource.helper.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class ButtonBean {

	private int button_id;
	private ImageBean image;
	private String title;
	private ColorSettingBean background_color;
	private ColorSettingBean title_color;
	private String enabled_config_key;
	/**
	 * Holds ButtonBean instances of the same type, so buttons can nest to any depth.
	 */
	private List<ButtonBean> sub_buttons;
	/**
	 * A plain int with no constants defined here; it reads as zero when never set.
	 */
	private int hidden_condition;

	public ColorSettingBean getBackground_color() {

		if (background_color == null) {
			return new ColorSettingBean();
		}

		return background_color;
	}

	public int getButton_id() {
		return button_id;
	}

	public String getEnabled_config_key() {

		if (enabled_config_key == null) {
			return "";
		}

		return enabled_config_key;
	}

	public int getHidden_condition() {
		return hidden_condition;
	}

	public ImageBean getImage() {

		if (image == null) {
			return new ImageBean();
		}

		return image;
	}

	public List<ButtonBean> getSub_buttons() {

		if (sub_buttons == null) {
			// A fresh list is returned on each call while unset, so sub-buttons added to it are
			// lost.
			return new ArrayList<>();
		}

		return sub_buttons;
	}

	public String getTitle(Context context) {
		// Unlike the other getters, there is no null guard here; the raw title, possibly null,
		// goes straight to ResourceHelper.getString.
		return ResourceHelper.getString(context, title);
	}

	public ColorSettingBean getTitle_color() {

		if (title_color == null) {
			return new ColorSettingBean();
		}

		return title_color;
	}

	public void setBackground_color(ColorSettingBean background_color) {
		this.background_color = background_color;
	}

	public void setButton_id(int button_id) {
		this.button_id = button_id;
	}

	public void setEnabled_config_key(String enabled_config_key) {
		this.enabled_config_key = enabled_config_key;
	}

	public void setHidden_condition(int hidden_condition) {
		this.hidden_condition = hidden_condition;
	}

	public void setImage(ImageBean image) {
		this.image = image;
	}

	public void setSub_buttons(List<ButtonBean> sub_buttons) {
		this.sub_buttons = sub_buttons;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitle_color(ColorSettingBean title_color) {
		this.title_color = title_color;
	}
}
