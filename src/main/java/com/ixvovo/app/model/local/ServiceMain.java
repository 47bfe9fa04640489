/*
 * Main service button model whose icon name is resolved to a mipmap resource id. Android returns 0
 * when no resource has that name.
 */
package com.ixvovo.app.model.local;

import android.content.Context;

public class ServiceMain extends WMCRMButtonModel
{
	private String icon_name;
	
	public int getIconResources(Context context)
	{
		return context.getResources().getIdentifier(icon_name, "mipmap", context.getPackageName());
	}
	
	public String getIcon_name()
	{
		return icon_name;
	}
}
