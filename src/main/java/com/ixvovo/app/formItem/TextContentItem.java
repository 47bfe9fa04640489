package com.ixvovo.app.formItem;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

/**
 * Contain several TextViews.
 */
public class TextContentItem extends FormItem {

    /**
     * Title text.
     */
    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * Next Text_Item icon.
     */
    @BindView(R.id.textNext)
    ImageView textNext;

    /**
     * Content text.
     */
    @BindView(R.id.content_text)
    TextView contentText;

    @BindView(R.id.wholeLayout)
    RelativeLayout wholeLayout;

    @BindView(R.id.txvError)
    TextView txvError;

    protected TextContentItem() {
        super(null);
    }
}
