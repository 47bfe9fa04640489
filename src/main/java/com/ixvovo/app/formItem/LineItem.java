/*
 * Draws a separator row for forms. An inner line view's height can be set, and the outer layout's
 * left padding indents it. The constructors chain so that binding always happens before any
 * setting is applied.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.item.FormItem;

public class LineItem extends FormItem
{

    ////////////////////////////////////////////////////////////////////////////////
    // constant
    ////////////////////////////////////////////////////////////////////////////////
    private static String TAG = "LineItem";


    ////////////////////////////////////////////////////////////////////////////////
    // UI
    ////////////////////////////////////////////////////////////////////////////////
    @BindView(R.id.lineLayout)
    View lineLayout;
    @BindView(R.id.wholeLayout)
    RelativeLayout wholeLayout;

    public LineItem(Context context)
    {
        super(context);
        ButterKnife.bind(this, getView());
    }

    public LineItem(Context context, int lineSize)
    {
        this(context);
        // lineSize goes through Utility2.dpToPx before it becomes the line's height. The existing
        // layout params are edited in place rather than replaced.
        lineLayout.getLayoutParams().height = Utility2.dpToPx(lineSize, context);
    }

    public LineItem(Context context, int lineSize, int padding)
    {
        this(context, lineSize);
        // padding is applied as given, with no conversion, so callers convert it first, as
        // MultipleLineItem does with dpToPx.
        wholeLayout.setPadding(padding, 0, 0, 0);
    }

    @Override
    public String getValue()
    {
        return null;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.view_line_item;
    }

}
