/*
 * Settings button model that reuses the common button fields and web launch unchanged.
 */
package com.ixvovo.app.model.local;

public class Setting extends WMCRMButtonModel
{
	
}
