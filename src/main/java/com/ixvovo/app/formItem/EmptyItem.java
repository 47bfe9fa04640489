/*
 * Shows one line of text in a form item, set from a string resource or a string at construction,
 * or later through setText. The outer layout is exposed so callers can restyle it.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.amo.app.R;

import com.ixvovo.wmaformview.item.FormItem;

public class EmptyItem extends FormItem {
    private static String TAG = "LineItem";

    /**
     * Passes a null context to the base item and skips view binding, so mText and mWholeLayout
     * stay null on items built this way.
     */
    protected EmptyItem() {
        super(null);
    }

    @BindView(R.id.text)
    TextView mText;
    @BindView(com.amo.app.R.id.wholeLayout)
    RelativeLayout mWholeLayout;

    public EmptyItem(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
    }

    public EmptyItem(Context context, int textRes) {
        this(context);
        mText.setText(textRes);
    }

    public EmptyItem(Context context, String text) {
        this(context);
        mText.setText(text);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public RelativeLayout getWholeLayout() {
        return mWholeLayout;
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_empty_item;
    }
}
