/*
 * Pager that jumps to its first page whenever an adapter is set, and that never animates when
 * moving to a page by its one-argument setCurrentItem.
 */
package com.ixvovo.app.dm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class DmListViewPager extends ViewPager {

	public DmListViewPager(Context context) {
		super(context);
	}

	public DmListViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {

		getAdapter().getCount();

		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		// Each new adapter starts at page 0 without an animation.
		setCurrentItem(0);
	}

	@Override
	public void setCurrentItem(int item) {
		// Sends every one-argument call through the two-argument override with smoothScroll false.
		setCurrentItem(item, false);
	}
}
