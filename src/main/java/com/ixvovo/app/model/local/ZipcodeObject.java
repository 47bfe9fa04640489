/*
 * Root of the postal code data, holding a version string and the city list, each read back empty
 * rather than null.
 */
package com.ixvovo.app.model.local;

import java.util.ArrayList;
import java.util.List;

public class ZipcodeObject
{
	private String version;
	
	public List<City> getCity()
	{
		return city == null ? new ArrayList<>() : city;
	}
	
	public String getVersion()
	{
		return version == null ? "" : version;
	}
	
	private List<City> city;
}
