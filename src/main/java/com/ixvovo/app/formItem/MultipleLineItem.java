/*
 * Groups several form items into one row by hosting them in a nested FormView that has its own
 * adapter. addItem always follows the item with a LineItem separator of size 2 and left padding
 * dpToPx(16). addItemWithDivider makes that separator optional. Both refresh the adapter and
 * return this, so calls can be chained. lineCount counts the items added, not the separators.
 */
package com.ixvovo.app.formItem;

import android.app.Activity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.FormItem;

/**
 * Description: Support hold multiple line.
 */
public class MultipleLineItem extends FormItem
{


    ////////////////////////////////////////////////////////////////////////////////
    // UI
    ////////////////////////////////////////////////////////////////////////////////
    @BindView(R.id.formView)
    FormView mFormView;

    ////////////////////////////////////////////////////////////////////////////////
    // Variable
    ////////////////////////////////////////////////////////////////////////////////
    private Activity activity;
    // Save form item count.
    private Integer lineCount = 0;
    private FormAdapter adapter;

    public MultipleLineItem(Activity activity)
    {
        // The adapter is attached right after binding, so items added later appear once
        // notifyDataChanged runs.
        super(activity);
        ButterKnife.bind(this, getView());
        this.activity = activity;

        adapter = new FormAdapter();
        mFormView.setAdapter(adapter);
    }

    public MultipleLineItem addItem(FormItem item)
    {
        adapter.addItem(item);
        // The separator goes after the item, so the last row added also ends with one.
        adapter.addItem(new LineItem(activity, 2, Utility2.dpToPx(16, activity)));
        adapter.notifyDataChanged();

        lineCount++;

        return this;
    }

    public MultipleLineItem addItemWithDivider(FormItem item, boolean isDivider)
    {
        adapter.addItem(item);

        if (isDivider)
            adapter.addItem(new LineItem(activity, 2, Utility2.dpToPx(16, activity)));

        adapter.notifyDataChanged();

        lineCount++;

        return this;
    }

    @Override
    public String getValue()
    {
        return null;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.item_mutiple_line;
    }
}
