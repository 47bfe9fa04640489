/*
 * Form item holding one styled title line. After construction a caller can change its text,
 * gravity, padding and text size. Padding is given in dp and text size as a dimension resource,
 * and both use the Context kept from construction. getValue returns null.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.item.FormItem;

/**
 * 標題
 */
public class TitleItem extends FormItem {

    @BindView(R.id.txvTitle)
    TextView mTxvTitle;

    /**
     * Kept for dp-to-px conversion in setPadding and dimension lookup in setTextSizeRes.
     */
    private Context context;

    public TitleItem(Context context) {
        super(context);
        this.context = context;
        ButterKnife.bind(this, getView());
    }

    /**
     * @param context
     * @param titleRes 標題字串資源
     */
    public TitleItem(Context context, int titleRes) {
        // Delegating first makes sure mTxvTitle is bound before the text is set.
        this(context);
        mTxvTitle.setText(titleRes);
    }

    /**
     * @param context
     * @param title    標題字串
     */
    public TitleItem(Context context, String title) {
        this(context);
        mTxvTitle.setText(title);
    }

    /**
     * All four arguments are in dp and are converted to pixels before use. Returns the item so it
     * can be chained after construction.
     */
    public TitleItem setPadding(int left, int top, int right, int bottom) {
        mTxvTitle.setPadding(
            Utility2.dpToPx(left, context),
            Utility2.dpToPx(top, context),
            Utility2.dpToPx(right, context),
            Utility2.dpToPx(bottom, context)
        );
        return this;
    }

    public void setText(String title) {
        mTxvTitle.setText(title);
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_title_item;
    }

    @Override
    public String getValue() {
        return null;
    }

    public void setGravity(int gravity) {
        mTxvTitle.setGravity(gravity);
    }

    /**
     * size is a dimension resource id. getDimension already returns pixels, so the PX unit keeps
     * it from being scaled a second time.
     */
    public void setTextSizeRes(int size){
        mTxvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(size));
    }
}
