/*
 * Builds a drawer header row with a title and left and right text buttons, all set from string
 * resource ids. The constructors chain: the private one binds views with ButterKnife, and each
 * public one adds the title, the left text, the right text and finally the two click listeners.
 * The setters change the texts afterwards. getValue returns null.
 */
package com.ixvovo.app.formItem.drawer;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class DrawerTitleItem extends FormItem {

    private static final String TAG = DrawerTitleItem.class.getSimpleName();

    @BindView(R.id.btnDrawerTitleRight)
    TextView mBtnDrawerTitleRight;
    @BindView(R.id.btnDrawerTitleLeft)
    TextView mBtnDrawerTitleLeft;
    @BindView(R.id.txvDrawerTitle)
    TextView mTxvDrawerTitle;

    /**
     * Private, so that every public constructor binds views before it sets any text.
     */
    private DrawerTitleItem(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
    }

    /**
     * title is passed to TextView.setText(int), so it must be a string resource id; a number that
     * is not one throws Resources.NotFoundException.
     */
    public DrawerTitleItem(Context activity, int title) {
        this(activity);
        mTxvDrawerTitle.setText(title);
    }

    public DrawerTitleItem(Context context, int title, int left) {
        this(context, title);
        mBtnDrawerTitleLeft.setText(left);
    }

    public DrawerTitleItem(Context context, int title, int left, int right) {
        this(context, title, left);
        mBtnDrawerTitleRight.setText(right);
    }

    /**
     * Passing null for either listener clears any click listener on that button.
     */
    public DrawerTitleItem(Context context, int title, int left, int right, View.OnClickListener leftClick, View.OnClickListener rightClick) {
        this(context, title, left, right);
        mBtnDrawerTitleLeft.setOnClickListener(leftClick);
        mBtnDrawerTitleRight.setOnClickListener(rightClick);
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_drawer_title_item;
    }

    public void setTitleText(int titleText) {
        mTxvDrawerTitle.setText(titleText);
    }

    public void setLeftText(int leftText) {
        mBtnDrawerTitleLeft.setText(leftText);
    }

    public void setRightText(int rightText) {
        mBtnDrawerTitleRight.setText(rightText);
    }
}
