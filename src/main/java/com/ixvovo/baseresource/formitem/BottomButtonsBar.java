/*
 * Builds a bar form item through the nested Builder, which gathers a context, colours, a listener
 * and a list of ButtonBean entries, and build() passes the Builder to the constructor. The
 * constructor inflates through FormItem with the builder's context, binds the RelativeLayout root
 * and FormView fields, sets the root's background colour and copies the buttons into its own list.
 * The item reports no value.
 */
package com.ixvovo.baseresource.formitem;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.baseresource.ColorRes;
import com.ixvovo.baseresource.LayoutIds;
import com.ixvovo.baseresource.model.local.ButtonBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.item.FormItem;

import java.util.ArrayList;
import java.util.List;

/**
 * BottomButtonBar：傳入ButtonBean的Data，並設定Bar的背景色
 */
public class BottomButtonsBar extends FormItem {
    /**
     * Own list, filled by addAll, so later changes to the list given to the Builder do not reach
     * the bar.
     */
    private List<ButtonBean> buttons = new ArrayList<>();


    @BindView(1741)
    RelativeLayout mRootLayout;

    @BindView(1635)
    FormView mFormView;



    public BottomButtonsBar(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        // Binding must come before applyBackgroundColor, which writes to mRootLayout.
        ButterKnife.bind(this, getView());
        applyBackgroundColor(builder.backgroundColor);
        applyTextColor(builder.textColor);
        applyListener(builder.listener);
        buttons.addAll(builder.buttons);
    }

    private void applyBackgroundColor(int color) {
        mRootLayout.setBackgroundColor(color);
    }

    private void applyTextColor(int color) {

    }

    private void applyListener(BarListener listener) {
    }



    public static class Builder {
        /**
         * Stays 0 unless setBackgroundColor is called; it is a colour int, not a resource id,
         * since it goes straight to setBackgroundColor.
         */
        private int backgroundColor;
        private int textColor;
        /**
         * Starts empty so build() works without setButtons; setButtons replaces it with the
         * caller's list, and a null list would make the constructor's addAll throw.
         */
        private List<ButtonBean> buttons = new ArrayList<>();
        private BarListener listener;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            // The default text colour is resolved from the white colour resource here, so the
            // Builder needs a usable context when it is created.
            this.textColor = ContextCompat.getColor(context, ColorRes.white);

        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setListener(BarListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setButtons(List<ButtonBean> buttons) {
            this.buttons = buttons;
            return this;
        }

        public  BottomButtonsBar build() {
            return new BottomButtonsBar(this);
        }

    }

    public interface BarListener {

    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.formview_item_bottom_buttons_bar;
    }


}
