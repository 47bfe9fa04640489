package com.ixvovo.baseresource.widget;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvovo.baseresource.ViewIds;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.item.FormItem;

public class SearchOptionDrawer extends FormItem {
    @BindView(ViewIds.btn_left)
    TextView mBtnLeft;

    @BindView(ViewIds.tv_title)
    TextView mTvTitle;

    @BindView(ViewIds.btn_right)
    TextView mBtnRight;

    @BindView(ViewIds.btn_deselect_all)
    TextView mBtnDeselectAll;

    @BindView(ViewIds.btn_select_all)
    TextView mBtnSelectAll;

    @BindView(ViewIds.btn_multiselect_layout)
    RelativeLayout mBtnMultiselectLayout;

    @BindView(ViewIds.form_view)
    FormView mFormView;

    protected SearchOptionDrawer() {
        super(null);
    }
}
