/*
 * Shows a list of earlier addresses inside a nested FormView, one row per address, and reports a
 * tapped address to a listener the caller supplies. The constructor binds mFormView through
 * ButterKnife, and setAddresses then builds a fresh adapter of LabelItem rows and installs it.
 */
package com.ixvovo.app.formItem;

import android.content.Context;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.app.model.backend.AddressInfo;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.FormItem;

import java.util.List;

public class AddressHistoryItem extends FormItem {

    @BindView(R.id.form_view)
    FormView mFormView;

    private static final String TAG = AddressHistoryItem.class.getSimpleName();

    private Context context;

    public interface OnAddressSelectListener {
        void onAddressSelected(AddressInfo address);
    }

    /**
     * Passes a null context and skips binding, so context and mFormView stay null and setAddresses
     * would fail.
     */
    protected AddressHistoryItem() {
        super(null);
    }

    public AddressHistoryItem(Context context) {
        super(context);
        this.context = context;
        ButterKnife.bind(this, getView());
    }

    /**
     * Lists the addresses used before (city over road); tapping one hands it to the listener.
     */
    public void setAddresses(List<AddressInfo> addresses, OnAddressSelectListener listener) {
        // A new adapter is built on each call rather than added to. A null list throws
        // NullPointerException in the loop, and an empty one yields an adapter with no rows.
        FormAdapter adapter = new FormAdapter();
        for (AddressInfo address : addresses) {
            LabelItem item = new LabelItem(context, address.getCity(), address.getRoad());
            item.getWholeLayout().setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddressSelected(address);
                }
            });
            adapter.addItem(item);
        }
        mFormView.setAdapter(adapter);
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_address_history_item;
    }
}
