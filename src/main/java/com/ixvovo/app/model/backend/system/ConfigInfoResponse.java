/*
 * Response model for system parameter lookups. The results wrap a config_info list whose entries
 * carry key, value, title, type, sorting rank, edit time and image, and getData unwraps that list.
 */
package com.ixvovo.app.model.backend.system;

import com.ixvovo.app.model.BaseResponse;
import com.ixvovo.app.model.backend.FeatureImage;

import java.util.List;

public class ConfigInfoResponse extends BaseResponse<ConfigInfoResponse.Results>
{
	public class Results
	{
		public List<ConfigInfo> config_info;
	}
	
	public class ConfigInfo
	{
		public String edit_datetime;
		
		public FeatureImage image;
		
		/**
		 * 系統參數Key
		 */
		public String key;
		
		/**
		 * 排序順位
		 */
		public int sorting_rank;
		
		/**
		 * 標題
		 */
		public String title;
		
		/**
		 * 承接參數，依不同系統參數Key會有各行為
		 */
		public String type;
		
		/**
		 * 系統參數值
		 */
		public String value;
	}
	
	@Override
	public List<ConfigInfo> getData()
	{
		return results.config_info;
	}
	
	@Override
	public boolean isEmpty()
	{
		// Counts as empty when the base response is empty or when the returned config_info list
		// has no entries.
		return super.isEmpty() || getData().isEmpty();
	}
}
