package com.ixvovo.app.formItem;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.R;

import com.ixvovo.wmaformview.item.FormItem;

public class HistoryMainItem extends FormItem {
    protected HistoryMainItem() {
        super(null);
    }

    @BindView(R.id.icon)
    ImageView ivIcon;
    @BindView(com.amo.app.R.id.name)
    TextView tvName;
    @BindView(com.amo.app.R.id.cost)
    TextView tvCost;
}
