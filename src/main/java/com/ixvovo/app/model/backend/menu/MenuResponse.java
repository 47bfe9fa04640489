/*
 * Response whose data is a list of menus, and it counts as empty when the base check says so or
 * the list has no entries.
 */
package com.ixvovo.app.model.backend.menu;

import com.ixvovo.app.model.BaseResponse;

import java.util.List;

public class MenuResponse extends BaseResponse<List<Menu>> {

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData().isEmpty();
    }

    @Override
    public List<Menu> getData() {
        return results;
    }

}
