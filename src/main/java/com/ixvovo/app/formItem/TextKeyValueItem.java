/*
 * Displays a title and content pair and hands out the two TextViews themselves, so callers set
 * text and style directly on them. getValue returns null, so the item contributes no form value of
 * its own.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class TextKeyValueItem  extends FormItem{

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.content_text)
    TextView contentText;

    @BindView(R.id.wholeLayout)
    RelativeLayout wholeLayout;

    @BindView(R.id.txvError)
    TextView txvError;

    public TextKeyValueItem(Context context) {
        super(context);
        // Binding happens in the constructor, so from then on the getters return the bound views.
        ButterKnife.bind(this, getView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_text_item_key_value;
    }

    @Override
    public String getValue() {
        return null;
    }

    public TextView getContentText(){
        return contentText;
    }

    public TextView getTitleText(){
        return titleText;
    }

}
