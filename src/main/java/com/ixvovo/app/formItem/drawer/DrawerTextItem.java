/*
 * Builds one drawer row on FormItem: a title, plus either a right-hand text and image or two image
 * toggles that act as a two-way switch. The constructors chain so that each adds one step to the
 * one before it: bind views, set the title, add the right text or switch icons, then attach a
 * click listener. On the right side, mTxvRight and mTxvCount take turns: setRightText shows the
 * text and hides the count, showCount does the reverse, and setCountOrRight picks between them.
 * The switch state lives only in the selected flags of the two toggle views, and isLeftChosen
 * reads it back. getValue returns null.
 */
package com.ixvovo.app.formItem.drawer;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class DrawerTextItem extends FormItem {

    private static final String TAG = DrawerTextItem.class.getSimpleName();

    @BindView(R.id.wholeLayout)
    RelativeLayout mWholeLayout;
    @BindView(R.id.itemView)
    LinearLayout mItemView;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.txvTitle)
    TextView mTxvTitle;
    @BindView(R.id.txvRight)
    TextView mTxvRight;
    @BindView(R.id.btnTwoSwitchLeft)
    ImageView mBtnTwoSwitchLeft;
    @BindView(R.id.btnTwoSwitchRight)
    ImageView mBtnTwoSwitchRight;
    @BindView(R.id.bottomLine)
    View mBottomLine;
    @BindView(R.id.txvCount)
    TextView mTxvCount;

    private DrawerTextItem(Activity activity) {
        super(activity);
        ButterKnife.bind(this, getView());
    }

    private DrawerTextItem(Activity activity, String title) {
        this(activity);
        mTxvTitle.setText(title);
    }

    /**
     * In switch mode the left toggle starts selected, so isLeftChosen returns true until the right
     * toggle is tapped.
     */
    public DrawerTextItem(Activity activity, String title, Drawable leftIcon, Drawable rightIcon) {
        this(activity, title);
        mBtnTwoSwitchRight.setImageDrawable(rightIcon);
        mBtnTwoSwitchLeft.setImageDrawable(leftIcon);
        mBtnTwoSwitchLeft.setSelected(true);
    }

    private DrawerTextItem(Activity activity, String title, String rightText) {
        this(activity, title);
        mTxvRight.setText(rightText);
    }

    public DrawerTextItem(Activity activity, String title, String rightText, int imgRes) {
        this(activity, title, rightText);
        // Resources.getDrawable resolves imgRes as a drawable resource id; an id that is not in
        // the app's resources throws Resources.NotFoundException.
        mImgRight.setImageDrawable(activity.getResources().getDrawable(imgRes));
    }

    public DrawerTextItem(Activity activity, String title, String rightText, int imgRes, View.OnClickListener listener) {
        this(activity, title, rightText, imgRes);
        mWholeLayout.setOnClickListener(listener);
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_drawer_text_item;
    }

    public void setRightText(String rightText) {
        mTxvCount.setVisibility(View.GONE);
        mTxvRight.setVisibility(View.VISIBLE);
        mTxvRight.setText(rightText);
    }

    /**
     * TextView.setText(int) treats the value as a string resource id, not as a number to print;
     * showCount is the path for numbers.
     */
    public void setRightText(int rightText) {
        mTxvCount.setVisibility(View.GONE);
        mTxvRight.setVisibility(View.VISIBLE);
        mTxvRight.setText(rightText);
    }

    /**
     * Example: setCountOrRight(3, 0, res) shows "3" in mTxvCount, while setCountOrRight(0, 0, res)
     * shows the string res in mTxvRight.
     */
    public void setCountOrRight(int value, int mode, int right) {
        if (value == mode) {
            setRightText(right);
        } else {
            showCount(Integer.toString(value));
        }
    }

    private void showCount(String count) {
        mTxvRight.setVisibility(View.GONE);
        mTxvCount.setVisibility(View.VISIBLE);
        mTxvCount.setText(count);
    }

    private boolean isLeftSelected() {
        return mBtnTwoSwitchLeft.isSelected();
    }

    private boolean isRightSelected() {
        return mBtnTwoSwitchRight.isSelected();
    }

    /**
     * Each handler sets both flags, so after any tap exactly one toggle is selected.
     */
    @OnClick(R.id.btnTwoSwitchLeft)
    void btnTwoSwitchLeft() {
        mBtnTwoSwitchRight.setSelected(false);
        mBtnTwoSwitchLeft.setSelected(true);
    }

    @OnClick(R.id.btnTwoSwitchRight)
    void btnTwoSwitchRight() {
        mBtnTwoSwitchRight.setSelected(true);
        mBtnTwoSwitchLeft.setSelected(false);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mWholeLayout.setOnClickListener(listener);
    }

    /**
     * The result always equals isLeftSelected(). It is false whenever the left toggle is
     * unselected, including when neither toggle is selected, as happens after the text-only
     * constructors.
     */
    public boolean isLeftChosen() {
        if (isLeftSelected()) {
            return true;
        }

        if (isRightSelected()) {
            return false;
        }

        return false;
    }
}
