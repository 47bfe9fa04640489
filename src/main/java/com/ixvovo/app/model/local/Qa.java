/*
 * Question-and-answer section with header and footer text and a list of items. Items adds nothing
 * to the common button model, so each item carries a title, keys and web launch behaviour.
 */
package com.ixvovo.app.model.local;

import java.util.ArrayList;
import java.util.List;

public class Qa
{
	private String footer;
	private String header;
	
	public String getFooter()
	{
		return footer == null ? "" : footer;
	}
	
	public String getHeader()
	{
		return header == null ? "" : header;
	}
	
	public List<Items> getItems()
	{
		return items == null ? new ArrayList<>() : items;
	}
	
	public void setFooter(String footer)
	{
		this.footer = footer;
	}
	
	public void setHeader(String header)
	{
		this.header = header;
	}
	
	public void setItems(List<Items> items)
	{
		this.items = items;
	}
	
	private List<Items> items;
	
	public static class Items extends WMCRMButtonModel
	{
	
	}
}
