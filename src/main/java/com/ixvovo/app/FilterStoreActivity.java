/*
 * Abstract base activity that runs a filter drawer where the user narrows stores by brand, by city
 * and area, and by one tag. onCreate builds the drawer toggle, loads brands, categories, areas and
 * tags from BrandStorage and CategoryStorage, then fills a multi-choice brand list, a
 * single-choice tag list and a pair of city/area NumberPickers. Each panel keeps its choice in
 * shared id lists. Brand taps go straight into selectedBrandIds. Tag taps are staged in
 * pendingTagIds until applySelection commits them. Area choices are worked out from cityIndex and
 * areaIndex by updateAreaSelection. Panels swap inside the drawer through hideAllPanels and
 * showMainMenu, while the area pickers are shown by sliding the rows below them down.
 */
package com.ixvovo.app;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.formItem.FilterSelectItem;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.category.CategoryDetail;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.prefs.CategoryStorage;
import com.ixvovo.app.store.StoreListActivity;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract, so it runs only as a subclass; several steps check whether mContext is a
 * StoreListActivity to switch on list-specific behaviour.
 */
public abstract class FilterStoreActivity extends MemberCardActivity {
    private static final String TAG = "FilterStoreActivity";

    /**
     * btnFilterBack closes this drawer with Gravity.END, so the filter content is the end-side
     * drawer.
     */
    @BindView(R.id.drawer)
    public DrawerLayout mDrawer;

    private ActionBarDrawerToggle drawerToggle;

    @BindView(R.id.topLayout)
    RelativeLayout topLayout;

    //    Toolbar
    @BindView(R.id.btnFilterBack)
    TextView btnFilterBack;
    /**
     * This button and btnFilterBigList act as a two-way toggle; exactly one is marked selected
     * after either click handler runs.
     */
    @BindView(R.id.btnFilterSmallList)
    protected TextView btnFilterSmallList;
    @BindView(R.id.btnFilterBigList)
    protected TextView btnFilterBigList;
    @BindView(R.id.menuLayout)
    protected RelativeLayout menuLayout;

    /**
     * Hidden in initViews unless mContext is a StoreListActivity.
     */
    @BindView(R.id.visitStyleLayout)
    RelativeLayout mVisitStyleLayout;
    /**
     * Hidden in initBrandList when exactly one brand is loaded, since there is nothing to choose
     * between.
     */
    @BindView(R.id.selectBrandLayout)
    RelativeLayout mSelectBrandLayout;
    /**
     * Slid down together with selectStyleLayout to make room for the area pickers.
     */
    @BindView(R.id.selectTagLayout)
    RelativeLayout mSelectTagLayout;

    @BindView(R.id.btnOk)
    TextView btnOk;
    //    Brand
    @BindView(R.id.brandLayout)
    LinearLayout brandLayout;
    @BindView(R.id.btnBrandClear)
    TextView btnBrandClear;
    @BindView(R.id.btnBrandAll)
    TextView btnBrandAll;
    @BindView(R.id.brandCountLayout)
    LinearLayout brandCountLayout;
    @BindView(R.id.brandCount)
    TextView brandCount;
    @BindView(R.id.btnBrandSelect)
    TextView btnBrandSelect;
    @BindView(R.id.brandContent)
    FormView brandContent;

    /**
     * Items are added in brandList order, so adapter position i and brandList index i name the
     * same brand; every loop that reads item state by index relies on this.
     */
    private FormAdapter brandAdapter;
    private List<BrandInfo> brandList = new ArrayList<>();

    //    Category
    @BindView(R.id.categoryLayout)
    LinearLayout categoryLayout;
    @BindView(R.id.btnCategoryClear)
    TextView btnAreaClear;
    @BindView(R.id.btnCategoryAll)
    TextView btnAreaAll;
    @BindView(R.id.categoryCount)
    TextView categoryCount;
    @BindView(R.id.btnCategorySelect)
    TextView btnCategorySelect;
    @BindView(R.id.categoryContent)
    FormView categoryContent;
    @BindView(R.id.selectStyleLayout)
    LinearLayout selectStyleLayout;

    @BindView(R.id.city_picker)
    NumberPicker cityPicker;
    @BindView(R.id.area_picker)
    NumberPicker areaPicker;
    @BindView(R.id.areaPickerLayout)
    LinearLayout areaPickerLayout;

    /**
     * Only null-checked here, so the category select-all and clear paths run their loops only when
     * an adapter has been set.
     */
    private FormAdapter areaAdapter;
    /**
     * Category entries whose count decides whether the category "all" button clears or selects.
     */
    private List<CategoryDetail> newsList = new ArrayList<>();

    //    Tag
    @BindView(R.id.tagLayout)
    LinearLayout tagLayout;
    @BindView(R.id.btnTagSelect)
    TextView btnTagSelect;
    @BindView(R.id.tagContent)
    FormView tagContent;

    private FormAdapter tagAdapter;

    @BindView(R.id.txvTitle)
    TextView txvTitle;

    /**
     * buildCityAndAreaData inserts a synthetic "all" entry at index 0, so after that an index here
     * equals a city picker value.
     */
    protected List<CategoryDetail> storeAreas = new ArrayList<>();
    private List<CategoryDetail> storeTags = new ArrayList<>();
    /**
     * Working brand selection; updateCountView treats both an empty list and a full list as "all
     * brands".
     */
    protected List<String> selectedBrandIds = new ArrayList<>();
    /**
     * After updateAreaSelection this holds at most one id; an empty list means no area filter.
     */
    protected List<String> selectedAreaIds = new ArrayList<>();
    /**
     * Committed tag choice; only the first element is ever read, so the filter is single-tag.
     */
    protected List<String> selectedTagIds = new ArrayList<>();
    /**
     * Copy of selectedBrandIds taken each time the brand panel opens; selectAll and
     * selectBrandsByCategory also add to it.
     */
    protected List<String> savedBrandIds = new ArrayList<>();
    protected List<String> savedAreaIds = new ArrayList<>();
    /**
     * Tag tapped in the open tag panel but not yet applied; holds at most one id and is moved into
     * selectedTagIds by restoreTagSelection.
     */
    protected List<String> pendingTagIds = new ArrayList<>();

    protected boolean isDrawerOpen = false;
    protected boolean isBrandPanelShown = false;

    /**
     * Holds the last animator started by animateTranslationY; showAreaSelect ignores taps while it
     * is running.
     */
    private ObjectAnimator animator = new ObjectAnimator();
    /**
     * True while the tag and style rows are slid down to expose the area pickers.
     */
    private boolean isAreaPanelShown = false;

    /**
     * Titles of storeAreas in order, including the synthetic "all" entry first.
     */
    List<String> cityNames = new ArrayList<>();
    /**
     * Maps a city title to its sub-areas; only cities that have sub-areas get an entry.
     */
    Map<String, List<CategoryDetail>> subCategoryMap = new HashMap<>();
    List<CategoryDetail> currentSubCategories = new ArrayList<>();
    /**
     * Row i holds the area titles of city i. Rows for cities without areas keep their initial 100
     * nulls, so areaNames[i][0] != null is the test for "city has areas".
     */
    final String[][] areaNames = new String[100][100];
    /**
     * Static, so it is shared by every instance of this activity and its subclasses; each
     * buildCityAndAreaData run replaces it.
     */
    private static String[] cityNameArray = new String[100];
    /**
     * Current positions of the city and area pickers, read by updateAreaSelection.
     */
    private int cityIndex = 0;
    private int areaIndex = 0;

    /**
     * selectAll handles only BRAND and AREA; passing TAG leaves its switch without doing anything.
     */
    private enum TYPE {
        BRAND,
        AREA,
        TAG
    }

    /**
     * Slide speed in pixels per second, turned into a duration by getDuration.
     */
    private static final int SPEED = 1200;

    /**
     * Converts a pixel distance to milliseconds at SPEED; for example 600 px gives 600 / 1200 *
     * 1000 = 500 ms, truncated to a long.
     */
    private long getDuration(float distance) {
        float duration = distance / (float) SPEED * 1000.0F;
        return (long) duration;
    }

    /**
     * Moves the view by y relative to its current translation, so a slide of +offset followed by
     * one of -offset returns it to where it started. Each call replaces the animator field.
     */
    private void animateTranslationY(long duration, View view, float y) {
        animator = ObjectAnimator.ofFloat(view, "translationY",
                view.getTranslationY(),
                view.getTranslationY() + y);

        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Attached after the slide-down starts, so the area picker appears only once the rows below
     * have moved out of its way.
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            areaPickerLayout.setVisibility(View.VISIBLE);
        }


        @Override
        public void onAnimationCancel(Animator animation) {

        }
    };

    /**
     * Marks every item of the given list as selected and fills both the working and saved id
     * lists. The clear button is hidden and the all button relabelled so the next tap clears.
     */
    private void selectAll(TYPE type) {
        switch (type) {
            case BRAND:
                selectedBrandIds.clear();
                btnBrandClear.setVisibility(View.GONE);
                btnBrandAll.setText(R.string.newslist_filter_clear);
                // Uses the same index for adapter and brandList, which holds because initBrandList
                // builds them in the same order.
                for (int i = 0; i < brandList.size(); i++) {
                    ((FilterSelectItem) brandAdapter.getItem(i)).select();
                    selectedBrandIds.add(brandList.get(i).getId());
                    savedBrandIds.add(brandList.get(i).getId());
                }
                break;
            case AREA:
                selectedAreaIds.clear();
                btnAreaClear.setVisibility(View.GONE);
                btnAreaAll.setText(R.string.newslist_filter_clear);
                // Runs no iterations while areaAdapter is null, which keeps getItem from being
                // called on a missing adapter.
                for (int i = 0; areaAdapter != null && i < newsList.size(); i++) {
                    ((FilterSelectItem) areaAdapter.getItem(i)).select();
                    selectedAreaIds.add(newsList.get(i).getId());
                    savedAreaIds.add(newsList.get(i).getId());

                }
                break;
        }

    }

    /**
     * Shows the summary for a list. If none or all of size items are picked, it shows the "all"
     * label, hides the count and reselects everything through selectAll. Otherwise it shows the
     * count, so with 5 brands and 2 picked the count reads "2".
     */
    private void updateCountView(List<String> selectedIds, Integer size, TextView view, TextView textView, LinearLayout layout, TYPE type) {
        if (selectedIds.size() == size || selectedIds.size() == 0) {
            view.setText(R.string.newslist_filter_all);
            view.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);

            selectAll(type);
        } else {
            view.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(selectedIds.size()));

        }
    }

    /**
     * Turns the current picker positions into selectedAreaIds and the button label. If the city
     * has that area, the area's id is used. If the city has no areas, the city's own id is used.
     * Position 0/0 is the synthetic "all" entry and yields no id.
     */
    private void updateAreaSelection() {
        selectedAreaIds.clear();
        if (areaNames[cityIndex][areaIndex] != null) {
            // City 0 is the inserted "all" entry, and its only area is the "allcan" placeholder,
            // so this pair means "no area filter".
            if (cityIndex == 0 && areaIndex == 0) {
                selectedAreaIds.add(null);
                btnCategorySelect.setText(areaNames[cityIndex][areaIndex]);
            } else {
                // cityIndex indexes storeAreas directly because both storeAreas and the picker are
                // offset by the same inserted entry. areaIndex matches the order of getSubCategory
                // used to build areaNames.
                selectedAreaIds.add(storeAreas.get(cityIndex).getSubCategory().get(areaIndex).getId());
                btnCategorySelect.setText(cityNameArray[cityIndex] + "  " + areaNames[cityIndex][areaIndex]);
            }
            Utility2.logString(TAG, "P city:" + cityNameArray[cityIndex] + ", area:" + areaNames[cityIndex][areaIndex] + ", area_id:" + selectedAreaIds);
        } else {
            // A null title means this city has no area table row, whether because it has no
            // sub-areas or because areaIndex is past its end.
            if (cityIndex == 0 && areaIndex == 0) {
                selectedAreaIds.add(null);
                btnCategorySelect.setText(cityNameArray[cityIndex]);
            } else {
                // Example: with cities [all, A{A1, A2}, B{}], picking B leaves
                // areaNames[2][areaIndex] null, so B's own id is stored and the label shows "B".
                selectedAreaIds.add(storeAreas.get(cityIndex).getId());
                btnCategorySelect.setText(cityNameArray[cityIndex]);
            }
            Utility2.logString(TAG, "P city:" + cityNameArray[cityIndex] + ", id:" + selectedAreaIds);
        }

        // The null placeholder added for "all" is removed here, leaving an empty list that means
        // no area restriction.
        if (selectedAreaIds.get(0) == null) {
            selectedAreaIds.clear();
        }
    }

    /**
     * Must run before initViews, which builds adapters and pickers from these lists.
     */
    private void getData() {
        brandList = BrandStorage.getBrandListExcludingCurrent(mContext);
        newsList = CategoryStorage.getCategory(mContext).getNews();
        storeAreas = CategoryStorage.getCategory(mContext).getStore_areas();
        storeTags = CategoryStorage.getCategory(mContext).getStore_tags();
    }

    /**
     * Commits the staged tag. The label starts at the "allcan" text and becomes the matching tag's
     * title when an id was staged; with nothing staged selectedTagIds ends up empty.
     */
    private void restoreTagSelection() {
        btnTagSelect.setText(R.string.storelist_filter_allcan);
        selectedTagIds.clear();
        if (pendingTagIds.size() > 0) {
            for (String tagId : pendingTagIds) {
                selectedTagIds.add(tagId);
            }
            pendingTagIds.clear();
            for (int i = 0; i < storeTags.size(); i++) {
                // Only the first committed id is matched, consistent with single-tag selection.
                if (selectedTagIds.get(0).equals(storeTags.get(i).getId())) {
                    btnTagSelect.setText(storeTags.get(i).getTitle());
                }
            }
        }
    }

    /**
     * Hides the menu and all three panels so exactly one view can then be shown.
     */
    private void hideAllPanels() {
        menuLayout.setVisibility(View.GONE);
        brandLayout.setVisibility(View.GONE);
        categoryLayout.setVisibility(View.GONE);
        tagLayout.setVisibility(View.GONE);
    }

    /**
     * initTagList adds the "all" pseudo-tag before its adapter is built, and buildCityAndAreaData
     * needs storeAreas from getData, so this runs after getData.
     */
    private void initViews() {
        Utility2.applyStatusBarMargin(topLayout);
        initBrandList();
        initTagList();
        buildCityAndAreaData();

        if (mContext instanceof StoreListActivity) {
            btnFilterBigList.setSelected(true);
        } else {
            mVisitStyleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one selectable item per brand. Each item's listener keeps selectedBrandIds and the
     * clear/all buttons in step with taps.
     */
    private void initBrandList() {
        if (brandList != null && brandList.size() == 1) {
            mSelectBrandLayout.setVisibility(View.GONE);
        }
        brandAdapter = new FormAdapter();
        for (BrandInfo brand : brandList) {
            FilterSelectItem item = new FilterSelectItem(FilterStoreActivity.this, brand);
            item.setSelectListener(new FilterSelectItem.SelectListener() {
                @Override
                public void onSelect(String id, boolean isSelected, TextView textView, String name) {

                    // The contains check keeps a brand id from being listed twice when an item
                    // reports selected again.
                    if (isSelected) {
                        if (!selectedBrandIds.contains(id)) {
                            selectedBrandIds.add(id);
                        }
                    } else {
                        selectedBrandIds.remove(String.valueOf(id));
                    }

                    // All picked: hide clear and turn the all button into "clear". Some picked:
                    // show clear and offer "select all". None picked: only hide clear, leaving the
                    // all button's label as it was.
                    if (selectedBrandIds.size() == brandList.size()) {
                        btnBrandClear.setVisibility(View.GONE);
                        btnBrandAll.setText(R.string.newslist_filter_clear);
                    } else if (selectedBrandIds.size() < brandList.size() && selectedBrandIds.size() > 0) {
                        btnBrandClear.setVisibility(View.VISIBLE);
                        btnBrandAll.setText(R.string.newslist_filter_selectall);
                    } else {
                        btnBrandClear.setVisibility(View.GONE);
                    }
                }
            });
            brandAdapter.addItem(item);
        }
        brandContent.setAdapter(brandAdapter);
        // In all-brands mode the panel opens with every brand already selected.
        if (mContext instanceof StoreListActivity) {
            if (((StoreListActivity) mContext).allBrandsMode) {
                selectAll(TYPE.BRAND);
            }
        }
    }

    /**
     * Builds the single-choice tag list. Item 0 is a pseudo-tag that stands for "all".
     */
    private void initTagList() {
        // Placed first so selectTagItems can fall back to position 0 when no tag is committed.
        storeTags.add(0, new CategoryDetail(getString(R.string.storelist_filter_allcan)));
        tagAdapter = new FormAdapter();
        for (CategoryDetail tag : storeTags) {
            FilterSelectItem item = new FilterSelectItem(FilterStoreActivity.this, tag);
            item.setSelectListener(new FilterSelectItem.SelectListener() {
                @Override
                public void onSelect(String id, boolean isSelected, TextView textView, String name) {
                    // Every tap first clears all item states and the staged id, which is what
                    // keeps at most one tag chosen.
                    resetTagItems();
                    pendingTagIds.clear();
                    // An empty id is not staged, so choosing the pseudo-tag leaves pendingTagIds
                    // empty, which restoreTagSelection reads as "all".
                    if (isSelected && !id.isEmpty()) {
                        pendingTagIds.add(id);
                    }
                }
            });
            tagAdapter.addItem(item);
        }
        tagContent.setAdapter(tagAdapter);
    }

    /**
     * Re-marks the committed tag in the list, or the "all" pseudo-tag at position 0 when none is
     * committed; callers reset every item first.
     */
    private void selectTagItems() {
        if (selectedTagIds.size() > 0) {
            for (int i = 0; i < tagAdapter.getCount(); i++) {
                if (selectedTagIds.get(0).equals(((FilterSelectItem) tagAdapter.getItem(i)).getCategoryId())) {
                    ((FilterSelectItem) tagAdapter.getItem(i)).select();
                }
            }
        } else {
            ((FilterSelectItem) tagAdapter.getItem(0)).select();
        }
    }

    private void resetTagItems() {
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            ((FilterSelectItem) tagAdapter.getItem(i)).deselect();
        }
    }

    /**
     * Rebuilds the brand selection from the items' own states, then refreshes the summary. An
     * empty result is widened to all brands by updateCountView.
     */
    protected void collectSelectedBrands() {
        // Collect currently selected brand IDs
        selectedBrandIds.clear();
        for (int i = 0; i < brandList.size(); i++) {
            if (((FilterSelectItem) brandAdapter.getItem(i)).isSelected()) {
                selectedBrandIds.add(brandList.get(i).getId());
            }
        }
        updateCountView(selectedBrandIds, brandList.size(),
                btnBrandSelect, brandCount, brandCountLayout, TYPE.BRAND);
    }

    /**
     * Deselects the first itemCount items of the adapter and empties the id list; the all button
     * then offers "select all" again.
     */
    void clearAllSelection(TextView clearButton, TextView allButton,
                           List<String> selectedIds, FormAdapter adapter,
                           Integer itemCount) {
        clearButton.setVisibility(View.GONE);
        allButton.setText(R.string.newslist_filter_selectall);
        selectedIds.clear();
        for (int i = 0; i < itemCount; i++) {
            ((FilterSelectItem) adapter.getItem(i)).deselect();
        }
    }

    /**
     * Commits whichever panel is open. Brand picks are read from the items, and a staged tag is
     * moved into selectedTagIds. Either way the drawer returns to the main menu.
     */
    protected void applySelection() {
        if (brandLayout.getVisibility() == View.VISIBLE) {
            collectSelectedBrands();
            showMainMenu();
        }

        if (tagLayout.getVisibility() == View.VISIBLE) {
            restoreTagSelection();
            showMainMenu();
        }

        Utility2.logString(TAG, "selectedBrandIds:" + selectedBrandIds
                + ",selectedAreaIds:" + selectedAreaIds);
    }

    /**
     * Replaces the brand selection with only the items whose getBrandId equals categoryId. Both
     * the working list and savedBrandIds are rebuilt, then the summary is refreshed.
     */
    protected void selectBrandsByCategory(String categoryId) {
        // Clear all brand selections and saved IDs
        selectedBrandIds.clear();
        savedBrandIds.clear();
        for (int i = 0; i < brandList.size(); i++) {
            ((FilterSelectItem) brandAdapter.getItem(i)).deselect();
        }

        // Select brands matching the category and populate saved IDs
        for (int i = 0; i < brandList.size(); i++) {
            // If no item matches, the list stays empty and updateCountView then treats it as "all"
            // and selects every brand.
            if (categoryId.equals(((FilterSelectItem) brandAdapter.getItem(i)).getBrandId())) {
                selectedBrandIds.add(brandList.get(i).getId());
                savedBrandIds.add(brandList.get(i).getId());
                ((FilterSelectItem) brandAdapter.getItem(i)).select();
            }
        }

        updateCountView(selectedBrandIds, brandList.size(),
                btnBrandSelect, brandCount, brandCountLayout, TYPE.BRAND);
    }

    /**
     * Ties the drawer to the toolbar's toggle icon. toolbar is inherited from the parent activity.
     */
    public void setupDrawer() {
        drawerToggle = new ActionBarDrawerToggle(FilterStoreActivity.this, mDrawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                // Recreates either list if it was set to null, so later add and clear calls have a
                // list to work on.
                if (selectedBrandIds == null) {
                    selectedBrandIds = new ArrayList<>();
                }
                if (selectedAreaIds == null) {
                    selectedAreaIds = new ArrayList<>();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

        // Lets the drawer take focus before its children do.
        mDrawer.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        mDrawer.addDrawerListener(drawerToggle);

        // Matches the toggle icon to the drawer's current open or closed state.
        drawerToggle.syncState();
    }

    /**
     * Rebuilds the city and area tables from storeAreas, then configures the pickers. Any
     * exception is printed and setupPickers still runs, using whatever the static city array then
     * holds.
     */
    protected void buildCityAndAreaData() {
        // Reset state before populating.
        areaIndex = 0;
        cityIndex = 0;
        cityNames.clear();
        subCategoryMap.clear();
        currentSubCategories.clear();

        try {
//            處理storeAreas有縣市無區域的資料，或是第一筆資料無區域的狀況
            CategoryDetail categoryDetailsAll = new CategoryDetail();
            categoryDetailsAll.setTitle(getString(R.string.storelist_filter_all));
            // With an empty storeAreas, get(0) throws here before anything is inserted. If the
            // first real city has areas, the "all" entry gets one placeholder area so the area
            // picker has something to show.
            if (!storeAreas.get(0).getSubCategory().isEmpty()) {
                CategoryDetail categoryDetails = new CategoryDetail();
                categoryDetails.setTitle(getString(R.string.storelist_filter_allcan));
                categoryDetailsAll.addSubCategory(categoryDetails);
                areaPicker.setVisibility(View.VISIBLE);
            } else {
                areaPicker.setVisibility(View.GONE);
            }
            // Inserting at 0 shifts every real city up by one, lining storeAreas indexes up with
            // city picker values.
            storeAreas.add(0, categoryDetailsAll);

            for (int i = 0; i < storeAreas.size(); i++) {
                cityNames.add(storeAreas.get(i).getTitle());
                if (!storeAreas.get(i).getSubCategory().isEmpty()) {
                    // Keyed by title, so two cities with the same title share the area list of the
                    // later one.
                    subCategoryMap.put(storeAreas.get(i).getTitle(), storeAreas.get(i).getSubCategory());
                }
            }

            // Sized to the exact number of cities, unlike the 100-slot table it replaces.
            cityNameArray = cityNames.toArray(new String[cityNames.size()]);

            for (int i = 0; i < cityNames.size(); i++) {
                // Cities without areas have no entry in the map.
                if (subCategoryMap.get(cityNames.get(i)) != null && !subCategoryMap.get(cityNames.get(i)).isEmpty()) {
                    currentSubCategories = subCategoryMap.get(cityNames.get(i));
                    List<String> areaNamesList = new ArrayList<>();
                    for (int j = 0; j < currentSubCategories.size(); j++) {
                        areaNamesList.add(currentSubCategories.get(j).getTitle());
                    }
                    if (!areaNamesList.isEmpty()) {
                        // Replaces the 100-slot row with an exact-length array, so
                        // areaNames[i].length gives that city's area count for the picker.
                        areaNames[i] = areaNamesList.toArray(new String[areaNamesList.size()]);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupPickers();
    }

    /**
     * Binds the city picker to cityNameArray and the area picker to the first city's areas. Each
     * change on either wheel recomputes the area selection.
     */
    protected void setupPickers() {
        if (cityNameArray.length == 0) {
            return;
        }

        try {
            // The picker's state is not saved through its parent's save pass, while its own saving
            // stays on.
            cityPicker.setSaveFromParentEnabled(false);
            cityPicker.setSaveEnabled(true);
            // Displayed values are cleared before the range changes so the picker never pairs a
            // new range with an older, shorter label array.
            cityPicker.setDisplayedValues(null);
            cityPicker.setMinValue(0);
            cityPicker.setMaxValue(cityNameArray.length - 1);
            cityPicker.setDisplayedValues(cityNameArray);
            cityPicker.setValue(0);
            cityPicker.setWrapSelectorWheel(false);
            cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // When the new city has areas, the area picker is rebound to them and reset to
                    // position 0. For a city without areas the area picker keeps its old labels,
                    // and updateAreaSelection falls back to the city's id.
                    cityIndex = newVal;
                    if (areaNames[cityIndex][0] != null) {
                        areaPicker.setSaveFromParentEnabled(false);
                        areaPicker.setSaveEnabled(true);
                        areaPicker.setDisplayedValues(null);
                        areaPicker.setMinValue(0);
                        areaPicker.setMaxValue(areaNames[newVal].length - 1);
                        areaPicker.setDisplayedValues(areaNames[newVal]);
                        areaPicker.setValue(0);
                        areaPicker.setWrapSelectorWheel(false);
                        areaPicker.requestLayout();
                        areaIndex = 0;
                    }
                    updateAreaSelection();
                }
            });

            // Reached with cityIndex 0, the "all" entry. The area listener is attached here only
            // when that entry has its placeholder area.
            if (areaNames[cityIndex][0] != null) {
                areaPicker.setSaveFromParentEnabled(false);
                areaPicker.setSaveEnabled(true);
                areaPicker.setDisplayedValues(null);
                areaPicker.setMinValue(0);
                areaPicker.setMaxValue(areaNames[cityIndex].length - 1);
                areaPicker.setDisplayedValues(areaNames[cityIndex]);
                areaPicker.setValue(0);
                areaPicker.requestLayout();
                areaPicker.setWrapSelectorWheel(false);
                areaPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        areaIndex = newVal;
                        updateAreaSelection();
                    }
                });
            }
            // Sets the initial selection for position 0/0, which clears selectedAreaIds and puts
            // the "all" title on the button.
            updateAreaSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the drawer to its top menu and hides the back button, which only panels show.
     */
    protected void showMainMenu() {
        hideAllPanels();
        btnFilterBack.setVisibility(View.GONE);
        menuLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Drawer setup, data load and view setup run in this order after the parent's onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDrawer();
        getData();
        initViews();
    }

    /**
     * Closes the drawer if it is marked open, otherwise just drops the brand-panel flag. Then the
     * main menu is shown.
     */
    @OnClick(R.id.btnFilterBack)
    void btnFilterBack() {
        if (isDrawerOpen) {
            isDrawerOpen = false;
            mDrawer.closeDrawer(Gravity.END);
        } else if (isBrandPanelShown) {
            isBrandPanelShown = false;
        }
        // Leaving the tag panel discards the staged choice visually by re-marking the committed
        // tag.
        if (tagLayout.getVisibility() == View.VISIBLE) {
            resetTagItems();
            selectTagItems();
        }
        showMainMenu();
    }

    @OnClick(R.id.btnBrandClear)
    void clearAllSelectBrand() {
        clearAllSelection(btnBrandClear, btnBrandAll, selectedBrandIds, brandAdapter, brandList.size());
    }

    @OnClick(R.id.btnCategoryClear)
    void clearAllSelectCategory() {
        // Passes a count of 0 while areaAdapter is null, so no item lookups happen.
        clearAllSelection(btnAreaClear, btnAreaAll, selectedAreaIds, areaAdapter, areaAdapter == null ? 0 : newsList.size());
    }

    /**
     * Acts as a toggle based on the button's current label. After a select-all the label reads
     * "clear", so the next tap clears.
     */
    @OnClick(R.id.btnBrandAll)
    void selectAllBrand() {
        if (btnBrandAll.getText().toString().equals(getString(R.string.newslist_filter_clear))) {
            clearAllSelectBrand();
        } else {
            selectAll(TYPE.BRAND);
        }
    }

    /**
     * Decides by count. When every category entry is selected the tap clears, otherwise it selects
     * all.
     */
    @OnClick(R.id.btnCategoryAll)
    void selectAllCategory() {
        if (newsList.size() == selectedAreaIds.size()) {
            clearAllSelectCategory();
        } else {
            selectAll(TYPE.AREA);
        }
    }

    /**
     * Opens the brand panel and snapshots the current choice. If the summary shows the implicit
     * "all", every item is selected first so the panel matches what the summary says.
     */
    @OnClick({R.id.btnBrandSelect, R.id.brandCountLayout, R.id.txvVenuesBrand})
    protected void showBrandSelect() {
        sendGAClick(R.string.ga_store_list, R.string.ga_category_brand, R.string.ga_action_storefilter, R.string.ga_label_storebrand);
        isBrandPanelShown = true;
        hideAllPanels();
        btnFilterBack.setVisibility(View.VISIBLE);
        brandLayout.setVisibility(View.VISIBLE);

        if (btnBrandSelect.getText().toString().equals(getString(R.string.newslist_filter_all)) &&
                brandCountLayout.getVisibility() == View.GONE) {
            selectAll(TYPE.BRAND);
        }

        savedBrandIds.clear();
        savedBrandIds.addAll(selectedBrandIds);

        // Rebuilds the working list from item states, so it reflects what the panel now displays.
        selectedBrandIds.clear();
        for (int i = 0; i < brandList.size(); i++) {
            if (((FilterSelectItem) brandAdapter.getItem(i)).isSelected()) {
                selectedBrandIds.add(brandList.get(i).getId());
            }
        }
    }

    /**
     * Toggles the area pickers by sliding the tag and style rows 200dp down or back. Taps made
     * while a slide is running are ignored.
     */
    @OnClick({R.id.btnCategorySelect, R.id.selectStyleLayout, R.id.categoryCountLayout})
    void showAreaSelect() {
        sendGAClick(R.string.ga_store_list, R.string.ga_category_brand, R.string.ga_action_storefilter, R.string.ga_label_selarea);
        // Example: if dpToPx returns 400 for 200dp, getDuration gives 400 / 1200 * 1000 = 333 ms.
        float offset = Utility2.dpToPx(200, mContext);
        long duration = this.getDuration(offset);
        if (!isAreaPanelShown && !animator.isRunning()) {
            isAreaPanelShown = true;
            this.animateTranslationY(duration, mSelectTagLayout, offset);
            this.animateTranslationY(duration, selectStyleLayout, offset);
            // animator now refers to the selectStyleLayout slide, the last one started. Both
            // slides share one duration, so showing the pickers when it ends lines up with both.
            animator.addListener(animatorListener);

        } else if (isAreaPanelShown && !animator.isRunning()) {
            isAreaPanelShown = false;
            // The pickers are hidden at once, before the rows slide back over their space.
            areaPickerLayout.setVisibility(View.GONE);
            this.animateTranslationY(duration, mSelectTagLayout, -offset);
            this.animateTranslationY(duration, selectStyleLayout, -offset);
            // Closing the pickers commits the area shown on the wheels into selectedAreaIds.
            updateAreaSelection();
        }
    }

    /**
     * Opens the tag panel with the committed tag marked, not any tag left staged from an earlier
     * visit.
     */
    @OnClick(R.id.btnTagSelect)
    protected void showTagSelect() {
        hideAllPanels();
        btnFilterBack.setVisibility(View.VISIBLE);
        tagLayout.setVisibility(View.VISIBLE);
        resetTagItems();
        selectTagItems();
    }

    /**
     * Marks the big-list style as chosen and the small-list style as not.
     */
    @OnClick(R.id.btnFilterBigList)
    protected void btnFilterBigList() {
        btnFilterBigList.setSelected(true);
        btnFilterSmallList.setSelected(false);
    }

    /**
     * Opposite of btnFilterBigList, so exactly one style is selected.
     */
    @OnClick(R.id.btnFilterSmallList)
    protected void btnFilterSmallList() {
        btnFilterBigList.setSelected(false);
        btnFilterSmallList.setSelected(true);
    }
}
