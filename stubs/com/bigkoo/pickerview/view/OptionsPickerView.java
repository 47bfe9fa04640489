// Stand-in for the unserved library Android-PickerView (com.bigkoo.pickerview, not on Maven Central): only the members
// this app calls. A dialog at the bottom of the screen with a title, a cancel and a confirm button and one or two
// NumberPicker columns (the second one follows the row chosen in the first); the rows show each item's text. Confirm
// hands the chosen rows to PickerOptions.optionsSelectListener, cancel calls PickerOptions.cancelListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> {

    /** Rows a column shows at once (NumberPicker's wheel). */
    private static final int VISIBLE_ROWS = 3;

    private final PickerOptions options;
    private final Dialog dialog;
    private final NumberPicker firstPicker;
    private final NumberPicker secondPicker;

    private List<T> firstItems;
    private List<List<T>> secondItems;

    /** Rows asked for by setSelectOptions, kept so that a later setPicker still starts on them. */
    private int option1;
    private int option2;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);

        TextView btnCancel = createButton(context, options.textContentCancel, options.textColorCancel);
        TextView tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        if (options.textContentTitle != null) {
            tvTitle.setText(options.textContentTitle);
        }
        if (options.textSizeTitle > 0) {
            // This stub treats the title and button sizes as pixels. Android-PickerView passes
            // textSizeTitle and textSizeSubmitCancel to TextView.setTextSize, which reads them as
            // scaled pixels (sp).
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, options.textSizeTitle);
        }
        TextView btnConfirm = createButton(context, options.textContentConfirm, options.textColorConfirm);

        topBar.addView(btnCancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        topBar.addView(btnConfirm, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        firstPicker = createColumn(context);
        secondPicker = createColumn(context);
        secondPicker.setVisibility(View.GONE);
        int height = columnHeight();
        columns.addView(firstPicker, new LinearLayout.LayoutParams(0, height, 1f));
        columns.addView(secondPicker, new LinearLayout.LayoutParams(0, height, 1f));

        root.addView(topBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(columns, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);

        firstPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (secondItems != null) {
                    fillSecondColumn(newVal, 0);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OptionsPickerView.this.options.cancelListener != null) {
                    OptionsPickerView.this.options.cancelListener.onClick(v);
                }
                dialog.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dialog.dismiss();
            }
        });
    }

    /** One column of items. */
    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /** Two linked columns: the second shows options2Items.get(row chosen in the first). */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.firstItems = options1Items;
        this.secondItems = options2Items;
        fillColumn(firstPicker, firstItems, option1);
        if (secondItems != null) {
            secondPicker.setVisibility(View.VISIBLE);
            fillSecondColumn(firstPicker.getValue(), option2);
        } else {
            secondPicker.setVisibility(View.GONE);
        }
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        if (firstItems != null) {
            setPicker(firstItems, secondItems);
        }
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private void returnData(View clickView) {
        if (options.optionsSelectListener == null || firstItems == null || firstItems.isEmpty()) {
            return; // nothing to choose from
        }
        int second = secondItems != null ? secondPicker.getValue() : 0;
        options.optionsSelectListener.onOptionsSelect(firstPicker.getValue(), second, 0, clickView);
    }

    private void fillSecondColumn(int firstRow, int selected) {
        List<T> items = null;
        if (secondItems != null && firstRow >= 0 && firstRow < secondItems.size()) {
            items = secondItems.get(firstRow);
        }
        fillColumn(secondPicker, items, selected);
    }

    private void fillColumn(NumberPicker picker, List<T> items, int selected) {
        String[] labels;
        if (items == null || items.isEmpty()) {
            labels = new String[]{""};
        } else {
            labels = new String[items.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(items.get(i));
            }
        }
        // The displayed values must never be fewer than the range, so clear them before changing the range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
        picker.setWrapSelectorWheel(false);
    }

    private TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setClickable(true);
        button.setGravity(Gravity.CENTER);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics()));
        button.setPadding(padding, padding / 2, padding, padding / 2);
        if (text != null) {
            button.setText(text);
        }
        if (color != 0) {
            button.setTextColor(color);
        }
        if (options.textSizeSubmitCancel > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, options.textSizeSubmitCancel);
        }
        return button;
    }

    private NumberPicker createColumn(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below Android 10 this stub ignores textSizeContent, and on newer versions
        // NumberPicker.setTextSize takes pixels. Android-PickerView applies the size on every
        // version to its WheelView, scaled by the screen density.
        if (options.textSizeContent > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(options.textSizeContent);
        }
        return picker;
    }

    /** Column height: VISIBLE_ROWS rows of lineSpacingMultiplier x the content text size, else the picker's own. */
    private int columnHeight() {
        if (options.textSizeContent > 0 && options.lineSpacingMultiplier > 0) {
            return VISIBLE_ROWS * Math.round(options.textSizeContent * options.lineSpacingMultiplier);
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
