/*
 * Member request body listing point card events for the given brands from a paging offset, with
 * full_content always false.
 */
package com.ixvovo.app.model.backend.pointcard;

import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.MyApplication;
import com.ixvovo.app.model.backend.MemberBaseBody;

import java.util.List;

public class PointCardListBody extends MemberBaseBody {

    private boolean full_content = false;
    private List<String> brand_id;
    private Integer offset;

    public PointCardListBody(List<String> brand_id, Integer offset) {
        this.brand_id = brand_id;
        this.offset = offset;
        // A non-empty company id from ConfigPrefs is appended to the caller's own list, so the
        // passed list grows by one entry.
        if (!ConfigPrefs.getCompanyId(MyApplication.getAppContext()).equals("")){
            this.brand_id.add(ConfigPrefs.getCompanyId(MyApplication.getAppContext()));
        }
    }
}
