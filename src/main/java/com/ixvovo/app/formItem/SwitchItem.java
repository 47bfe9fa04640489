/*
 * Wraps a SwitchCompat as a form item whose value is the switch state, as the string "true" or
 * "false".
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class SwitchItem extends FormItem{

    private static String TAG = SwitchItem.class.getSimpleName();

    @BindView(R.id.switchLayout)
    SwitchCompat mSwitchLayout;

    /**
     * Passes a null context and does not bind, so mSwitchLayout stays null for items built this
     * way.
     */
    protected SwitchItem() {
        super(null);
    }

    public SwitchItem(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
    }

    public SwitchItem(Context context, int titleRes, boolean checked) {
        this(context);
        // The switch's own text serves as the title, set from a string resource.
        mSwitchLayout.setText(titleRes);
        mSwitchLayout.setChecked(checked);
    }

    public void setChecked(boolean checked) {
        mSwitchLayout.setChecked(checked);
    }

    public boolean isChecked() {
        return mSwitchLayout.isChecked();
    }

    /**
     * The listener goes straight to the switch, so it also fires when setChecked changes the
     * state.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mSwitchLayout.setOnCheckedChangeListener(listener);
    }

    @Override
    public String getValue() {
        return String.valueOf(mSwitchLayout.isChecked());
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_switch_item;
    }
}
