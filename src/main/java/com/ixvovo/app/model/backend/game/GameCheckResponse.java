/*
 * Reply to a game check whose Results holds no fields, so only isEmpty carries meaning: it is true
 * when the base check fails or results is null.
 */
package com.ixvovo.app.model.backend.game;

import com.ixvovo.app.model.BaseResponse;

public class GameCheckResponse extends BaseResponse<GameCheckResponse.Results> {
    @Override
    public GameCheckResponse.Results getData() {
        return results;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    public class Results{}
}
