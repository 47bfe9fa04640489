/*
 * Button-like card with a title and subtitle. It sets no click handling itself; callers attach a
 * handler to the frame returned by getWholeLayout.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class BoundEntryButtonItem extends FormItem {

    @BindView(R.id.whole_layout)
    FrameLayout wholeLayout;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.subtitle)
    TextView tvSubtitle;

    public BoundEntryButtonItem(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
    }

    /**
     * Both arguments are string resource ids, taken by the int overload of setText.
     */
    public BoundEntryButtonItem(Context context, int title, int subtitle) {
        this(context);
        tvTitle.setText(title);
        tvSubtitle.setText(subtitle);
    }

    @Override
    public String getValue() {
        // Carries no form value.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_boundentry_button_item;
    }

    /**
     * Returns the frame the binding found under whole_layout.
     */
    public FrameLayout getWholeLayout() {
        return wholeLayout;
    }
}
