/*
 * Read-status record tied to a phone value, keeping separate lists of coupon and news entries,
 * each with an id and a read flag. The list getters return a new empty list when unset, so callers
 * must build a list and pass it through the setter to keep their changes.
 */
package com.ixvovo.app.model.local;

import java.util.ArrayList;
import java.util.List;

public class ReadState
{
	private List<State> myCoponList;
	
	private List<State> newsList;
	
	private String phone;
	
	public List<State> getMyCoponList()
	{
		return myCoponList == null ? new ArrayList<>() : myCoponList;
	}
	
	public List<State> getNewsList()
	{
		return newsList == null ? new ArrayList<>() : newsList;
	}
	
	public String getPhone()
	{
		return phone;
	}
	
	public void setMyCoponList(List<State> myCoponList)
	{
		this.myCoponList = myCoponList;
	}
	
	public void setNewsList(List<State> newsList)
	{
		this.newsList = newsList;
	}
	
	public void setPhone(String phone)
	{
		this.phone = phone;
	}
	
	public static class State
	{
		private String id;
		
		public String getId()
		{
			return id;
		}
		
		public boolean isRead()
		{
			return isRead;
		}
		
		public void setId(String id)
		{
			this.id = id;
		}
		
		public void setRead(boolean read)
		{
			isRead = read;
		}
		
		private boolean isRead;
	}
}
