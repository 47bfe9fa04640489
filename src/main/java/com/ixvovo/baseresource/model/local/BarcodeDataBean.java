/*
 * Describes one barcode to draw: the encoded value, the text above and below it, and a symbology
 * type limited at compile time to three string constants. Getters return empty strings for missing
 * text and type 128 for a missing type.
 */
package com.ixvovo.baseresource.model.local;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BarcodeDataBean {

	private String code;
	private String bottomText;
	private String topText;
	private String barcodeType;

	public static final String BARCODE_TYPE_128 = "type_128";
	public static final String BARCODE_TYPE_39 = "type_39";
	public static final String BARCODE_TYPE_93 = "type_93";

	/**
	 * This is a source-only annotation that lets lint flag setBarcodeType arguments that are not
	 * one of the three constants. Nothing checks the value at run time.
	 */
	@StringDef({BARCODE_TYPE_128, BARCODE_TYPE_39, BARCODE_TYPE_93})
	@Retention(RetentionPolicy.SOURCE)
	public @interface BarcodeTypeDef {
	}

	public String getBarcodeType() {

		if (barcodeType == null) {
			// An unset type falls back to 128, so a bean built with only a code still has a usable
			// symbology.
			return BARCODE_TYPE_128;
		}

		return barcodeType;
	}

	public String getBottomText() {

		if (bottomText == null) {
			return "";
		}

		return bottomText;
	}

	public String getCode() {

		if (code == null) {
			return "";
		}

		return code;
	}

	public String getTopText() {

		if (topText == null) {
			return "";
		}

		return topText;
	}

	public void setBarcodeType(@BarcodeTypeDef String barcodeType) {
		this.barcodeType = barcodeType;
	}

	public void setBottomText(String bottomText) {
		this.bottomText = bottomText;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setTopText(String topText) {
		this.topText = topText;
	}
}
