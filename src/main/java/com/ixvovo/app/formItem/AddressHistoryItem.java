package com.ixvovo.app.formItem;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.item.FormItem;

public class AddressHistoryItem extends FormItem {

    @BindView(R.id.form_view)
    FormView mFormView;

    private static final String TAG = AddressHistoryItem.class.getSimpleName();

    protected AddressHistoryItem() {
        super(null);
    }
}
