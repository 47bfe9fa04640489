/*
 * Abstract activity base that gives a DM list a drawer for filtering by brand. onCreate reads the
 * stored brands; when there is more than one, getData drops the brand whose id equals the company
 * id and buildBrandItems creates one selectable item per remaining brand, all checked. Opening the
 * brand panel copies the current choice into savedBrandIds, the back button restores that copy,
 * and applyBrandFilter keeps the new choice and updates the summary on the filter bar. The loops
 * assume formAdapter item i belongs to brands.get(i).
 */
package com.ixvovo.app.dm;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.formItem.FilterSelectItem;
import com.ixvovo.app.member.MemberBaseActivity;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterDmListActivity extends MemberBaseActivity {

    private static final String TAG = "FilterDmListActivity";

    @BindView(R.id.selectBrandLayout)
    RelativeLayout mSelectBrandLayout;
    @BindView(R.id.brandCountLayout)
    LinearLayout brandCountLayout;
    @BindView(R.id.menuLayout)
    protected LinearLayout menuLayout;
    @BindView(R.id.btnBrandSelect)
    TextView btnBrandSelect;// 可選品牌
    @BindView(R.id.drawer)
    protected DrawerLayout mDrawer;
    @BindView(R.id.btnBrandClear)
    TextView btnBrandClear;
    @BindView(R.id.brandLayout)
    LinearLayout brandLayout;
    @BindView(R.id.btnFilterBack)
    TextView btnFilterBack;
    @BindView(R.id.brandContent)
    FormView brandContent;
    @BindView(R.id.btnBrandAll)
    TextView btnBrandAll;
    @BindView(R.id.brandCount)
    TextView brandCount;
    @BindView(R.id.nav_view)
    LinearLayout mNavView;

    /**
     * Ids of the brands checked right now; item listeners edit it as boxes are ticked, and
     * showCategorySelect rebuilds it from the items.
     */
    protected ArrayList<String> selectedBrandIds = new ArrayList<>();
    /**
     * Copy of the choice taken when the brand panel opens, used by btnFilterBack to undo edits
     * made in the panel.
     */
    protected List<String> savedBrandIds = new ArrayList<>();
    protected List<BrandInfo> brands = new ArrayList<>();
    /**
     * Replaced in buildBrandItems, so anything holding the old adapter loses sync with the shown
     * list.
     */
    protected FormAdapter formAdapter = new FormAdapter();


    /**
     * Hides both panels so each caller can then show exactly one of them.
     */
    private void hideFilterPanels() {
        menuLayout.setVisibility(View.GONE);
        brandLayout.setVisibility(View.GONE);
    }

    private void initBrandViews() {
        buildBrandItems();
    }


    /**
     * select all brands
     */
    private void selectAllBrands() {
        // Clearing first keeps ids unique, since the loop below appends every brand id again.
        selectedBrandIds.clear();
        btnBrandClear.setVisibility(View.GONE);
        btnBrandAll.setText(R.string.newslist_filter_clear);
        for (int i = 0; i < brands.size(); i++) {
            ((FilterSelectItem) formAdapter.getItem(i)).select();
            selectedBrandIds.add(brands.get(i).getId());
        }
    }


    /**
     * generate brand item
     */
    private void buildBrandItems() {
        // With a single brand there is nothing to choose, so the selector row is hidden.
        if (brands != null && brands.size() == 1) {
            mSelectBrandLayout.setVisibility(View.GONE);
        }
        formAdapter = new FormAdapter();
        for (BrandInfo brand : brands) {
            final FilterSelectItem filterSelectItem = new FilterSelectItem(this, brand);
            filterSelectItem.setSelectListener(new FilterSelectItem.SelectListener() {
                @Override
                public void onSelect(String id, boolean select, TextView item, String extra) {
                    if (select) {
                        // The contains check keeps ids unique, so the size comparisons in
                        // updateSelectAllButton count each brand once.
                        if (selectedBrandIds.contains(id)) {
                            // do nothing
                        } else {
                            selectedBrandIds.add(id);
                        }
                    } else {
                        selectedBrandIds.remove(String.valueOf(id));
                    }
                    updateSelectAllButton();
                }
            });
            formAdapter.addItem(filterSelectItem);
        }
        brandContent.setAdapter(formAdapter);
        // A freshly built list starts with every brand checked.
        selectAllBrands();

    }

    /**
     * get brands data
     */
    private void getData() {
        // Ends as the index of the company's brand, or brands.size() when the loop finds no match.
        int delete;
        try {
            brands = BrandStorage.getBrandList(mContext);
            for (delete = 0; delete < brands.size(); delete++) {
                if (brands.get(delete).getId().equals(ConfigPrefs.getCompanyId(mContext))) {
                    break;
                }
            }
            // 99 marks "company brand not found"
            if (delete >= brands.size()) {
                // Example: with 3 brands and no match, delete leaves the loop as 3, becomes 99,
                // and nothing is removed.
                delete = 99;
            }
            if (delete != 99) {
                brands.remove(delete);
            }

        } catch (Exception e) {
            // Any exception while reading or filtering brands shows a toast and closes the
            // activity.
            e.printStackTrace();
            Toast.makeText(mContext, "缺少品牌資料！請嘗試重新開啟APP", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void showMenuLayout() {
        // Returns to the menu view, where the back button has no purpose and is hidden.
        hideFilterPanels();
        btnFilterBack.setVisibility(View.GONE);
        menuLayout.setVisibility(View.VISIBLE);
    }

    /**
     * apply selected brands
     */
    protected void applyBrandFilter() {
        // Acts only while the brand panel is open, so calling it from the menu view changes
        // nothing.
        if (brandLayout.getVisibility() == View.VISIBLE) {
            updateBrandCount(selectedBrandIds, brands.size(), btnBrandSelect, brandCount, brandCountLayout);
            showMenuLayout();
        }
    }

    /**
     * clear selected brands
     */
    void clearSelection( TextView clearView, TextView selectView,
                         List<String> mCategoryList, FormAdapter formAdapter, Integer categorySize) {
        // The list is cleared in place; callers pass selectedBrandIds, so the shared selection is
        // emptied, and categorySize bounds the loop over adapter items.
        clearView.setVisibility(View.GONE);
        selectView.setText(R.string.newslist_filter_selectall);
        List<String> list = mCategoryList;
        list.clear();
        for (int a = 0; a < categorySize; a++) {
            FilterSelectItem filterSelectItem = (FilterSelectItem) formAdapter.getItem(a);
            filterSelectItem.deselect();
        }
    }
    /**
     * show "all" or the number of selected brands on the filter bar
     */
    protected void updateBrandCount(List<String> mBrandList,Integer categorySize,TextView selectView, TextView countView, LinearLayout countLayout) {
        // 全選或没有数据 -> 显示全部
        if (mBrandList.size() == categorySize || mBrandList.size() == 0) {
            // Example: with 5 brands, 5 or 0 chosen shows the "all" label and selectAllBrands
            // re-checks every brand, so an empty choice counts as all; 2 of 5 shows the count
            // layout with "2".
            selectView.setText(R.string.newslist_filter_all);
            selectView.setVisibility(View.VISIBLE);
            countLayout.setVisibility(View.GONE);
            selectAllBrands();
        }
        // 部分選取
        else {
            selectView.setVisibility(View.GONE);
            countLayout.setVisibility(View.VISIBLE);
            countView.setText(String.valueOf(mBrandList.size()));// 已選品牌
        }
    }

    private ActionBarDrawerToggle drawerToggle;

    /**
     * setup drawer toggle
     */
    public void setupDrawerToggle() {
        drawerToggle = new ActionBarDrawerToggle(this, mDrawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        // Lets the drawer take focus before its children do.
        mDrawer.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mDrawer.addDrawerListener(drawerToggle);
        // Brings the toggle's indicator in line with whether the drawer is open now.
        drawerToggle.syncState();
    }

    @OnClick({R.id.selectBrandLayout, R.id.brandCountLayout, R.id.btnBrandSelect})
    void showCategorySelect() {
        sendGAClick(R.string.ga_edm_list, R.string.ga_category_edm, R.string.ga_action_edmfilter, R.string.ga_label_edmstore);
        hideFilterPanels();
        btnFilterBack.setVisibility(View.VISIBLE);
        brandLayout.setVisibility(View.VISIBLE);

        // If the bar shows "all" and no count, every item is re-checked so the panel matches that
        // state.
        if (btnBrandSelect.getText().toString().equals(getString(R.string.newslist_filter_all)) && brandCountLayout.getVisibility() == View.GONE) {
            selectAllBrands(); // select all brands
        }

        // backup selected brandId
        savedBrandIds.clear();
        savedBrandIds.addAll(selectedBrandIds);
        selectedBrandIds.clear();

        for(int brandIndex = 0; brandIndex < brands.size(); brandIndex++)
        {
            if (((FilterSelectItem)formAdapter.getItem(brandIndex)).isSelected()) { // get selected brand
                selectedBrandIds.add(brands.get(brandIndex).getId());
            }
        }
    }

    @OnClick(R.id.btnBrandClear)
    void clearAllSelectCategory() {
        clearSelection(btnBrandClear, btnBrandAll,selectedBrandIds,formAdapter,brands.size());
    }

    @OnClick(R.id.btnFilterBack)
    void btnFilterBack() {
        // Sets each item's check from the saved copy, dropping changes made in the panel.
        for (int i = 0; i < brands.size(); i++) {
            ((FilterSelectItem) formAdapter.getItem(i)).setSelected(savedBrandIds.contains(brands.get(i).getId()));
        }
        selectedBrandIds.clear();
        selectedBrandIds.addAll(savedBrandIds); //接著將舊成員放進去
        Utility2.logString(TAG, "mSelectedBrandIds:" + selectedBrandIds);
        showMenuLayout();
    }

    /**
     * hide the clear button when all or no brands are selected,
     * show it for a partial selection
     */
    protected void updateSelectAllButton() {
        // Equal counts mean all are chosen, so the clear button hides and btnBrandAll offers to
        // clear; a partial choice shows clear; zero hides clear and leaves btnBrandAll's text as
        // it was.
        if (selectedBrandIds.size() == brands.size()) {
            btnBrandClear.setVisibility(View.GONE);
            btnBrandAll.setText(R.string.newslist_filter_clear);
        } else if (selectedBrandIds.size() < brands.size() && selectedBrandIds.size() > 0) {
            btnBrandClear.setVisibility(View.VISIBLE);
            btnBrandAll.setText(R.string.newslist_filter_selectall);
        } else {
            btnBrandClear.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.btnBrandAll)
    void selectAllCategory() {
        // Works as a toggle: a full choice is cleared, anything less becomes all.
        if (brands.size() == selectedBrandIds.size()) { //若全選品牌
            clearAllSelectCategory();
        } else {
            selectAllBrands();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDrawerToggle();

        // Only this branch calls getData, which may drop the company brand, so the items built can
        // be one fewer than the stored count.
        if (BrandStorage.getBrandList(mContext).size() > 1) {
            // get brands
            getData();
            initBrandViews();
        } else {
            if (BrandStorage.getBrandList(mContext) != null && !BrandStorage.getBrandList(mContext).isEmpty()) {
                // A single stored brand is chosen outright; the cast requires mContext to be a
                // DmListActivity so its filter button can be hidden, and the zero width collapses
                // the drawer's nav view.
                selectedBrandIds.add(BrandStorage.getBrandList(mContext).get(0).getId());
                ((DmListActivity) mContext).mBtnFilter.setVisibility(View.GONE);
                mNavView.getLayoutParams().width = 0;
            }

        }
    }
}
