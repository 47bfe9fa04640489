/*
 * An abstract activity base that adds a drawer filter with two multi-select lists, one for brands
 * and one for categories. onCreate wires the drawer, loads brands (dropping the company's own
 * brand) and categories from storage, and marks the big-list toggle. setupBrandList and
 * setupCategoryList build a FormAdapter of FilterSelectItem rows whose positions match brandList
 * and categoryList indices. Opening a sub-panel copies the committed selection into the temp
 * lists. btnFilterBack restores the selection from those temp lists, and applySelection keeps the
 * current choice and refreshes the summary label or count.
 */
package com.ixvovo.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixvovo.app.formItem.FilterSelectItem;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.category.CategoryDetail;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.prefs.CategoryStorage;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterActivity extends MemberCardActivity {

    private static final String TAG = "FilterActivity";
    /**
     * Holds stored brands without the company's own entry; index i here is the same row as item i
     * of brandAdapter, which the index loops below rely on.
     */
    private List<BrandInfo> brandList;
    /**
     * May be null when the stored category object has no list; setupCategoryList then builds
     * nothing and categoryAdapter stays null.
     */
    protected List<CategoryDetail> categoryList;
    @BindView(R.id.drawer)
    public DrawerLayout drawer;
    private ActionBarDrawerToggle drawerToggle;
    @BindView(R.id.btnFilterBigList)

    protected TextView btnFilterBigList;

    @BindView(R.id.txvTitle)
    TextView txvTitle;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.selectBrandLayout)
    RelativeLayout selectBrandLayout;
    @BindView(R.id.btnBrandSelect)
    TextView btnBrandSelect;

    @BindView(R.id.filterLayout)
    protected RelativeLayout filterLayout;
    @BindView(R.id.brandCountLayout)
    LinearLayout brandCountLayout;
    @BindView(R.id.btnFilterBack)
    TextView btnFilterBack;


    @BindView(R.id.btnCategorySelect)
    TextView btnCategorySelect;
    @BindView(R.id.categoryCount)
    TextView categoryCount;
    @BindView(R.id.brandCount)
    TextView brandCount;
    @BindView(R.id.brandLayout)
    LinearLayout brandLayout;
    @BindView(R.id.categoryLayout)
    LinearLayout categoryLayout;
    @BindView(R.id.categoryCountLayout)
    LinearLayout categoryCountLayout;
    @BindView(R.id.btnOk)
    TextView btnOk;
    @BindView(R.id.btnFilterSmallList)
    protected TextView btnFilterSmallList;
    @BindView(R.id.tabs)
    protected TabLayout tabs;
    @BindView(R.id.menuLayout)
    protected LinearLayout menuLayout;

    @BindView(R.id.categoryContent)
    FormView categoryContent;
    private FormAdapter categoryAdapter;
    @BindView(R.id.btnCategoryClear)
    TextView btnCategoryClear;
    @BindView(R.id.btnCategoryAll)
    TextView btnCategoryAll;

    @BindView(R.id.brandContent)
    FormView brandContent;
    private FormAdapter brandAdapter;
    @BindView(R.id.btnBrandClear)
    TextView btnBrandClear;
    @BindView(R.id.btnBrandAll)
    TextView btnBrandAll;


    /**
     * Ids whose rows are currently checked; the row listeners keep these lists free of duplicates.
     */
    protected List<String> selectedBrandIds = new ArrayList<>();
    protected List<String> selectedCategoryIds = new ArrayList<>();
    /**
     * A snapshot of the selection taken when a sub-panel opens, or filled by selectAll;
     * btnFilterBack copies it back into the selected lists.
     */
    protected List<String> tempSelectedBrandIds = new ArrayList<>();
    protected List<String> tempSelectedCategoryIds = new ArrayList<>();

    /**
     * Hides the main menu and both sub-panels so that callers can then show exactly one of them.
     */
    private void hideAllMenus() {
        menuLayout.setVisibility(View.GONE);
        brandLayout.setVisibility(View.GONE);
        categoryLayout.setVisibility(View.GONE);
    }

    private void initLayout() {
        Utility2.applyStatusBarMargin(topLayout);
        btnFilterBigList.setSelected(true);
    }


    /**
     * Finds the first brand whose id equals the company id and removes it. Example: ids [A, B, C]
     * with company B stops the loop at i = 1 and leaves [A, C]; with no match the loop ends at i =
     * size and nothing is removed.
     */
    private void getData() {
        brandList = BrandStorage.getBrandList(mContext);
        int i = 0;
        for (; i < brandList.size(); i++) {
            if (brandList.get(i).getId().equals(ConfigPrefs.getCompanyId(mContext))) {
                break;
            }
        }
        // 99 marks that the company's own brand was not found
        if (i >= brandList.size()) {
            i = 99;
        }
        if (i != 99) {
            brandList.remove(i);
        }
        // Categories come from the news list of the stored category object and can be null.
        categoryList = CategoryStorage.getCategory(mContext).getNews();
    }


    /**
     * Links the drawer to the inherited toolbar through a toggle; opening the drawer recreates
     * either selection list if it has become null, so later handlers can call list methods on it.
     */
    public void setupDrawer() {

        drawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {


            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (selectedBrandIds == null) {
                    selectedBrandIds = new ArrayList<>();
                }
                if (selectedCategoryIds == null) {
                    selectedCategoryIds = new ArrayList<>();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        // Lets the drawer take focus before its child views do.
        drawer.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        drawer.addDrawerListener(drawerToggle);
        // Makes the toggle indicator match the drawer's current open or closed state.
        drawerToggle.syncState();
    }

    /**
     * The big-list and small-list buttons act as a pair; only their selected state changes here.
     */
    @OnClick(R.id.btnFilterBigList)
    protected void btnFilterBigList() {
        btnFilterBigList.setSelected(true);
        btnFilterSmallList.setSelected(false);
    }

    @OnClick(R.id.btnFilterSmallList)
    protected void btnFilterSmallList() {
        btnFilterBigList.setSelected(false);
        btnFilterSmallList.setSelected(true);
    }

    /**
     * The brand selector is hidden when one brand or none is left after getData. Example: stored
     * [company, X] becomes [X], so the selector is hidden.
     */
    protected void setupBrandList() {
        if (brandList.size() <= 1) {
            selectBrandLayout.setVisibility(View.GONE);
        } else {
            selectBrandLayout.setVisibility(View.VISIBLE);
        }

        brandAdapter = new FormAdapter();
        for (final BrandInfo brand : brandList) {
            FilterSelectItem filterSelectItem = new FilterSelectItem(this, brand);
            filterSelectItem.setSelectListener(new FilterSelectItem.SelectListener() {
                @Override
                public void onSelect(String brandId, boolean isSelected, TextView selectText, String selectName) {
                    if (isSelected) {
                        if (!selectedBrandIds.contains(brandId)) {
                            selectedBrandIds.add(brandId);
                        }
                    } else {
                        selectedBrandIds.remove(String.valueOf(brandId));
                    }
                    if (selectedBrandIds.size() == brandList.size()) {
                        btnBrandClear.setVisibility(View.GONE);
                        btnBrandAll.setText(R.string.newslist_filter_clear);
                    } else {
                        if (selectedBrandIds.size() < brandList.size() && selectedBrandIds.size() > 0) {
                            btnBrandClear.setVisibility(View.VISIBLE);
                            btnBrandAll.setText(R.string.newslist_filter_selectall);
                        } else {
                            btnBrandClear.setVisibility(View.GONE);
                        }
                    }
                    Utility2.logString(TAG, "selectedBrandIds:" + selectedBrandIds);
                    Utility2.logString(TAG, "tempSelectedBrandIds:" + tempSelectedBrandIds);
                }
            });
            brandAdapter.addItem(filterSelectItem);
        }
        brandContent.setAdapter(brandAdapter);
        Utility2.logString(TAG, "selectedBrandIds:" + new Gson().toJson(selectedBrandIds));
        // Exactly one non-null preselected id selects only that brand. An empty list, a null first
        // entry or several ids select every brand. Example: ["7"] calls selectBrandByName("7"),
        // while ["7","8"] selects all.
        if (selectedBrandIds.isEmpty() || selectedBrandIds.get(0) == null || selectedBrandIds.size() != 1) {
            selectAll(TYPE.BRAND);

        } else {
            selectBrandByName(selectedBrandIds.get(0));
        }
    }

    /**
     * Compares the argument with each row's getBrandId, checks the matching rows and records their
     * ids in both lists. With no match both lists stay empty, so updateSelectionView treats the
     * selection as all and selects every brand. Exceptions, such as a null argument, are printed
     * and swallowed after the lists were cleared.
     */
    protected void selectBrandByName(String brandName) {
        try {
            selectedBrandIds.clear();
            tempSelectedBrandIds.clear();
            for (int i = 0; i < brandList.size(); i++) {
                FilterSelectItem filterSelectItem = (FilterSelectItem) brandAdapter.getItem(i);
                filterSelectItem.deselect();
            }
            for (int i = 0; i < brandList.size(); i++) {
                if (brandName.equals(((FilterSelectItem) brandAdapter.getItem(i)).getBrandId())) {
                    selectedBrandIds.add(brandList.get(i).getId());
                    tempSelectedBrandIds.add(brandList.get(i).getId());
                    ((FilterSelectItem) brandAdapter.getItem(i)).select();
                }
            }
            // Refreshes the brand label or count to match the new selection.
            updateSelectionView(selectedBrandIds, brandList.size(), btnBrandSelect, brandCount, brandCountLayout, TYPE.BRAND);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @OnClick(R.id.btnBrandClear)
    void clearAllSelectBrand() {
        clearSelection(btnBrandClear, btnBrandAll, selectedBrandIds, brandAdapter, brandList.size());
    }


    @OnClick(R.id.btnCategoryClear)
    void clearAllSelectCategory() {
        clearSelection(btnCategoryClear, btnCategoryAll, selectedCategoryIds, categoryAdapter, categoryList.size());
    }

    /**
     * Empties the selected list and unchecks the first listSize rows; the temp list is left alone
     * so that Back can still restore it. The adapter must hold at least listSize items.
     */
    void clearSelection(TextView clearButton, TextView allButton, List<String> selectedIds, FormAdapter adapter, Integer listSize) {
        clearButton.setVisibility(View.GONE);
        allButton.setText(R.string.newslist_filter_selectall);
        selectedIds.clear();

        for (int i = 0; i < listSize; i++) {
            FilterSelectItem filterSelectItem = (FilterSelectItem) adapter.getItem(i);
            filterSelectItem.deselect();
        }
    }


    /**
     * Mirrors setupBrandList, but the category selector is never hidden, and nothing is built when
     * categoryList is null.
     */
    protected void setupCategoryList() {
        if (categoryList != null) {
            categoryAdapter = new FormAdapter();
            for (final CategoryDetail category : categoryList) {
                Utility2.logString(TAG, "categoryDetail:" + new Gson().toJson(category));
                FilterSelectItem filterSelectItem = new FilterSelectItem(this, category);
                filterSelectItem.setSelectListener(new FilterSelectItem.SelectListener() {
                    @Override
                    public void onSelect(String areaId, boolean isSelected, TextView selectText, String selectName) {
                        if (isSelected) {
                            if (!selectedCategoryIds.contains(areaId)) {
                                selectedCategoryIds.add(areaId);
                            }
                        } else {
                            selectedCategoryIds.remove(String.valueOf(areaId));
                        }
                        if (selectedCategoryIds.size() == categoryList.size()) {
                            btnCategoryClear.setVisibility(View.GONE);
                            btnCategoryAll.setText(R.string.newslist_filter_clear);
                        } else {
                            if (selectedCategoryIds.size() < categoryList.size() && selectedCategoryIds.size() > 0) {
                                btnCategoryClear.setVisibility(View.VISIBLE);
                                btnCategoryAll.setText(R.string.newslist_filter_selectall);
                            } else {
                                btnCategoryClear.setVisibility(View.GONE);
                            }
                        }
                        Utility2.logString(TAG, "selectedAreaIds:" + selectedCategoryIds);
                    }
                });
                categoryAdapter.addItem(filterSelectItem);
            }
            categoryContent.setAdapter(categoryAdapter);


            Utility2.logString(TAG, "selectedAreaIds:" + new Gson().toJson(selectedCategoryIds));

            // Uses the same rule as for brands: one non-null id selects that category alone,
            // anything else selects all.
            if (selectedCategoryIds.isEmpty() || selectedCategoryIds.get(0) == null || selectedCategoryIds.size() != 1) {
                selectAll(TYPE.CATEGORY);

            } else {
                selectCategoryByName(selectedCategoryIds.get(0));
            }
        }
    }

    /**
     * Matches the argument against each row's getCategoryDetailId and otherwise follows the same
     * steps, fallback and exception handling as selectBrandByName.
     */
    protected void selectCategoryByName(String groupName) {
        try {
            selectedCategoryIds.clear();
            tempSelectedCategoryIds.clear();
            for (int i = 0; i < categoryList.size(); i++) {
                FilterSelectItem filterSelectItem = (FilterSelectItem) categoryAdapter.getItem(i);
                filterSelectItem.deselect();
            }
            for (int i = 0; i < categoryList.size(); i++) {
                if (groupName.equals(((FilterSelectItem) categoryAdapter.getItem(i)).getCategoryDetailId())) {
                    selectedCategoryIds.add(categoryList.get(i).getId());
                    tempSelectedCategoryIds.add(categoryList.get(i).getId());
                    ((FilterSelectItem) categoryAdapter.getItem(i)).select();
                }
            }
            updateSelectionView(selectedCategoryIds, categoryList.size(), btnCategorySelect, categoryCount, categoryCountLayout, TYPE.CATEGORY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the selection of whichever sub-panel is visible, updates its summary and returns to
     * the main menu. The temp lists are not touched. If neither panel is visible it only logs.
     */
    protected void applySelection() {
        if (brandLayout.getVisibility() == View.VISIBLE) {
            updateSelectionView(selectedBrandIds, brandList.size(), btnBrandSelect, brandCount, brandCountLayout, TYPE.BRAND);
            showMenu();
        } else if (categoryLayout.getVisibility() == View.VISIBLE) {
            updateSelectionView(selectedCategoryIds, categoryList.size(), btnCategorySelect, categoryCount, categoryCountLayout, TYPE.CATEGORY);
            showMenu();
        }
        Utility2.logString(TAG, "selectedBrandIds:" + selectedBrandIds + ",selectedAreaIds:" + selectedCategoryIds);
    }

    /**
     * Picks which lists, rows and buttons selectAll works on.
     */
    private enum TYPE {
        BRAND,
        CATEGORY
    }

    /**
     * Opens the category panel after sending an analytics click.
     */
    @OnClick({R.id.btnCategorySelect, R.id.categoryCount, R.id.categoryCountLayout})
    void showCategorySelect() {
        sendGAClick(R.string.ga_news_list, R.string.ga_category_info,
                R.string.ga_action_newsfilter, R.string.ga_label_selcategory);
        //展開下拉式選單
        hideAllMenus();
        btnFilterBack.setVisibility(View.VISIBLE);
        categoryLayout.setVisibility(View.VISIBLE);
        // An "all" label with the count hidden means the committed state is everything, so every
        // row is checked again before the snapshot.
        if (btnCategorySelect.getText().toString().equals(getString(R.string.newslist_filter_all))
                && categoryCountLayout.getVisibility() == View.GONE) {
            selectAll(TYPE.CATEGORY);
        }
        // Copies the committed ids into temp for Back, then rebuilds the selected list from the
        // checked rows in adapter order so that it matches what the panel shows.
        tempSelectedCategoryIds.clear();
        tempSelectedCategoryIds.addAll(selectedCategoryIds);
        selectedCategoryIds.clear();
        for (int i = 0; i < categoryList.size(); i++) {
            if (((FilterSelectItem) categoryAdapter.getItem(i)).isSelected()) {
                selectedCategoryIds.add(categoryList.get(i).getId());
            }
        }
    }

    /**
     * Sets both the selected and temp lists of the chosen type to every id, checks each row, hides
     * Clear and puts the clear text on the All button, so the next press clears. Because temp is
     * overwritten too, a later Back restores the full set.
     */
    private void selectAll(TYPE type) {
        switch (type) {
            case BRAND:
                selectedBrandIds.clear();
                tempSelectedBrandIds.clear();
                btnBrandClear.setVisibility(View.GONE);
                btnBrandAll.setText(R.string.newslist_filter_clear);
                for (int i = 0; i < brandList.size(); i++) {
                    FilterSelectItem filterSelectItem = (FilterSelectItem) brandAdapter.getItem(i);
                    filterSelectItem.select();
                    selectedBrandIds.add(brandList.get(i).getId());
                    tempSelectedBrandIds.add(brandList.get(i).getId());
                }
                break;
            case CATEGORY:
                selectedCategoryIds.clear();
                tempSelectedCategoryIds.clear();
                btnCategoryClear.setVisibility(View.GONE);
                btnCategoryAll.setText(R.string.newslist_filter_clear);
                for (int i = 0; i < categoryList.size(); i++) {
                    FilterSelectItem filterSelectItem = (FilterSelectItem) categoryAdapter.getItem(i);
                    filterSelectItem.select();
                    selectedCategoryIds.add(categoryList.get(i).getId());
                    tempSelectedCategoryIds.add(categoryList.get(i).getId());
                }
                break;
        }
    }

    /**
     * Acts as a toggle: with 4 brands and 4 selected it clears them, otherwise it selects all.
     */
    @OnClick(R.id.btnBrandAll)
    void selectAllBrand() {
        if (brandList.size() == selectedBrandIds.size()) {
            clearAllSelectBrand();
        } else {
            selectAll(TYPE.BRAND);
        }
    }

    /**
     * Acts as the same toggle for categories, comparing the list size with the selected count.
     */
    @OnClick(R.id.btnCategoryAll)
    void selectAllCategory() {
        if (categoryList.size() == selectedCategoryIds.size()) {
            clearAllSelectCategory();
        } else {
            selectAll(TYPE.CATEGORY);
        }
    }

    /**
     * Works like showCategorySelect for brands: analytics click, open the panel, re-check all rows
     * when the label reads "all", snapshot into temp, then rebuild from the checked rows.
     */
    @OnClick({R.id.btnBrandSelect, R.id.brandCountLayout, R.id.selectBrandLayout})
    void showBrandSelect() {
        sendGAClick(R.string.ga_news_list, R.string.ga_category_info,
                R.string.ga_action_newsfilter, R.string.ga_label_selbrand);
        hideAllMenus();
        btnFilterBack.setVisibility(View.VISIBLE);
        brandLayout.setVisibility(View.VISIBLE);
        if (btnBrandSelect.getText().toString().equals(getString(R.string.newslist_filter_all))
                && brandCountLayout.getVisibility() == View.GONE) {
            selectAll(TYPE.BRAND);
        }
        tempSelectedBrandIds.clear();
        tempSelectedBrandIds.addAll(selectedBrandIds);
        selectedBrandIds.clear();
        for (int i = 0; i < brandList.size(); i++) {
            if (((FilterSelectItem) brandAdapter.getItem(i)).isSelected()) {
                selectedBrandIds.add(brandList.get(i).getId());
            }
        }
    }

    /**
     * Runs the drawer setup, data loading and layout in that order. The adapters are built only
     * when setupBrandList and setupCategoryList run, and the handlers below need them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDrawer();
        getData();
        initLayout();

    }
    /**
     * Drops changes made since the panel opened: each row's check state is restored from the temp
     * lists and temp is copied back into the selected lists. Both adapters must already exist,
     * because both loops run whichever panel was open.
     */
    @OnClick(R.id.btnFilterBack)
    void btnFilterBack() {
        for (int i = 0; i < brandList.size(); i++) {
            ((FilterSelectItem) brandAdapter.getItem(i)).setSelected(tempSelectedBrandIds.contains(brandList.get(i).getId()));
        }
        for (int i = 0; i < categoryList.size(); i++) {
            ((FilterSelectItem) categoryAdapter.getItem(i)).setSelected(tempSelectedCategoryIds.contains(categoryList.get(i).getId()));
        }
        selectedCategoryIds.clear();
        selectedCategoryIds.addAll(tempSelectedCategoryIds);
        selectedBrandIds.clear();
        selectedBrandIds.addAll(tempSelectedBrandIds);
        Utility2.logString(TAG, "selectedBrandIds:" + selectedBrandIds + ",selectedAreaIds:" + selectedCategoryIds);
        showMenu();
    }

    /**
     * A full or empty selection shows the "all" label, hides the count and calls selectAll, which
     * checks every row. Example: 0 of 5 is shown as all, with all 5 rows checked. Otherwise the
     * label is hidden and the count shows the size, for example "2".
     */
    private void updateSelectionView(List<String> selectedBranchIds, Integer listSize,
                                     TextView selectText, TextView selectCount, LinearLayout countLayout, TYPE type) {
        if (selectedBranchIds.size() == listSize || selectedBranchIds.size() == 0) {
            selectText.setText(R.string.newslist_filter_all);
            selectText.setVisibility(View.VISIBLE);
            countLayout.setVisibility(View.GONE);
            selectAll(type);
        } else {
            selectText.setVisibility(View.GONE);
            countLayout.setVisibility(View.VISIBLE);
            selectCount.setText(String.valueOf(selectedBranchIds.size()));
        }
    }

    /**
     * Returns from a sub-panel to the main menu and hides the Back button.
     */
    private void showMenu() {
        hideAllMenus();
        btnFilterBack.setVisibility(View.GONE);
        menuLayout.setVisibility(View.VISIBLE);
    }
}
