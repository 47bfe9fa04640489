/*
 * Reply holding a list of EdmInfo entries. isEmpty is true when the base check fails or results is
 * null, and getEdm_list turns a missing list into a new empty one.
 */
package com.ixvovo.app.model.backend.dm;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class DmResponse extends BaseResponse<DmResponse.Results> {
    @Override
    public DmResponse.Results getData() {
        return results;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    public class Results {
        private List<EdmInfo> edm_list;

        public List<EdmInfo> getEdm_list() {
            return edm_list == null ? new ArrayList<>() : edm_list;
        }
    }
}
