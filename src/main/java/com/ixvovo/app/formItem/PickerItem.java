package com.ixvovo.app.formItem;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.app.model.backend.category.CategoryDetail;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.webview.OptionsPickerBuilder;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.item.FormItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Selector FormItem.
 */
public class PickerItem extends FormItem {

    /**
     * TAG.
     */
    private static String TAG = PickerItem.class.getSimpleName();

    /**
     * Activity.
     */
    private Activity activity;

    /**
     * wholeLayout.
     */
    @BindView(R.id.wholeLayout)
    RelativeLayout wholeLayout;

    /**
     * Picker layout.
     */
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Picker title.
     */
    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * Picker text.
     */
    @BindView(R.id.picker_text)
    TextView txvPicker;

    /**
     * Picker next.
     */
    @BindView(R.id.pickerNext)
    ImageView pickerNext;

    /**
     * txvError.
     */
    @BindView(R.id.txvError)
    TextView txvError;

    /**
     * items.
     */
    private List<String> items = new ArrayList<>();

    /**
     * Selected index.
     */
    private Integer selectedIndex = null;

    /**
     * Picker view.
     */
    private OptionsPickerView dialog;

    /**
     * Picker title.
     */
    private String pickerTitle = null;

    /**
     * First value.
     */
    private String firstValue;

    /**
     * Second value.
     */
    private String secondValue;

    /**
     * Formatted displayed text.
     */
    private String displayText;

    /**
     * Default Constructor.
     *
     * @param activity Activity.
     */
    public PickerItem(Activity activity) {

        super(activity);

        // Every @BindView field stays null until this runs, so all chained constructors rely on
        // it.
        ButterKnife.bind(this, getView());

        // Must be set before any setItems call, because showPicker reads activity to build the
        // dialog.
        this.activity = activity;
    } // end method PickerItem(Activity)

    /**
     * Default Constructor.
     *
     * @param activity Activity.
     * @param text     Picker title.
     */
    public PickerItem(Activity activity, String text) {

        this(activity);

        titleText.setText(text);
    } // end method PickerItem(Activity, String)

    /**
     * Default Constructor.
     *
     * @param activity Activity.
     * @param text     Picker title.
     * @param hint     Picker hint.
     */
    public PickerItem(Activity activity, String text, String hint) {

        this(activity, text);

        txvPicker.setHint(hint);
    } // end method PickerItem(Activity, String, String)

    public PickerItem(Activity activity, String text, @DrawableRes int resId) {
        this(activity, text);
        pickerNext.setImageResource(resId);
    } // end method PickerItem(Activity, String, int)

    /**
     * Default Constructor.
     *
     * @param activity Activity.
     * @param resId    String resource id.
     */
    public PickerItem(Activity activity, @StringRes int resId) {

        this(activity);

        titleText.setText(resId);
    } // end method PickerItem(Activity, int)

    /**
     * Default Constructor.
     *
     * @param activity   Activity.
     * @param resId      String resource id.
     * @param hint       Picker hint.
     * @param arrayRes   Items resource.
     */
    public PickerItem(Activity activity, @StringRes int resId, @StringRes int hint, int arrayRes) {
        // The picker is already built from arrayRes here; the hint only changes the text view.
        this(activity, resId, arrayRes);
        txvPicker.setHint(hint);
    }

    public PickerItem(Activity activity, @StringRes int resId, int arrayRes, String title) {
        this(activity, resId);
        // The title must be stored before setItems, because showPicker reads pickerTitle only when
        // it builds the dialog.
        setPickerTitle(title);
        setItems(arrayRes);
    }

    /**
     * Constructor.
     *
     * @param activity The Activity.
     * @param resId    String resource id.
     * @param arrayRes Items resource.
     */
    public PickerItem(Activity activity, @StringRes int resId, int arrayRes) {

        this(activity, resId);

        setItems(arrayRes);
    } // end method PickerItem(Activity, int, int)

    /**
     * Constructor.
     *
     * @param activity The Activity.
     * @param resId    String resource id.
     * @param hint     Picker hint.
     * @param hasNext  Picker has next item.
     */
    public PickerItem(Activity activity, @StringRes int resId, @StringRes int hint, boolean hasNext) {

        this(activity, resId, hasNext);

        setHintRes(hint);
    } // end method PickerItem(Activity, int, int, boolean)

    /**
     * Constructor.
     *
     * @param activity The Activity.
     * @param resId    String resource id.
     * @param hasNext  Picker has next item.
     */
    public PickerItem(Activity activity, @StringRes int resId, boolean hasNext) {

        this(activity, resId);

        setNextVisible(hasNext);
    } // end method PickerItem(Activity, int, boolean)

    /**
     * All the picker will call this method.
     *
     * @param items Picker items.
     */
    private void showPicker(final List<String> items, final List<List<String>> subItems, com.bigkoo.pickerview.listener.OnOptionsSelectListener listener) {
        try {

            // A null subItems means a single-level picker, and only the default listener here
            // records selectedIndex.
            if(subItems == null){
                if (listener == null) {
                    listener = new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        PickerItem.this.selectedIndex = options1;
                        PickerItem.this.displayText = items.get(options1);
                        txvPicker.setText(displayText);
                    }
                };}
            }else {
                if (listener == null) {
                    listener = new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {

                            // Empty lists give "" instead of an item; for example, "Food" with no
                            // sub-items displays "Food " with a trailing space.
                            PickerItem.this.firstValue = items.size() > 0 ? items.get(options1) : "";
                            PickerItem.this.secondValue = (subItems.size() > 0 && subItems.get(options1).size() > 0) ?
                                    subItems.get(options1).get(options2) : "";
                            // For example, "Food" and "Bread" display as "Food Bread".
                            PickerItem.this.displayText = firstValue + " " + secondValue;

                            // When the OnSelectListener field is set, it receives both values and
                            // the text view is left unchanged.
                            if (PickerItem.this.listener == null) {
                                txvPicker.setText(displayText);
                            } else {
                                PickerItem.this.listener.onSelected(firstValue, secondValue);
                            }
                        }
                    };
                }
            }

            // Each call builds a new dialog that replaces the previous one in the dialog field.
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this.activity, listener);

            String tmpHint = pickerTitle != null ? pickerTitle :
                    this.activity.getString(R.string.g_select);

            builder.setTitleText(tmpHint);
            builder.setSubmitText(this.activity.getString(R.string.g_ok));
            builder.setCancelText(this.activity.getString(R.string.g_cancel));
            // Sizes are in dp and converted to pixels for this activity's display.
            builder.setTitleSize(Utility2.dpToPx(22, this.activity));
            builder.setSubmitCancelSize(Utility2.dpToPx(21, this.activity));
            builder.setContentTextSize(Utility2.dpToPx(20, this.activity));
            builder.setLineSpacingMultiplier(1.7f);

            dialog = builder.build();

            // The click handler reads the dialog field on each click, so it always shows the most
            // recently built picker.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility2.hideSoftInput(activity);
                    dialog.show();
                }
            });

            // Items are attached after build(), onto the dialog just created.
            if(subItems == null){
                dialog.setPicker(items);
            }else {
                dialog.setPicker(items, subItems);
            }

        } catch (Exception e) {
            // On failure, dialog keeps its previous value, which is null if no picker was built
            // yet.
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_picker_item;
    }

    @Override
    public String getValue() {
        // This always returns null; use getValue(int) to read the two-level values.
        return null;
    }

    /**
     * Accepts OnSelectListener.TYPE_FIRST or TYPE_SECOND and returns "" for an unset value; any
     * other type returns null.
     */
    public String getValue(int type) {

        String value;
        switch (type) {
            case OnSelectListener.TYPE_FIRST:

                value = firstValue == null ? "" : firstValue;
                break;

            case OnSelectListener.TYPE_SECOND:

                value = secondValue == null ? "" : secondValue;
                break;

            default:

                value = null;
        }

        return value;
    }

    /**
     * Set the default select position.
     *
     * @param firstIndex First index.
     * @param secondIndex Second index.
     */
    public void setSelection(int firstIndex, int secondIndex){
        // Requires a picker built by setItems or setCategories first, because dialog is null until
        // then.
        dialog.setSelectOptions(firstIndex, secondIndex);
    }

    /**
     * Set next icon padding.
     *
     * @param left Left.
     * @param top Top.
     * @param right Right.
     * @param bottom Bottom.
     */
    public void setIconPadding(int left, int top, int right, int bottom) {
        pickerNext.setPadding(left, top, right, bottom);
    }

    /**
     * Set hint String resource.
     *
     * @param resId String resource.
     */
    public void setHintRes(@StringRes int resId) {
        txvPicker.setHint(resId);
    }

    /**
     * Set next icon visibility.
     *
     * @param value True if enabled, otherwise false.
     */
    public void setNextVisible(boolean value) {
        pickerNext.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    /**
     * Set text hint.
     *
     * @param hint Text hint.
     */
    public void setHint(String hint) {
        txvPicker.setHint(hint);
    }

    /**
     * Set enabled state.
     *
     * @param enabled Enable state.
     */
    public void setEnabledState(boolean enabled) {
        layout.setEnabled(enabled);
    }

    /**
     * Set picker items.
     *
     * @param resId Array resource id.
     */
    public void setItems(int resId) {

        // Arrays.asList returns a fixed-size list backed by the array, so items cannot be added or
        // removed.
        items = Arrays.asList(activity.getResources().getStringArray(resId));

        showPicker(items, null, null);
    }

    /**
     * Set picker items with a custom select listener.
     *
     * @param resId Array resource id.
     * @param listener Select listener, or null for the default one.
     */
    public void setItemsFromResource(int resId, com.bigkoo.pickerview.listener.OnOptionsSelectListener listener) {

        items = Arrays.asList(activity.getResources().getStringArray(resId));

        showPicker(items, null, listener);
    }

    /**
     * Set picker items from categories.
     *
     * @param categories CategoryDetail.
     * @param isTwoLevel True if sub categories are shown as a second level.
     * @param listener   Select listener, or null for the default one.
     */
    public void setCategories(List<CategoryDetail> categories, boolean isTwoLevel, com.bigkoo.pickerview.listener.OnOptionsSelectListener listener) {

        // A null list leaves the current picker and items unchanged.
        if(categories == null) return;

        try {

            List<String> firstItems = new ArrayList<>();
            // A null second level makes showPicker build a single-level picker.
            List<List<String>> secondItems = (isTwoLevel ? new ArrayList<>() : null);

            for(int index = 0; index < categories.size(); index++){

                firstItems.add(categories.get(index).getTitle());

                if(isTwoLevel){

                    List<String> secondTitles = new ArrayList<>();

                    for(int j = 0; j < categories.get(index).getSubCategory().size(); j++){

                        secondTitles.add(((CategoryDetail) categories.get(index).getSubCategory().get(j)).getTitle());

                    } // end for j
                    // Each category adds one inner list, even an empty one, so inner lists stay
                    // index-aligned with firstItems.
                    secondItems.add(secondTitles);
                } // end if
            } // end for index

            if(listener != null){
                showPicker(firstItems, secondItems, listener);
            }else {
                showPicker(firstItems, secondItems, null);
            } // end if
        } catch (Exception e) {
            e.printStackTrace();
        }
    } // end method setCategories(List<CategoryDetail>, boolean, com.bigkoo.pickerview.listener.OnOptionsSelectListener)

    /**
     * Set picker display text.
     *
     * @param value Display text.
     */
    public void setText(String value){
        this.txvPicker.setText(value);
    }

    /**
     * Set custom picker title.
     */
    public void setPickerTitle(String title){
        pickerTitle = title;
    }

    /**
     * Set displayed text.
     */
    public void setDisplayText(String text){
        // Only stores the value; the text view keeps its current text.
        this.displayText = text;
    }

    /**
     * Get the displayed text.
     */
    public String getText(){

        // Returns an empty string when the text view is not bound.
        if(txvPicker == null){
            return "";
        }
        return txvPicker.getText().toString();
    }

    /**
     * Get the selected index.
     * @return Selected index.
     */
    public Integer getSelectedIndex() {
        // Stays null until selectItem runs or the default single-level listener records a choice.
        return selectedIndex == null ? null : selectedIndex;
    }

    /**
     * Get title text.
     *
     * @return String title text.
     */
    public String getTitleText() {
        return titleText.getText().toString();
    }

    /**
     * Select item.
     */
    public void selectItem(int index) {

        // Indices at or past the end of items are ignored and leave the current selection as it
        // is.
        if (index >= items.size()) return;

        selectedIndex = index;

        // Requires a built dialog, like setSelection.
        dialog.setSelectOptions(index);

        setText(items.get(index));
    }

    /**
     * Get TextView.
     *
     * Get a reference to the picker's TextView.
     *
     * @return TextView.
     */
    public TextView getTextView(){
        return txvPicker;
    }

    /**
     * Get the picker's LinearLayout.
     *
     * @return picker's LinearLayout.
     */
    public LinearLayout getLayout(){
        return layout;
    }

    /**
     * Set picker title text.
     */
    public void setTitleRes(@StringRes int resId) {
        titleText.setText(resId);
    }

    /**
     * Show error state so that users will re-choose the picker item.
     */
    public void showErrorState(){
        // Only the background changes; txvError visibility is left as it is.
        layout.setBackgroundResource(R.drawable.bg_error_board);
    }

    /**
     * Show normal state so that users won't think this item is wrong.
     */
    public void showNormalState(){
        // Hides the error text and restores the normal background.
        txvError.setVisibility(View.GONE);
        layout.setBackgroundResource(R.drawable.bg_corner);
    }

    /**
     * Set icon resource.
     * @param resId Icon resource id.
     */
    public void setIconResource(int resId){
        pickerNext.setImageDrawable(ContextCompat.getDrawable(activity, resId));
    }

    /**
     * Clear the onClickListener of picker.
     */
    public void setClickEnabled(boolean enabled){
        // Passing true does not restore the click handler; only the next showPicker call registers
        // it again.
        if(!enabled) layout.setOnClickListener(null);
    }

    public interface OnSelectListener{
        /**
         * These values select which part getValue(int) returns.
         */
        public static final int TYPE_FIRST = 1;
        public static final int TYPE_SECOND = 2;

        void onSelected(String firstValue, String secondValue);
    }

    /**
     * When null, two-level default selections are written straight to the text view.
     */
    private OnSelectListener listener;

    public void setSecondValue(String value){
        // Only stores the value; the displayed text is not updated.
        this.secondValue = value;
    }

    public void setFirstValue(String value){
        // Only stores the value; the displayed text is not updated.
        this.firstValue = value;
    }
}
