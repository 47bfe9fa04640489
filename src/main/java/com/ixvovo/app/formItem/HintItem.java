/*
 * Shows a hint text whose size comes from a dimension resource; the string-resource constructor
 * resolves the text and delegates to the string one.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class HintItem extends FormItem {
    @BindView(R.id.tv_hint)
    TextView tvHint;

    private Context context;

    public HintItem(Context context) {
        super(context);
        this.context = context;
        ButterKnife.bind(this, getView());
    }

    public HintItem(Context context, String hint, int textSizeDimenId) {
        this(context);
        tvHint.setText(hint);
        setTextSize(textSizeDimenId);
    }

    public HintItem(Context context, int hintId, int textSizeDimenId) {
        this(context, context.getString(hintId), textSizeDimenId);
    }

    public void setTextSize(int dimenId) {
        // getDimension returns pixels already scaled for the screen, so the size is set in raw
        // pixels to avoid scaling it a second time.
        tvHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenId));
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_hint_item;
    }
}
