/*
 * Groups button configurations into a bottom list and a main list. Either getter returns a new
 * empty list when its field is unset, and the class has no setters.
 */
package com.ixvovo.baseresource.model.local;

import java.util.ArrayList;
import java.util.List;

public class ButtonModel {

	private List<ButtonBean> bottom_button;
	private List<ButtonBean> main_button;

	public List<ButtonBean> getBottom_button() {

		if (bottom_button == null) {
			return new ArrayList<>();
		}

		return bottom_button;
	}

	public List<ButtonBean> getMain_button() {

		if (main_button == null) {
			return new ArrayList<>();
		}

		return main_button;
	}
}
