/*
 * Holds a top and a bottom InformationElement, each replaced by a new empty element when unset. It
 * also defines string constants naming possible title sources.
 */
package com.ixvovo.baseresource.model.local;

public class InformationModel {

	private InformationElement top;
	private InformationElement bottom;

	public static final String TITLE_SOURCE_POINT = "point";
	public static final String TITLE_SOURCE_POINT_NAME = "point_name";
	public static final String TITLE_SOURCE_CURRENT_LEVEL = "level";
	public static final String TITLE_SOURCE_CURRENT_LEVEL_END_DATE = "level_enddate";
	public static final String TITLE_SOURCE_MEMBER_NAME = "name";
	public static final String TITLE_SOURCE_MY_COUPON_AMOUNT = "mycoupon";

	public InformationElement getBottom() {

		if (bottom == null) {
			// A fresh element is returned on each call while unset, so values set on it are lost.
			return new InformationElement();
		}

		return bottom;
	}

	public InformationElement getTop() {

		if (top == null) {
			return new InformationElement();
		}

		return top;
	}

	public void setBottom(InformationElement bottom) {
		this.bottom = bottom;
	}

	public void setTop(InformationElement top) {
		this.top = top;
	}
}
