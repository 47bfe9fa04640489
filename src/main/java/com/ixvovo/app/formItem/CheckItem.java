/*
 * Row with a text label and a check mark that toggles when btnCheck is tapped, plus an optional
 * next arrow and an error background. The click handler and setChecked both change the checked
 * flag and the check icon together, so isChecked matches what the icon shows after either one. The
 * three-argument constructor can leave out the click handler to make the row read-only.
 */
package com.ixvovo.app.formItem;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class CheckItem extends FormItem {

    @BindView(R.id.txvError)
    TextView txvError;
    @BindView(R.id.txvText)
    TextView txvText;
    @BindView(R.id.imgCheck)
    ImageView imgCheck;
    @BindView(R.id.btnNext)
    ImageView btnNext;
    @BindView(R.id.wholeLayout)
    LinearLayout wholeLayout;
    @BindView(R.id.rightLayout)
    RelativeLayout rightLayout;
    @BindView(R.id.btnCheck)
    LinearLayout btnCheck;

    /**
     * Starts true, so a new row reports checked until it is tapped or setChecked(false) is called.
     */
    private boolean checked = true;

    public CheckItem(Activity activity) {
        super(activity);
        ButterKnife.bind(this, getView());

        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag flips first, and the icon is then chosen from the new value: _h when
                // checked, _n when not.
                checked = !checked;
                if (checked)
                    imgCheck.setImageResource(R.mipmap.btn_listcore_checkmark_n_h);
                else imgCheck.setImageResource(R.mipmap.btn_listcore_checkmark_n_n);
            }
        });
    }

    public CheckItem(Activity activity, int text) {
        this(activity);
        txvText.setText(text);
    }

    /**
     * Binds on its own instead of chaining to this(activity), so the toggle is installed only when
     * isDisable is false. A disabled row still reports checked and can change only through
     * setChecked.
     */
    public CheckItem(Activity activity, int text, boolean isDisable) {
        super(activity);
        ButterKnife.bind(this, getView());
        txvText.setText(text);
        // a disabled item does not toggle on click
        if (isDisable == false) {
            btnCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checked = !checked;
                    if (checked)
                        imgCheck.setImageResource(R.mipmap.btn_listcore_checkmark_n_h);
                    else imgCheck.setImageResource(R.mipmap.btn_listcore_checkmark_n_n);
                }
            });
        }
    }

    public RelativeLayout getRightLayout(){
        return rightLayout;
    }

    public LinearLayout getWholeLayout() {
        return wholeLayout;
    }

    @Override
    public String getValue() {
        return null;
    }

    public void setNextVisible(boolean isVisible) {
        // INVISIBLE keeps the arrow's space, so the text stays in the same position when the arrow
        // is hidden.
        if (isVisible)
            btnNext.setVisibility(View.VISIBLE);
        else
            btnNext.setVisibility(View.INVISIBLE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_check_item;
    }

    public void setChecked(boolean isCheck) {
        if (isCheck) {
            checked = true;
            imgCheck.setImageResource(R.mipmap.btn_listcore_checkmark_n_h);
        } else {
            checked = false;
            imgCheck.setImageResource(R.mipmap.btn_listcore_checkmark_n_n);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Only swaps the background and leaves txvError as it is, while clearError also hides
     * txvError.
     */
    public void showError() {
        wholeLayout.setBackgroundResource(R.drawable.bg_error_board);
    }

    public void clearError() {
        txvError.setVisibility(View.GONE);
        wholeLayout.setBackgroundResource(R.drawable.bg_corner);
    }
}
