package com.ixvovo.app.model.backend.push;

import com.ixvovo.app.MyApplication;
import com.ixvovo.app.util.MemberPrefs;

public class AddPushTokenBody {

	private String push_token;

	private String platform = "android";

	private String member_access_token;

	public AddPushTokenBody(String pushToken) {
		this.push_token = pushToken;

		// The member token is only sent while a member is logged in
		if (MemberPrefs.isLoggedIn(MyApplication.getAppContext()))
			member_access_token =
					MemberPrefs.getToken(MyApplication.getAppContext());
		else
			member_access_token = null;
	}
}
