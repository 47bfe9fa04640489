/*
 * Wraps the level-info reply, with getData returning the nested LevelInfo rather than the results
 * object.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;

public class GetLevelInfoResponse extends BaseResponse <GetLevelInfoResponse.Results> {


    @Override
    public LevelInfo getData() {
        return this.results.getLevel_info();
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || this.getData() == null;
    }

    public class Results {
        private LevelInfo level_info;

        private LevelInfo getLevel_info() {
            // A missing level_info becomes a fresh LevelInfo, whose getters all return empty
            // values.
            return level_info==null? new LevelInfo():level_info;
        }

    }

}
