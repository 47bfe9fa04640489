package com.ixvovo.app.formItem;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class SwitchItem extends FormItem{

    private static String TAG = SwitchItem.class.getSimpleName();

    @BindView(R.id.switchLayout)
    SwitchCompat mSwitchLayout;

    protected SwitchItem() {
        super(null);
    }
}
