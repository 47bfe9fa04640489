/*
 * Response model for shortcut settings. The results carry brand, drawer and hotkey lists. Each
 * hotkey entry holds keys, icon names, normal and selected images, a title and its own nested
 * sub-shortcuts. The getters turn a missing field into an empty string, an empty list or a new
 * FeatureImage, so callers can read the model without null checks. getData returns the whole
 * results object rather than one of its lists.
 */
package com.ixvovo.app.model.backend.system;

import com.ixvovo.app.model.BaseResponse;
import com.ixvovo.app.model.backend.FeatureImage;
import com.ixvovo.app.model.local.Brand;

import java.util.ArrayList;
import java.util.List;

public class HotkeyInfoResponse extends BaseResponse<HotkeyInfoResponse.Results>
{
	public class Results
	{
		public List<Brand> brand;
		
		public List<Brand> getBrand()
		{
			// When the field is absent, each call returns a new empty list, so anything added to
			// that list is not stored in the response.
			return  brand == null ? new ArrayList<>() : brand;
		}
		
		public List<HotkeyInfo> drawer_info;
		
		public List<HotkeyInfo> getDrawer_info()
		{
			return drawer_info == null ? new ArrayList<>() : drawer_info;
		}
		
		/**
		 * 捷徑設定資訊
		 */
		public List<HotkeyInfo> hotkey_info;
		
		public List<HotkeyInfo> getHotkey_info()
		{
			return hotkey_info == null ? new ArrayList<>() : hotkey_info;
		}
	}
	
	public class HotkeyInfo
	{
		/**
		 * 對應系統參數Key
		 */
		public String config_key;
		
		public String getConfig_key()
		{
			return config_key == null ? "" : config_key;
		}
		
		/**
		 * 一般狀態圖示資訊
		 */
		public FeatureImage feature_image;
		
		public FeatureImage getFeature_image()
		{
			// A missing image comes back as a new default FeatureImage on every call rather than
			// as null.
			return feature_image == null ? new FeatureImage() : feature_image;
		}
		
		/**
		 * 一般狀態icon name(字串)
		 */
		public String feature_image_icon_name;
		
		public String getFeature_image_icon_name()
		{
			return feature_image_icon_name == null ? "" : feature_image_icon_name;
		}
		
		/**
		 * 選取狀態圖示資訊
		 */
		public FeatureImage feature_image_selected;
		
		public FeatureImage getFeature_image_selected()
		{
			return feature_image_selected == null ? new FeatureImage() : feature_image_selected;
		}
		
		/**
		 * 對應功能參數Key
		 */
		public String function_key;
		
		public String getFunction_key()
		{
			return function_key == null ? "" : function_key;
		}
		
		/**
		 * 捷徑ID
		 */
		public String hotkey_id;
		
		public String getHotkey_id()
		{
			return hotkey_id == null ? "" : hotkey_id;
		}
		
		/**
		 * 捷徑新icon name(字串)
		 */
		public String new_feature_image_icon_name;
		
		public String getNew_feature_image_icon_name()
		{
			return new_feature_image_icon_name == null ? "" : new_feature_image_icon_name;
		}
		
		/**
		 * 捷徑選取來圖示image name(字串)
		 */
		public String selected_feature_image_icon_name;
		
		public String getSelected_feature_image_icon_name()
		{
			return selected_feature_image_icon_name == null ? "" : selected_feature_image_icon_name;
		}
		
		/**
		 * 子捷徑集合
		 */
		public List<HotkeyInfo> sub;
		
		/**
		 * Sub-shortcuts use the same type, so entries form a tree of any depth, and getSub gives
		 * an empty list at the leaves.
		 */
		public List<HotkeyInfo> getSub()
		{
			return sub == null ? new ArrayList<>() : sub;
		}
		
		/**
		 * 捷徑名稱
		 */
		public String title;
		
		public String getTitle()
		{
			return title == null ? "" : title;
		}
	}
	
	@Override
	public Results getData()
	{
		return results;
	}
}
