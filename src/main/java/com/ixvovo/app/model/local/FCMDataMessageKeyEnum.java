/*
 * String constants naming the fields read from a push message's data payload. It is a plain class
 * of constants, not a Java enum.
 */
package com.ixvovo.app.model.local;

public class FCMDataMessageKeyEnum
{
	//推播訊息-標題。
	public static final String NOTIFICATION_DATA_TITLE = "title";
	
	//推播訊息-內文。
	public static final String NOTIFICATION_DATA_BODY = "body";
	
	//推播訊息-圖片。
	public static final String NOTIFICATION_DATA_IMAGE = "image";
	
	//推播訊息-連結。
	public static final String NOTIFICATION_DATA_LINK = "link";
	
	//推播訊息-通知群組。
	public static final String NOTIFICATION_DATA_CHANNEL_ID = "channel_id";
}
