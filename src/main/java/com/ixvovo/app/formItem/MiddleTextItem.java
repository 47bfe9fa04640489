/*
 * Shows a single text view inside a linear layout, with setters that take resource ids for the
 * text, its colour, its size and the layout's background. The Context is kept so that colour and
 * dimension resources can be resolved when those setters run.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class MiddleTextItem extends FormItem
{

    ////////////////////////////////////////////////////////////////////////////////
    // UI
    ////////////////////////////////////////////////////////////////////////////////
    @BindView(R.id.wholeLayout)
    LinearLayout wholeLayout;

    @BindView(R.id.middleText)
    TextView mMiddleText;

    ////////////////////////////////////////////////////////////////////////////////
    // variable
    ////////////////////////////////////////////////////////////////////////////////
    private Context context;

    public MiddleTextItem(Context context)
    {
        super(context);
        this.context = context;
        ButterKnife.bind(this, getView());
    }

    @Override
    public String getValue()
    {
        return null;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.view_middle_text_item;
    }

    public void setTextRes(int resId)
    {
        mMiddleText.setText(resId);
    }

    public void setTextColorRes(int res)
    {
        // ContextCompat turns the colour resource id into a colour int, so a resource id is
        // expected here, not a colour value.
        mMiddleText.setTextColor(ContextCompat.getColor(context, res));
    }

    public void setTextSizeRes(int textSizeRes)
    {
        // getDimension returns pixels already scaled for the display, so the size is applied in
        // pixel units to avoid scaling it a second time. For example, a 14sp dimension is handed
        // over as its pixel value.
        mMiddleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(textSizeRes));
    }

    public void setBackgroundRes(int resId)
    {
        wholeLayout.setBackgroundResource(resId);
    }

    public LinearLayout getWholeLayout()
    {
        return wholeLayout;
    }
}
