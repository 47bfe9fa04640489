/*
 * Builds a foldable list of product specifications that the user picks from, in single-choice or
 * multiple-choice mode. setSpecifications rebuilds one CheckedTextView per string inside mFormView
 * and tracks the rows in options. Each row's click calls select, which checks only the tapped row
 * in single mode or toggles it in multiple mode, then writes the comma-joined choice into
 * mTxvFrontOfImg. Tapping the top bar flips expanded, which shows or hides the rows and the line
 * and turns the arrow. getValue and getSelectedSpecifications both read the rows' checked state.
 */
package com.ixvovo.app.formItem.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.item.FormItem;

import java.util.ArrayList;
import java.util.List;

public class ProductSpecificationItem extends FormItem {

    private static final String TAG = ProductSpecificationItem.class.getSimpleName();

    @BindView(R.id.wholeLayout)
    ConstraintLayout mWholeLayout;
    @BindView(R.id.txvFrontOfImg)
    TextView mTxvFrontOfImg;
    @BindView(R.id.topLayout)
    RelativeLayout mTopLayout;
    @BindView(R.id.txvSubTitle)
    TextView mTxvSubTitle;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.txvTitle)
    TextView mTxvTitle;
    @BindView(R.id.formView)
    FormView mFormView;
    @BindView(R.id.line)
    View mLine;

    /**
     * Any selectMode other than MULTIPLE_SELECT_MODE is handled as single choice, both for the row
     * layout and in select.
     */
    public static final int MULTIPLE_SELECT_MODE = 0;

    public static final int SINGLE_SELECT_MODE = 1;

    /**
     * Used by LayoutInflater in setSpecifications; the protected constructor leaves it null.
     */
    private Context context;
    private int selectMode = SINGLE_SELECT_MODE;
    /**
     * Only setExpanded changes the views, so the first tap on the top bar sets this to false and
     * hides the rows.
     */
    private boolean expanded = true;
    private final List<CheckedTextView> options = new ArrayList<>();

    protected ProductSpecificationItem() {
        super(null);
    }

    public ProductSpecificationItem(Context context) {
        super(context);
        this.context = context;
        ButterKnife.bind(this, getView());
        // the title bar folds the options in and out
        mTopLayout.setOnClickListener(v -> setExpanded(!expanded));
    }

    public ProductSpecificationItem(Context context, String title, int selectMode, List<String> specifications) {
        this(context);
        mTxvTitle.setText(title);
        setSpecifications(selectMode, specifications);
    }

    public void setSpecifications(int selectMode, List<String> specifications) {
        this.selectMode = selectMode;
        // Clearing the list and the container together keeps them in step: each entry in options
        // is one child of mFormView.
        options.clear();
        mFormView.removeAllViews();
        int layout = selectMode == MULTIPLE_SELECT_MODE
                ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_single_choice;
        for (String specification : specifications) {
            // Passing mFormView with attachToRoot false gives the row its parent's layout params
            // without attaching it, so the row is added exactly once, below.
            CheckedTextView option = (CheckedTextView) LayoutInflater.from(context).inflate(layout, mFormView, false);
            option.setText(specification);
            option.setOnClickListener(v -> select(option));
            options.add(option);
            mFormView.addView(option);
        }
        // Fresh rows are unchecked, so this clears any summary left from an earlier list.
        mTxvFrontOfImg.setText(getValue());
    }

    private void select(CheckedTextView option) {
        if (selectMode == SINGLE_SELECT_MODE) {
            for (CheckedTextView other : options) {
                // Example: with rows A, B and C where B is checked, tapping C leaves only C
                // checked. Tapping C again keeps it checked, so taps cannot empty a single-mode
                // choice.
                other.setChecked(other == option);
            }
        } else {
            option.toggle();
        }
        mTxvFrontOfImg.setText(getValue());
    }

    public void setSubTitle(String subTitle) {
        mTxvSubTitle.setText(subTitle);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        mFormView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        mLine.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // The arrow turns to 90 degrees when the list is open and back to 0 when it is folded.
        mImgRight.setRotation(expanded ? 90 : 0);
    }

    public List<String> getSelectedSpecifications() {
        List<String> selected = new ArrayList<>();
        for (CheckedTextView option : options) {
            if (option.isChecked()) {
                selected.add(option.getText().toString());
            }
        }
        return selected;
    }

    @Override
    public String getValue() {
        // Example: with "Red" and "Large" checked, in list order, the result is "Red,Large"; with
        // nothing checked the string is empty.
        return TextUtils.join(",", getSelectedSpecifications());
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_product_specification_item;
    }
}
