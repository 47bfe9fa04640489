/*
 * Holds the width and height of an image's aspect ratio and turns them into a dimension ratio
 * string.
 */
package com.ixvovo.baseresource.model.local;

public class ImageSizeRatioBean {

	private int width;
	private int height;

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * @return 圖片比例 (ConstraintLayout dimensionRatio, 如 "16:9")，未設定時為空字串
	 */
	public String getDimenRatio() {

		// A zero or negative side means the ratio is unset.
		if (width <= 0 || height <= 0) {
			return "";
		}

		return width + ":" + height;
	}
}
