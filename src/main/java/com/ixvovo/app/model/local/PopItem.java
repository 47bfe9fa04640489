/*
 * Menu item pairing a title and an icon resource id with the click listener to run. All three
 * values are fixed at construction and have no setters.
 */
package com.ixvovo.app.model.local;

import android.view.View;

public class PopItem
{
	private int icon;
	private String title;
	private View.OnClickListener mOnClickListener;
	
	public PopItem(String title, int icon, View.OnClickListener mOnClickListener)
	{
		this.title = title;
		this.icon = icon;
		this.mOnClickListener = mOnClickListener;
	}
	
	public int getIcon()
	{
		return icon;
	}
	
	public View.OnClickListener getOnClickListener()
	{
		return mOnClickListener;
	}
	
	public String getTitle()
	{
		return title;
	}
}
