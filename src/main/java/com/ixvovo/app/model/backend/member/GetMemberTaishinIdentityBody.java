/*
 * Request body with no fields of its own, sending only what MemberBaseBody holds.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class GetMemberTaishinIdentityBody extends MemberBaseBody {
}
