/*
 * Common button model read from configuration, holding an id, a title resource name, a parameter
 * key, a control key and analytics resource names. Titles and analytics labels are stored as
 * string resource names and resolved through the Context at call time, giving an empty string when
 * lookup fails. launchWebview uses config_type to choose whether the page value comes from
 * ConfigPrefs or FunctionPrefs, and whether it opens as a URL or as HTML content.
 */
package com.ixvovo.app.model.local;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.FunctionPrefs;
import com.ixvovo.app.web.WebWithContentActivity;
import com.ixvovo.app.web.WebWithUrlActivity;

public class WMCRMButtonModel
{
	//不符合類型。
	private static final int WEBVIEW_UNKNOWN_CONFIG = 0;
	
	//系統參數 URL 。
	private static final int WEBVIEW_URL_CONFIG = 1;
	
	//功能參數 URL 。
	private static final int WEBVIEW_URL_FUNCTIONAL_CONFIG = 2;
	
	//系統參數 HTML string 。
	private static final int WEBVIEW_HTMLSTRING_CONFIG = 3;
	
	//功能參數 HTML string 。
	private static final int WEBVIEW_HTMLSTRING_FUNCTIONAL_CONFIG = 4;
	
	/**
	 * 按鈕Id。
	 */
	private int button_id;
	
	public int getButtonID()
	{
		return button_id;
	}
	
	/**
	 * 對應系統參數的Key
	 */
	private String config_key;
	
	public String getConfigKey()
	{
		return config_key == null ? "" : config_key;
	}
	
	/**
	 * 對應參數的類型，見 WEBVIEW_*_CONFIG 常數
	 */
	private Integer config_type;
	
	public Integer getConfigType()
	{
		return config_type;
	}
	
	/**
	 * 控制是否標籤是否可以使用的Key
	 */
	private String control_config_key;
	
	/**
	 * Brand uses this to filter more-service entries: an empty key keeps the entry, and otherwise
	 * the stored function value must be true.
	 */
	public String getControlConfigKey()
	{
		return control_config_key == null ? "" : control_config_key;
	}
	
	/**
	 * GA事件。
	 */
	private String ga_event_label_key;
	
	public String getGaEventLabelKey()
	{
		return ga_event_label_key == null ? "" : ga_event_label_key;
	}
	
	public String getGaScreenEventLabel(Context ctx)
	{
		String ga_screen_event_label = "";
		try
		{
			// Resolves the stored key as a string resource name; any lookup failure, including a
			// missing resource, leaves the label empty.
			ga_screen_event_label = ctx.getResources().getString(ctx.getResources().getIdentifier(ga_event_label_key, "string", ctx.getPackageName()));
		} catch (Exception ignored)
		{
		}
		
		return ga_screen_event_label;
	}
	
	public String getGaScreenName(Context ctx)
	{
		String ga_screen_name = "";
		try
		{
			ga_screen_name = ctx.getResources().getString(ctx.getResources().getIdentifier(ga_screen_name_key, "string", ctx.getPackageName()));
		} catch (Exception ignored)
		{
		}
		
		return ga_screen_name;
	}
	
	/**
	 * GA主題。
	 */
	private String ga_screen_name_key;
	
	public String getGaScreenNameKey()
	{
		return ga_screen_name_key == null ? "" : ga_screen_name_key;
	}
	
	/**
	 * 標題。
	 */
	private String title;
	
	/**
	 * Returns the raw resource name, unlike the Context overloads, which resolve it to display
	 * text.
	 */
	public String getTitle()
	{
		return title;
	}
	
	public String getTitle(Context ctx)
	{
		String ret_title = "";
		try
		{
			ret_title = ctx.getResources().getString(ctx.getResources().getIdentifier(title, "string", ctx.getPackageName()));
		} catch (Exception ex)
		{
		}
		
		return ret_title;
	}
	
	/**
	 * 取得標題。
	 *
	 * @param ctx    內容。
	 * @param sp_key Config Key Value。
	 * @return 標題。
	 */
	public String getTitle(Context ctx, String sp_key)
	{
		String ret_title = "";
		try
		{
			ret_title = ctx.getResources().getString(ctx.getResources().getIdentifier(title, "string", ctx.getPackageName()));
		} catch (Exception ignored)
		{
		}
		
		// Falls back to the title saved in config for sp_key when the title names no string
		// resource or resolves to empty text.
		if (TextUtils.isEmpty(ret_title))
		{
			ret_title = ConfigPrefs.getConfigTitle(ctx, sp_key);
		}
		
		return ret_title;
	}
	
	public void launchWebview(Context ctx)
	{
		String web_url = "";
		String web_title = "";
		
		// A value outside 0 to 4 matches no case and opens nothing, the same as 0.
		switch (config_type)
		{
			// Type 1 takes the URL from the system config value stored under config_key and opens
			// it in the URL web screen with the resolved title and analytics screen name.
			case WEBVIEW_URL_CONFIG:
				web_title = getTitle(ctx);
				web_url = ConfigPrefs.getConfigValue(ctx, getConfigKey());
				WebWithUrlActivity.start(ctx, web_title, web_url, getGaScreenName(ctx));
				break;
			// Type 2 uses the same screen, but the URL comes from the function value under
			// config_key.
			case WEBVIEW_URL_FUNCTIONAL_CONFIG:
				web_title = getTitle(ctx);
				web_url = FunctionPrefs.getFunctionValue(ctx, getConfigKey());
				WebWithUrlActivity.start(ctx, web_title, web_url, getGaScreenName(ctx));
				break;
			// Type 3 treats the system config value as HTML and shows it in the content web screen
			// instead of loading it as a URL.
			case WEBVIEW_HTMLSTRING_CONFIG:
				web_title = getTitle(ctx);
				web_url = ConfigPrefs.getConfigValue(ctx, getConfigKey());
				WebWithContentActivity.start(ctx, web_title, web_url, getGaScreenName(ctx));
				break;
			// Type 4 shows HTML content taken from the function value under config_key.
			case WEBVIEW_HTMLSTRING_FUNCTIONAL_CONFIG:
				web_title = getTitle(ctx);
				web_url = FunctionPrefs.getFunctionValue(ctx, getConfigKey());
				WebWithContentActivity.start(ctx, web_title, web_url, getGaScreenName(ctx));
				break;
			case WEBVIEW_UNKNOWN_CONFIG:
				break;
		}
	}
	
	public void setButtonID(int button_id)
	{
		this.button_id = button_id;
	}
	
	public void setConfigKey(String config_key)
	{
		this.config_key = config_key;
	}
	
	public void setConfigType(Integer config_type)
	{
		this.config_type = config_type;
	}
	
	public void setControlConfigKey(String control_config_key)
	{
		this.control_config_key = control_config_key;
	}
	
	public void setGaEventLabelKey(String ga_event_label_key)
	{
		this.ga_event_label_key = ga_event_label_key;
	}
	
	public void setGaScreenNameKey(String ga_screen_name_key)
	{
		this.ga_screen_name_key = ga_screen_name_key;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
}
