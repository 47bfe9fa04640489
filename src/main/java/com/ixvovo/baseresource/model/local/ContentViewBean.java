/*
 * Pairs a View with a marker saying whether its background is dark or light. The marker is
 * restricted to two int constants by a source-retained IntDef.
 */
package com.ixvovo.baseresource.model.local;

import android.view.View;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ContentViewBean {

	private View mView;
	private int mViewBackgroundType;

	/**
	 * These values only need to be distinct. The IntDef checks them at compile time, but nothing
	 * rejects other ints at run time.
	 */
	public static final int BACKGROUND_TYPE_DARK = 101;
	public static final int BACKGROUND_TYPE_LIGHT = 102;

	@IntDef({BACKGROUND_TYPE_DARK, BACKGROUND_TYPE_LIGHT})
	@Retention(RetentionPolicy.SOURCE)
	public @interface ContentViewBackgroundTypeDef {
	}

	/**
	 * The view is stored as given, with no null check.
	 */
	public ContentViewBean(View view, @ContentViewBackgroundTypeDef int viewBackgroundType) {
		mView = view;
		mViewBackgroundType = viewBackgroundType;
	}

	public View getView() {
		return mView;
	}

	public int getViewBackgroundType() {
		return mViewBackgroundType;
	}

	public void setView(View view) {
		mView = view;
	}

	public void setViewBackgroundType(@ContentViewBackgroundTypeDef int viewBackgroundType) {
		mViewBackgroundType = viewBackgroundType;
	}
}
