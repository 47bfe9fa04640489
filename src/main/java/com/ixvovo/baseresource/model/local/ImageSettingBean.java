/*
 * Wraps an image's size ratio settings, returning a new default ImageSizeRatioBean when none is
 * set.
 */
package com.ixvovo.baseresource.model.local;

public class ImageSettingBean {

	private ImageSizeRatioBean size_ratio;

	public ImageSizeRatioBean getSize_ratio() {

		if (size_ratio == null) {
			return new ImageSizeRatioBean();
		}

		return size_ratio;
	}

	public void setSize_ratio(ImageSizeRatioBean size_ratio) {
		this.size_ratio = size_ratio;
	}
}
