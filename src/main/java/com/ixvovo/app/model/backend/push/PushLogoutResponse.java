/*
 * Push logout reply typed to BaseResponse with an empty result class.
 */
package com.ixvovo.app.model.backend.push;

import com.ixvovo.app.model.BaseResponse;

public class PushLogoutResponse extends BaseResponse<PushLogoutResponse.Results> {

	public class Results {

	}
}
