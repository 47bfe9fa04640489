/*
 * Container for the button lists used for brands, drawer and hotkey shortcuts, main services, the
 * service tab bar and settings. The drawer and hotkey lists reuse the server's HotkeyInfo type.
 * Each getter returns a new empty list when its field is null, so additions to that returned list
 * are not kept.
 */
package com.ixvovo.app.model.local;

import com.ixvovo.app.model.backend.system.HotkeyInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class FastBtnObject
{
	public List<Brand> brand;
	
	public List<HotkeyInfoResponse.HotkeyInfo> drawer_info;
	
	public List<HotkeyInfoResponse.HotkeyInfo> hotkey_info;
	
	public List<ServiceMain> service_main;
	
	public List<ServiceTabBar> service_tab_bar;
	
	public List<Brand> getBrand()
	{
		return brand == null ? new ArrayList<>() : brand;
	}
	
	public List<HotkeyInfoResponse.HotkeyInfo> getDrawer_info()
	{
		return drawer_info == null ? new ArrayList<>() : drawer_info;
	}
	
	public List<HotkeyInfoResponse.HotkeyInfo> getHotkey_info()
	{
		return hotkey_info == null ? new ArrayList<>() : hotkey_info;
	}
	
	public List<ServiceMain> getServiceMain()
	{
		return service_main == null ? new ArrayList<>() : service_main;
	}
	
	public List<ServiceTabBar> getServiceTabBar()
	{
		return service_tab_bar == null ? new ArrayList<>() : service_tab_bar;
	}
	
	public List<Setting> setting;
	
	public List<Setting> getSetting()
	{
		return setting == null ? new ArrayList<>() : setting;
	}
}
