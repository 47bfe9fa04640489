/*
 * Push logout body holding the member access token, read once from MemberPrefs at construction.
 */
package com.ixvovo.app.model.backend.push;

import com.ixvovo.app.MyApplication;
import com.ixvovo.app.util.MemberPrefs;

public class PushLogoutBody {

	private String member_access_token;

	public PushLogoutBody() {
		this.member_access_token =
				MemberPrefs.getToken(MyApplication.getAppContext());
	}
}
