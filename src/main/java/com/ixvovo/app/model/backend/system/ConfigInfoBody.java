/*
 * Request body listing the system parameter keys the server should return values for; getKeys
 * gives a new empty list when none were set.
 */
package com.ixvovo.app.model.backend.system;

import java.util.ArrayList;
import java.util.List;

public class ConfigInfoBody
{
	/**
	 * 系統參數Key，讓伺服器回傳設定值，引數請使用字串陣列。
	 */
	private List<String> keys;
	
	public ConfigInfoBody()
	{
		
	}
	
	public ConfigInfoBody(List<String> keys)
	{
		this.keys = keys;
	}
	
	public List<String> getKeys()
	{
		return keys == null ? new ArrayList<>() : keys;
	}
	
	public void setKeys(List<String> keys)
	{
		this.keys = keys;
	}
}
