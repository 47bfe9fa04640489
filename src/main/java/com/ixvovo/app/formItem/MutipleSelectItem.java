package com.ixvovo.app.formItem;

import android.widget.ListView;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

/**
 * Description: Mutiple select
 */
public class MutipleSelectItem extends FormItem
{
    @BindView(R.id.listView)
    ListView mListView;

    protected MutipleSelectItem() {
        super(null);
    }
}
