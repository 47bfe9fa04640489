/*
 * Brand button model that adds an icon name, a list of more-service entries and a share info key
 * to the common button fields. getMoreServiceControlKey filters those services against stored
 * function flags.
 */
package com.ixvovo.app.model.local;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ixvovo.app.FunctionPrefs;

import java.util.ArrayList;
import java.util.List;

public class Brand extends WMCRMButtonModel
{
	private String icon_name;

	public Drawable getIcon(Context ctx)
	{
		// Looks up the icon by name among the app's mipmap resources at call time, so icon_name
		// must match a packaged mipmap name.
		return ContextCompat.getDrawable(ctx, ctx.getResources().getIdentifier(icon_name, "mipmap", ctx.getPackageName()));
	}

	public String getIcon_name()
	{
		return icon_name;
	}

	public List<MoreService> getMoreServiceControlKey(Context ctx)
	{
		List<MoreService> itemList = new ArrayList<>();
		for (MoreService item : getMore_service())
		{
			// An entry with no control key is always kept. Otherwise it is kept only when the
			// stored function value for that key is exactly the string true.
			if (TextUtils.isEmpty(item.getControlConfigKey()) || FunctionPrefs.getFunctionValue(ctx, item.getControlConfigKey()).equals("true"))
			{
				itemList.add(item);
			}
		}
		return itemList;
	}

	private List<MoreService> more_service;

	public List<MoreService> getMore_service()
	{
		return more_service == null ? new ArrayList<>() : more_service;
	}

	public String getShare_info_key()
	{
		return share_info_key;
	}

	private String share_info_key;

	public void setIcon_name(String icon_name)
	{
		this.icon_name = icon_name;
	}

	public void setMore_service(List<MoreService> more_service)
	{
		this.more_service = more_service;
	}

	public void setShare_info_key(String share_info_key)
	{
		this.share_info_key = share_info_key;
	}
}
