/*
 * Push-token registration reply whose result type carries no fields.
 */
package com.ixvovo.app.model.backend.push;

import com.ixvovo.app.model.BaseResponse;

public class AddPushTokenResponse extends BaseResponse<AddPushTokenResponse.Results> {

	public class Results {
	}

}
