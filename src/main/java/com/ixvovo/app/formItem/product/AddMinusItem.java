/*
 * Implements a quantity stepper. The minus and add areas move num by one, and every change goes
 * through setNum, which clamps the value to [min, max], updates the number text and button states,
 * and notifies the listener. The constructor stores min and max before its first setNum so that
 * the clamp uses them. getValue returns num as text.
 */
package com.ixvovo.app.formItem.product;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class AddMinusItem extends FormItem {

    private static final String TAG = AddMinusItem.class.getSimpleName();

    @BindView(R.id.btnMinus)
    ImageView mBtnMinus;
    @BindView(R.id.btnAdd)
    ImageView mBtnAdd;
    @BindView(R.id.txvNum)
    TextView mTxvNum;

    private int num;
    private int min;
    private int max;
    private OnNumChangeListener listener;

    public interface OnNumChangeListener {
        void onNumChange(int num);
    }

    @OnClick(R.id.minusLayout)
    void btnMinus() {
        // The guard means no setNum call, and so no listener callback, happens at the bound.
        if (num > min) {
            setNum(num - 1);
        }
    }

    @OnClick(R.id.addLayout)
    void btnAdd() {
        if (num < max) {
            setNum(num + 1);
        }
    }

    /**
     * Binds no views, so the view fields stay null for an instance made this way.
     */
    protected AddMinusItem() {
        super(null);
    }

    /**
     * A quantity that the minus and add buttons step between min and max.
     */
    public AddMinusItem(Context context, int num, int min, int max) {
        super(context);
        ButterKnife.bind(this, getView());
        this.min = min;
        this.max = max;
        // No listener is registered yet, so setting the initial value fires no callback.
        setNum(num);
    }

    public void setOnNumChangeListener(OnNumChangeListener listener) {
        this.listener = listener;
    }

    public void setNum(int value) {
        // Example: with min 1 and max 5, value 9 gives 5 and value -2 gives 1. If min is greater
        // than max, the result is always min.
        num = Math.max(min, Math.min(max, value));
        mTxvNum.setText(String.valueOf(num));
        // At either bound, the matching button is disabled and dimmed to 0.3 alpha.
        mBtnMinus.setEnabled(num > min);
        mBtnMinus.setAlpha(num > min ? 1f : 0.3f);
        mBtnAdd.setEnabled(num < max);
        mBtnAdd.setAlpha(num < max ? 1f : 0.3f);
        // Fires on every setNum call, even when num does not change.
        if (listener != null) {
            listener.onNumChange(num);
        }
    }

    public int getNum() {
        return num;
    }

    @Override
    public String getValue() {
        return String.valueOf(num);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_add_minus_item;
    }
}
