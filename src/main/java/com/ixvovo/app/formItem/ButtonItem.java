/*
 * Card-shaped button with a text title whose card and text colors can be set from color resources.
 * Callers reach the card and title views through the getters to add behaviour.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class ButtonItem extends FormItem {

    @BindView(R.id.wholeLayout)
    CardView wholeLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Kept so that setCardColor and setTitleColor can resolve color resources.
     */
    private Context context;

    public ButtonItem(Context context) {
        super(context);
        this.context = context;
        ButterKnife.bind(this, getView());
    }

    public ButtonItem(Context context, int titleText) {
        this(context);
        this.titleText.setText(titleText);
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_button_item;
    }

    /**
     * The argument is a color resource id resolved by ContextCompat.getColor, not an ARGB value;
     * an unknown id throws Resources.NotFoundException.
     */
    public void setCardColor(int color) {
        wholeLayout.setCardBackgroundColor(ContextCompat.getColor(context, color));
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(ContextCompat.getColor(context, color));
    }

    public TextView getTitleText() {
        return titleText;
    }

    public CardView getWholeLayout() {
        return wholeLayout;
    }
}
