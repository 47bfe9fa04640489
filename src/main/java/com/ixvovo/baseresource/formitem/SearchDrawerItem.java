/*
 * Shows one row of a search drawer whose behaviour depends on the mode given to the constructor.
 * Selection rows pass taps to an OnItemClickListener, PICKER and DATE_PICKER rows fold a panel of
 * pickers open and shut, and VIEW_MODE rows show a container in place of the content text and
 * arrow. For PICKER rows, setPickerOptions fills one or two NumberPicker columns and showPicked
 * writes the chosen labels into the content text; for DATE_PICKER rows, the date listener writes
 * it. getValue returns whatever the content text shows.
 */
package com.ixvovo.baseresource.formitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.baseresource.LayoutIds;
import com.ixvovo.wmaformview.item.FormItem;

import net.cachapa.expandablelayout.ExpandableLayout;

import java.util.Locale;

public class SearchDrawerItem extends FormItem {

    @BindView(1860)
    ConstraintLayout mWholeLayout;

    @BindView(1829)
    TextView mTitle;

    @BindView(1542)
    TextView mBadge;

    @BindView(1593)
    TextView mContent;

    @BindView(1697)
    ImageView mNextIcon;

    @BindView(1705)
    NumberPicker mOption1Picker;

    @BindView(1706)
    NumberPicker mOption2Picker;

    @BindView(1723)
    LinearLayout mOptionPickerContainer;

    @BindView(1725)
    ExpandableLayout mPickerExpandalbleLayout;

    @BindView(1552)
    View mBottomLine;


    @BindView(1603)
    DatePicker mDatePicker;

    @BindView(1855)
    LinearLayout mViewModeContainer;


    protected SearchDrawerItem() {
        super(null);
    }


    /**
     * These are the modes passed to the constructor; any other number gets a row with content and
     * arrow whose taps do nothing.
     */
    public static final int SINGLE_SELECTION = 1;
    public static final int MULTIPLE_SELECTION = 2;
    public static final int PICKER= 3;
    public static final int DATE_PICKER = 4;
    public static final int VIEW_MODE = 5;

    private int mode;
    /**
     * Kept in step with the pickers by setPickerOptions; showPicked indexes them by the pickers'
     * current values.
     */
    private String[] options1 = new String[0];
    private String[] options2 = new String[0];
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * A selection row was tapped: its options are chosen elsewhere (the search option drawer).
         */
        void onItemClick(SearchDrawerItem item);
    }

    /**
     * A row of the search drawer: its title and chosen content; a selection row hands its tap to the listener,
     * a picker row folds its pickers out under itself, a view mode row shows its container of mode buttons.
     */
    public SearchDrawerItem(Context context, String title, int mode) {
        super(context);
        ButterKnife.bind(this, getView());
        this.mode = mode;
        mTitle.setText(title);
        boolean picker = mode == PICKER || mode == DATE_PICKER;
        mOptionPickerContainer.setVisibility(mode == PICKER ? View.VISIBLE : View.GONE);
        mDatePicker.setVisibility(mode == DATE_PICKER ? View.VISIBLE : View.GONE);
        // The picker panel always starts folded, whatever the mode.
        mPickerExpandalbleLayout.setVisibility(View.GONE);
        mViewModeContainer.setVisibility(mode == VIEW_MODE ? View.VISIBLE : View.GONE);
        mContent.setVisibility(mode == VIEW_MODE ? View.GONE : View.VISIBLE);
        mNextIcon.setVisibility(mode == VIEW_MODE ? View.GONE : View.VISIBLE);
        setBadge(0);
        if (mode == DATE_PICKER) {
            // Keeps the picker's current date and only adds the listener. DatePicker months are
            // zero-based, hence month + 1, and the content text changes only when the date does.
            mDatePicker.init(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                    (view, year, month, day) -> mContent.setText(String.format(Locale.US, "%04d/%02d/%02d", year, month + 1, day)));
        }
        mWholeLayout.setOnClickListener(v -> {
            if (picker) {
                // Toggles by the panel's current visibility; for example, a hidden panel is shown
                // and the arrow turns to 90 degrees.
                setExpanded(mPickerExpandalbleLayout.getVisibility() != View.VISIBLE);
            } else if ((this.mode == SINGLE_SELECTION || this.mode == MULTIPLE_SELECTION) && listener != null) {
                // Reached only by selection rows with a listener; VIEW_MODE rows and selection
                // rows without a listener ignore taps.
                listener.onItemClick(this);
            }
        });
    }

    public int getMode() {
        return mode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setExpanded(boolean expanded) {
        // The arrow rotation tracks the panel: 90 degrees when open, 0 when shut.
        mPickerExpandalbleLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        mNextIcon.setRotation(expanded ? 90 : 0);
    }

    /**
     * The picker's first column, and its second column (empty: one column only).
     */
    public void setPickerOptions(String[] first, String[] second) {
        // Both arrays must be non-null; an empty second array hides the second column and leaves
        // it out of the content text.
        options1 = first;
        options2 = second;
        fillPicker(mOption1Picker, first);
        fillPicker(mOption2Picker, second);
        mOption2Picker.setVisibility(second.length == 0 ? View.GONE : View.VISIBLE);
        // One listener serves both columns, so a change in either rewrites the whole content text.
        NumberPicker.OnValueChangeListener changed = (picker, oldValue, newValue) -> showPicked();
        mOption1Picker.setOnValueChangedListener(changed);
        mOption2Picker.setOnValueChangedListener(changed);
        showPicked();
    }

    private void fillPicker(NumberPicker picker, String[] values) {
        // Old labels are cleared before the range changes, so they never have to fit the new
        // range; an empty array gives a range of 0 to 0 with no labels.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, values.length - 1));
        picker.setDisplayedValues(values.length == 0 ? null : values);
        picker.setValue(0);
    }

    private void showPicked() {
        String first = options1.length == 0 ? "" : options1[mOption1Picker.getValue()];
        String second = options2.length == 0 ? "" : options2[mOption2Picker.getValue()];
        // For example, options {"A","B"} and {"X","Y"} with values 1 and 0 give "B X"; with no
        // second column, the result is "B".
        mContent.setText(TextUtils.isEmpty(second) ? first : first + " " + second);
    }

    public int getPickedFirst() {
        // Returns the index into the first array, not its label; it is 0 when that column is
        // empty.
        return mOption1Picker.getValue();
    }

    public int getPickedSecond() {
        return mOption2Picker.getValue();
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    /**
     * The number of chosen options, hidden when none.
     */
    public void setBadge(int count) {
        // A zero or negative count hides the badge.
        mBadge.setText(String.valueOf(count));
        mBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void setBottomLineVisible(boolean visible) {
        mBottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public LinearLayout getViewModeContainer() {
        return mViewModeContainer;
    }

    @Override
    public String getValue() {
        return mContent.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.formview_item_search_drawer_item;
    }
}
