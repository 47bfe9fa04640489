/*
 * Shows a tappable form item with an image over a title and a count badge. The constructor
 * inflates through FormItem, binds the views, sets the image and title and starts with the badge
 * hidden. setBadge and setOnClickListener return the item for chaining.
 */
package com.ixvovo.baseresource.formitem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.baseresource.LayoutIds;

import com.ixvovo.wmaformview.item.FormItem;

public class FunctionButton extends FormItem {

    @BindView(1741)
    LinearLayout mRootLayout;

    @BindView(1653)
    ImageView mImage;

    @BindView(1542)
    TextView mBadge;

    @BindView(1829)
    TextView mTitle;

    protected FunctionButton() {
        super(null);
    }

    /**
     * A function's button: its image over its title, with a badge of its unread count.
     */
    public FunctionButton(Context context, int imageRes, String title) {
        super(context);
        ButterKnife.bind(this, getView());
        // 0 means no image, and the layout's own image stays.
        if (imageRes != 0) {
            mImage.setImageResource(imageRes);
        }
        mTitle.setText(title);
        setBadge(0);
    }

    public FunctionButton setBadge(int count) {
        mBadge.setText(String.valueOf(count));
        // A zero or negative count hides the badge; for example, 3 shows "3", while 0 hides it
        // even though its text is still set.
        mBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        return this;
    }

    public FunctionButton setOnClickListener(View.OnClickListener listener) {
        // The listener goes on the root layout, so the whole button is the tap target.
        mRootLayout.setOnClickListener(listener);
        return this;
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.formview_item_function_button;
    }
}
