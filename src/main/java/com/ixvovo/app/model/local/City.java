/*
 * City entry with a name and its districts; the getters replace a missing value with an empty
 * string or an empty list.
 */
package com.ixvovo.app.model.local;

import java.util.ArrayList;
import java.util.List;

public class City
{
	private String name;
	
	public List<Dist> getDist()
	{
		return dist == null ? new ArrayList<>() : dist;
	}
	
	public String getName()
	{
		return name == null ? "" : name;
	}
	
	private List<Dist> dist;
}
