/*
 * Shows a title and a content string in two text views inside a linear layout. The Context
 * constructors bind the views and the text-taking ones fill them right after. setTitle and
 * setContent can replace either text later.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

/**
 * Description: support simple text display(with title).
 */
public class LabelItem extends FormItem
{
    private static final String TAG = "LabelItem";


    @BindView(R.id.wholeLayout)
    LinearLayout mWholeLayout;
    @BindView(R.id.txvContent)
    TextView mTxvContent;
    @BindView(R.id.txvTitle)
    TextView mTxvTitle;

    /**
     * Passes a null Context and binds nothing, so the view fields stay null and setTitle or
     * setContent throws NullPointerException.
     */
    protected LabelItem()
    {
        super(null);
    }

    public LabelItem(Context context)
    {
        super(context);
        ButterKnife.bind(this, getView());
    }

    public LabelItem(Context context, String title, String content)
    {
        this(context);
        mTxvTitle.setText(title);
        mTxvContent.setText(content);
    }

    /**
     * Resolves the title resource to a string first, then reuses the String constructor.
     */
    public LabelItem(Context context, int titleRes, String content)
    {
        this(context, context.getString(titleRes), content);
    }

    public void setTitle(String title)
    {
        mTxvTitle.setText(title);
    }

    public void setContent(String content)
    {
        mTxvContent.setText(content);
    }

    public LinearLayout getWholeLayout()
    {
        return mWholeLayout;
    }

    @Override
    public String getValue()
    {
        return null;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.view_label_item;
    }
}
