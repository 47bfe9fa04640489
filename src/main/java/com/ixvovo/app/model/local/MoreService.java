/*
 * Button model for an extra service entry that adds an icon name. getIcon resolves that name as a
 * mipmap resource of the running app.
 */
package com.ixvovo.app.model.local;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class MoreService extends WMCRMButtonModel
{
	private String icon_name;
	
	public Drawable getIcon(Context ctx)
	{
		return ContextCompat.getDrawable(ctx, ctx.getResources().getIdentifier(icon_name, "mipmap", ctx.getPackageName()));
	}
	
	public String getIcon_name()
	{
		return icon_name;
	}
	
	public void setIcon_name(String icon_name)
	{
		this.icon_name = icon_name;
	}
}
