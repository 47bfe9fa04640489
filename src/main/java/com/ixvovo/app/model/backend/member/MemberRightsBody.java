package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.MemberBaseBody;

/***
 * Backend API member rights 使用的傳遞用 Body.
 */
public class MemberRightsBody extends MemberBaseBody {

}
