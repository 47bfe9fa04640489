/*
 * Form item showing three entries side by side, each with an image and a title, from the
 * view_three_button_item layout. ButterKnife fills the view fields in the constructor. The setters
 * return the item so calls can be chained, and callers attach click handling themselves through
 * the layout getters. getValue returns null, so the item adds no value to the form.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class ThreeButtonItem extends FormItem {
    @BindView(R.id.item1)
    LinearLayout mItem1;
    @BindView(R.id.item1_img)
    ImageView mItem1Img;
    @BindView(R.id.item1_title)
    TextView mItem1Title;

    @BindView(R.id.item2)
    LinearLayout mItem2;
    @BindView(R.id.item2_img)
    ImageView mItem2Img;
    @BindView(R.id.item2_title)
    TextView mItem2Title;

    @BindView(R.id.item3)
    LinearLayout mItem3;
    @BindView(R.id.item3_img)
    ImageView mItem3Img;
    @BindView(R.id.item3_title)
    TextView mItem3Title;

    @BindView(R.id.wholeLayout)
    LinearLayout mWholeLayout;

    /**
     * Binding must follow super because it reads getView(). All view fields stay null until this
     * line.
     */
    public ThreeButtonItem(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
    }

    /**
     * 設定項目一
     *
     * @param title    Title
     * @param imageRes Image Res ID
     */
    public ThreeButtonItem setItem1(String title, int imageRes) {
        mItem1Title.setText(title);
        mItem1Img.setImageResource(imageRes);
        return this;
    }

    /**
     * 設定項目二
     *
     * @param title    Title
     * @param imageRes Image Res ID
     */
    public ThreeButtonItem setItem2(String title, int imageRes) {
        mItem2Title.setText(title);
        mItem2Img.setImageResource(imageRes);
        return this;
    }

    /**
     * 設定項目三
     *
     * @param title    Title
     * @param imageRes Image Res ID
     */
    public ThreeButtonItem setItem3(String title, int imageRes) {
        mItem3Title.setText(title);
        mItem3Img.setImageResource(imageRes);
        return this;
    }

    /**
     * The whole first entry is returned so a caller can set a click listener on the image and
     * title together.
     */
    public LinearLayout getItem1Layout() {
        return mItem1;
    }

    public LinearLayout getItem2Layout() {
        return mItem2;
    }

    public LinearLayout getItem3Layout() {
        return mItem3;
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_three_button_item;
    }
}
