/*
 * Request body for a news list, made of brand ids, news category ids, a full-content flag and a
 * paging offset. Only the four-argument constructor adds the stored company id to the brand list,
 * and the shorter ones keep exactly what is passed.
 */
package com.ixvovo.app.model.backend.news;

import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class NewsListBody {

    private List<String> brand_id;
    private List<String> category_news_id;
    private boolean full_content;
    private Integer offset;

    public NewsListBody(List<String> brand_id, List<String> category_news_id, boolean full_content, Integer offset) {
        this.brand_id = brand_id;
        this.category_news_id = category_news_id;
        this.full_content = full_content;
        this.offset = offset;
        // When the company id from ConfigPrefs is non-empty it is appended to the brand list, and
        // the list is created first if it is null. A passed list is added to in place rather than
        // copied. For example, null with company id c1 gives [c1].
        if (!ConfigPrefs.getCompanyId(MyApplication.getAppContext()).equals("")){
            if (this.brand_id == null)
                this.brand_id = new ArrayList<>();
            this.brand_id.add(ConfigPrefs.getCompanyId(MyApplication.getAppContext()));
        }
    }

    public NewsListBody(List<String> brand_id, boolean full_content, Integer offset) {
        this.brand_id = brand_id;
        this.full_content = full_content;
        this.offset = offset;
    }

    public NewsListBody(boolean full_content, Integer offset) {
        this.full_content = full_content;
        this.offset = offset;
    }
}
