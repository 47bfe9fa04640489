/*
 * Holds the settings for one form field: its id, key, title, placeholder, default value, required
 * and hidden flags, edit type, keyboard type and disable message. The text getters that take a
 * Context pass the stored string through ResourceHelper.getString. The underscore-named getters
 * return the raw value, with null turned into "". getEditTextInputType maps the stored keyboard
 * type constant to Android InputType flags for an EditText.
 */
package com.ixvovo.baseresource.model.local;

import android.content.Context;
import android.text.InputType;

import com.ixvovo.baseresource.helper.ResourceHelper;

public class FormSettingDataItem {

	private int item_id;
	private String key;
	private String title;
	private String placeholder;
	private String default_value;
	private boolean required;
	private boolean hidden;
	/**
	 * Expected to hold one of the EDIT_TYPE_ constants, though nothing here checks the value.
	 */
	private int edit_type;
	/**
	 * Expected to hold one of the KEYBOARD_TYPE_ constants; getEditTextInputType reads it.
	 */
	private int keyboard_type;
	private String disable_message;

	public static final int KEYBOARD_TYPE_DEFAULT = 0;
	public static final int KEYBOARD_TYPE_ALPHABET = 1;
	public static final int KEYBOARD_TYPE_URI = 2;
	public static final int KEYBOARD_TYPE_NUMBER = 3;
	public static final int KEYBOARD_TYPE_PHONE = 4;
	public static final int KEYBOARD_TYPE_EMAIL = 5;

	public static final int EDIT_TYPE_UNEDITABLE = 0;
	public static final int EDIT_TYPE_EDITABLE = 1;
	public static final int EDIT_TYPE_NO_VALUE_EDITABLE = 2;

	/**
	 * Passes the raw field, so a null default reaches ResourceHelper.getString as null, unlike
	 * getDefault_value, which returns "" for null.
	 */
	public String getDefaultValue(Context context) {
		return ResourceHelper.getString(context, default_value);
	}

	public String getDefault_value() {

		if (default_value == null) {
			return "";
		}

		return default_value;
	}

	public String getDisableMessage(Context context) {
		// Goes through the null-safe getter, so ResourceHelper.getString gets "" instead of null
		// when no message is set.
		return ResourceHelper.getString(context, getDisable_message());
	}

	public String getDisable_message() {

		if (disable_message == null) {
			return "";
		}

		return disable_message;
	}

	/**
	 * According to keyboard type, return the input type of EditText.
	 *
	 * @return EditText input type
	 */
	public int getEditTextInputType() {

		int inputType;

		switch (getKeyboard_type()) {

		case KEYBOARD_TYPE_DEFAULT:
		// Default and alphabet keyboards share plain text input.
		case KEYBOARD_TYPE_ALPHABET:
			inputType = InputType.TYPE_CLASS_TEXT;
			break;

		case KEYBOARD_TYPE_NUMBER:
			inputType = InputType.TYPE_CLASS_NUMBER;
			break;

		case KEYBOARD_TYPE_PHONE:
			inputType = InputType.TYPE_CLASS_PHONE;
			break;

		case KEYBOARD_TYPE_URI:
			// The URI and email cases OR a text variation onto TYPE_CLASS_TEXT, so the class bits
			// stay text and only the variation differs.
			inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
			break;

		case KEYBOARD_TYPE_EMAIL:
			inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
			break;

		// Any value outside 0 to 5, for example 7, gives TYPE_NULL.
		default:
			inputType = InputType.TYPE_NULL;
			break;

		}

		return inputType;
	}

	public int getEdit_type() {
		return edit_type;
	}

	public int getItem_id() {
		return item_id;
	}

	public String getKey() {

		if (key == null) {
			return "";
		}

		return key;
	}

	public int getKeyboard_type() {
		return keyboard_type;
	}

	/**
	 * The placeholder and title are passed raw and may be null here.
	 */
	public String getPlaceholder(Context context) {
		return ResourceHelper.getString(context, placeholder);
	}

	public String getTitle(Context context) {
		return ResourceHelper.getString(context, title);
	}

	public boolean isHidden() {
		return hidden;
	}

	public boolean isRequired() {
		return required;
	}

	public void setDefault_value(String default_value) {
		this.default_value = default_value;
	}

	public void setDisable_message(String disable_message) {
		this.disable_message = disable_message;
	}

	public void setEdit_type(int edit_type) {
		this.edit_type = edit_type;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setItem_id(int item_id) {
		this.item_id = item_id;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setKeyboard_type(int keyboard_type) {
		this.keyboard_type = keyboard_type;
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
