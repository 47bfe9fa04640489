/*
 * Turns a text row into a two-level picker: tapping the row animates its height open or closed to
 * reveal a city NumberPicker and an area NumberPicker. loadData reads store areas from
 * CategoryStorage, puts an "all" entry first and flattens the hierarchy into cityNames and the
 * AreaNames grid, then setupPickers loads those arrays into the pickers. Each picker change
 * updates selectedCityIndex or selectedAreaIndex and calls isRightSelected, which rewrites the
 * right-hand text and selectedIds. An empty selectedIds means the "all" entry is chosen.
 */
package com.ixvovo.app.formItem.drawer;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.app.model.backend.category.CategoryDetail;
import com.ixvovo.app.prefs.CategoryStorage;
import com.ixvovo.app.util.Utility2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawerTextIDownPickerItem extends DrawerTextItem {
    @BindView(R.id.city_picker)
    NumberPicker mCityPicker;
    @BindView(R.id.area_picker)
    NumberPicker mAreaPicker;
    @BindView(R.id.areaPickerLayout)
    LinearLayout mPickerLayout;

    /**
     * Keyed by city title; cities without areas get no entry, and cities sharing a title share one
     * entry.
     */
    private Map<String, List<CategoryDetail>> subCategoryMap = new HashMap<>();

    private List<CategoryDetail> cityCategories = new ArrayList<>();
    private List<CategoryDetail> areaCategories = new ArrayList<>();
    /**
     * Kept as a field so a new tap can cancel an animation still running.
     */
    private ValueAnimator heightAnimator = new ValueAnimator();

    private List<String> selectedIds = new ArrayList<>();

    public List<String> getSelectedIds() {
        return selectedIds;
    }

    private List<String> cityNameList = new ArrayList<>();

    /**
     * Row i holds the area names of city i; cities without areas keep their row of 100 nulls, so a
     * null at [i][0] means the city has no areas.
     */
    final String[][] AreaNames =
            new String[100][100];
    private String[] cityNames = new String[100];

    private Activity activity;

    public DrawerTextIDownPickerItem(Activity activity, String left, String right, int titleLeftId) {
        super(activity, left, right, titleLeftId);
        this.activity = activity;
        loadData();
        mWholeLayout.setOnClickListener(new View.OnClickListener() {
            // Animates the layout height from the current measured height to the target converted
            // from dp to pixels over 500 ms, cancelling any running animation first so two never
            // write the height together.
            private void animateHeight(View view, int to) {
                to = Utility2.dpToPx(to, activity);
                if (heightAnimator.isRunning() || heightAnimator.isStarted()) {
                    heightAnimator.cancel();
                }
                heightAnimator = ValueAnimator.ofInt(view.getMeasuredHeight(), to);
                heightAnimator.addUpdateListener(animator -> {
                    int value = (int) animator.getAnimatedValue();
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.height = value;
                    view.setLayoutParams(params);
                });
                heightAnimator.setDuration(500);
                heightAnimator.start();
            }

            @Override
            public void onClick(View view) {
                mPickerLayout.setVisibility(View.VISIBLE);
                if (pickerExpanded) {
                    pickerExpanded = false;
                    animateHeight(mItemView, 57);
                } else {
                    pickerExpanded = true;
                    animateHeight(mItemView, 257);
                }
            }
        });
    }

    private boolean pickerExpanded = false;
    private int selectedCityIndex = 0, selectedAreaIndex = 0;

    /**
     * Index pair (0,0) is the prepended "all" entry and yields no id. With cities [all, A with
     * areas x and y, B without areas], city 1 area 1 gives y's id and the text "A  y"; city 2 has
     * a null area row, so it gives B's id and the text "B".
     */
    private void isRightSelected() {
        selectedIds.clear();
        if (AreaNames[selectedCityIndex][selectedAreaIndex] != null) {
            if (selectedCityIndex == 0 && selectedAreaIndex == 0) {
                selectedIds.add(null);
                mTxvRight.setText(AreaNames[selectedCityIndex][selectedAreaIndex]);
            } else {
                selectedIds.add(cityCategories.get(selectedCityIndex).getSubCategory().get(selectedAreaIndex).getId());
                mTxvRight.setText(cityNames[selectedCityIndex] + "  " + AreaNames[selectedCityIndex][selectedAreaIndex]);
            }
            Utility2.logString("xxxxx", "P mCity:" + cityNames[selectedCityIndex] + ", area:" + AreaNames[selectedCityIndex][selectedAreaIndex] + ", area_id:" + selectedIds);

        } else {

            if (selectedCityIndex == 0 && selectedAreaIndex == 0) {
                selectedIds.add(null);
                mTxvRight.setText(cityNames[selectedCityIndex]);
            } else {
                selectedIds.add(cityCategories.get(selectedCityIndex).getId());
                mTxvRight.setText(cityNames[selectedCityIndex]);
            }
            Utility2.logString("xxxxx", "P mCity:" + cityNames[selectedCityIndex] + ", id:" + selectedIds);

        }
        // The null placeholder marks "all"; removing it leaves selectedIds empty for callers.
        if (selectedIds.get(0) == null) {
            selectedIds.clear();
        }
    }

    private void loadData() {
        selectedAreaIndex = 0;
        selectedCityIndex = 0;
        cityNameList.clear();
        subCategoryMap.clear();
        areaCategories.clear();
        try {
            cityCategories = CategoryStorage.getCategory(activity).getStore_areas();
            CategoryDetail defaultCity = new CategoryDetail();
            defaultCity.setTitle(activity.getString(R.string.storelist_filter_all));
            // The first real city's areas decide whether the "all" city gets an "all" area and
            // whether the area picker is shown.
            if(!cityCategories.get(0).getSubCategory().isEmpty()){
                CategoryDetail defaultArea = new CategoryDetail();
                defaultArea.setTitle(activity.getString(R.string.g_allcan));
                defaultCity.addSubCategory(defaultArea);
                mAreaPicker.setVisibility(View.VISIBLE);
            }else{
                mAreaPicker.setVisibility(View.GONE);
            }
            // Prepending shifts every real city by one, so picker index i matches cityCategories,
            // cityNames and AreaNames at index i.
            cityCategories.add(0, defaultCity);

            for (int i = 0; i < cityCategories.size(); i++) {
                cityNameList.add(cityCategories.get(i).getTitle());
                if (!cityCategories.get(i).getSubCategory().isEmpty())
                    subCategoryMap.put(cityCategories.get(i).getTitle(), cityCategories.get(i).getSubCategory());
            }
            cityNames = cityNameList.toArray(new String[cityNameList.size()]);

            for (int i = 0; i < cityNameList.size(); i++) {
                // cities without sub areas have no map entry
                if (subCategoryMap.get(cityNameList.get(i)) != null && !subCategoryMap.get(cityNameList.get(i)).isEmpty()) {
                    areaCategories = subCategoryMap.get(cityNameList.get(i));
                    List<String> areaNameList = new ArrayList<>();
                    for (int j = 0; j < areaCategories.size(); j++) {
                        areaNameList.add(areaCategories.get(j).getTitle());
                    }
                    if (!areaNameList.isEmpty())
                        AreaNames[i] = areaNameList.toArray(new String[areaNameList.size()]);
                }
            }

        } catch (Exception e) {
            // A failure is only logged; setupPickers still runs with whatever was built.
            e.printStackTrace();
        }
        setupPickers();


    }


    private void setupPickers() {

        // With no cities the pickers are left untouched.
        if (cityNames.length == 0) {
            return;
        }
        try {
            mCityPicker.setSaveFromParentEnabled(false);
            mCityPicker.setSaveEnabled(true);
            // Displayed values are cleared before the range changes and set again only after it,
            // so the old array never has to cover the new range.
            mCityPicker.setDisplayedValues(null);
            mCityPicker.setMinValue(0);
            mCityPicker.setMaxValue(cityNames.length - 1);
            mCityPicker.setDisplayedValues(cityNames);
            mCityPicker.setValue(0);
            mCityPicker.setWrapSelectorWheel(false);
            mCityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // A city with areas reloads the area picker and resets the area to 0; a city
                    // without areas leaves the picker as it was, and isRightSelected falls back to
                    // the city.
                    selectedCityIndex = newVal;
                    if (AreaNames[selectedCityIndex][0] != null) {
                        mAreaPicker.setSaveFromParentEnabled(false);
                        mAreaPicker.setSaveEnabled(true);
                        mAreaPicker.setDisplayedValues(null);
                        mAreaPicker.setMinValue(0);
                        mAreaPicker.setMaxValue(AreaNames[newVal].length - 1);
                        mAreaPicker.setDisplayedValues(AreaNames[newVal]);
                        mAreaPicker.setValue(0);
                        mAreaPicker.setWrapSelectorWheel(false);
                        mAreaPicker.requestLayout();
                        selectedAreaIndex = 0;
                    }
                    isRightSelected();
                }
            });
            // The starting area setup, and the area change listener, happen only when the "all"
            // entry has areas.
            if (AreaNames[selectedCityIndex][0] != null) {
                mAreaPicker.setSaveFromParentEnabled(false);
                mAreaPicker.setSaveEnabled(true);

                mAreaPicker.setDisplayedValues(null);
                mAreaPicker.setMinValue(0);
                mAreaPicker.setMaxValue(AreaNames[selectedCityIndex].length - 1);
                mAreaPicker.setDisplayedValues(AreaNames[selectedCityIndex]);
                mAreaPicker.setValue(0);
                mAreaPicker.requestLayout();
                mAreaPicker.setWrapSelectorWheel(false);
                mAreaPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        selectedAreaIndex = newVal;
                        isRightSelected();
                    }
                });
            }

            // Sets the starting text and selectedIds for the (0,0) "all" entry.
            isRightSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
