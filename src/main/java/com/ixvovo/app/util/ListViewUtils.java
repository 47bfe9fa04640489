/*
 * Collects the positions of checked rows in a ListView.
 */
package com.ixvovo.app.util;

import android.util.SparseBooleanArray;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 工具
 */
public class ListViewUtils {

    /**
     * @return 單選或多選 ListView 中已勾選項目的位置(由小到大)
     */
    public static List<Integer> getCheckedPositions(ListView listView) {
        List<Integer> positions = new ArrayList<>();
        // The result is null when the list has no choice mode. Rows that were unchecked again can
        // remain with value false, hence the value check; keys come in ascending order, so the
        // positions do too.
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        if (checked == null) {
            return positions;
        }
        for (int i = 0; i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                positions.add(checked.keyAt(i));
            }
        }
        return positions;
    }
}
