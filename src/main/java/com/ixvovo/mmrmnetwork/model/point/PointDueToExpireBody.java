/*
 * Builds the request body for the points-due-to-expire query. Params carries a point_id, and the
 * constructor passes those params and the given member access token to the base class setters.
 */
package com.ixvovo.mmrmnetwork.model.point;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

public class PointDueToExpireBody extends BaseParameterBody<PointDueToExpireBody.Params> {
    public static class Params {
        /**
         * Only a setter exists, so an id never set is sent as 0.
         */
        private int point_id;

        public void setPoint_id(int point_id) {
            this.point_id = point_id;
        }
    }

    public PointDueToExpireBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }
}
