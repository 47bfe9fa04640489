/*
 * Request body for a brand search. Its Params declares no fields, and getMemberAccessToken returns
 * null.
 */
package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

public class SearchBrandBody extends BaseParameterBody<SearchBrandBody.Params> {

    public static class Params {

    }

    public SearchBrandBody() {
        setRequestParameter(new Params());
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }
}
