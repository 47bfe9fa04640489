/*
 * Describes a color either by resource name or by hex string with an optional alpha. getColor
 * turns it into an ARGB int and falls back to black whenever neither source gives a usable color.
 */
package com.ixvovo.baseresource.model.local;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ixvovo.baseresource.helper.ResourceHelper;
import com.ixvovo.baseresource.helper.Utility;

public class ColorSettingBean {

	private String name;
	private String hex;
	private Float alpha;

	public Float getAlpha() {
		return alpha;
	}

	public int getColor(Context context) {

		// name should be preferred than hex.
		if (TextUtils.isEmpty(name) && TextUtils.isEmpty(hex)) {
			return Color.BLACK;
		}

		if (!TextUtils.isEmpty(name)) {

			// A zero id is treated as "no such color resource" and gives black.
			int colorId = ResourceHelper.getId(context, name, "color");

			if (colorId != 0) {
				return ContextCompat.getColor(context, colorId);
			} else {
				return Color.BLACK;
			}

		} else {

			if (alpha == null) {
				// A missing alpha becomes fully opaque. This writes the field, so getAlpha returns
				// 1 after the first getColor call.
				alpha = 1f;
			}

			try {
				// Hex is only used when name is empty, so a bean with both set ignores the hex.
				return Utility.adjustAlpha(Color.parseColor(hex), alpha);
			} catch (IllegalArgumentException e) {
				return Color.BLACK;
			}
		}
	}

	public String getHex() {

		if (hex == null) {
			return "";
		}

		return hex;
	}

	public String getName() {

		if (name == null) {
			return "";
		}

		return name;
	}
}
