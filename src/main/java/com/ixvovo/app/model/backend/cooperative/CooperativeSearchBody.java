/*
 * Request body that sends only the inherited member fields and adds none of its own.
 */
package com.ixvovo.app.model.backend.cooperative;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class CooperativeSearchBody extends MemberBaseBody {
}
