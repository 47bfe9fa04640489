/*
 * District entry holding a name and a c3 value, each read back as an empty string when absent.
 */
package com.ixvovo.app.model.local;

public class Dist
{
	private String name;
	
	private String c3;
	
	public String getC3()
	{
		return c3 == null ? "" : c3;
	}
	
	public String getName()
	{
		return name == null ? "" : name;
	}
}
