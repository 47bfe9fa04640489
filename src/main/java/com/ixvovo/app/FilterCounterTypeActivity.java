/*
 * Drives the counter-type part of a filter drawer. The types for one brand are fetched from the
 * server, shown as selectable rows in typeContent, and summarised on the main menu as either all
 * or a count. Opening the type panel snapshots the selection so the back button can restore it,
 * and showFilterMenu returns to the menu, treating an empty selection as all. Types load in
 * onCreate and again whenever the drawer opens with none loaded, and typesLoading prevents
 * overlapping requests. After buildTypeItems, row i of the adapter matches counterTypes.get(i),
 * which the select, clear and tick loops rely on.
 */
package com.ixvovo.app;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.formItem.FilterSelectItem;
import com.ixvovo.app.member.MemberBaseActivity;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.counter.CounterCategoryBody;
import com.ixvovo.app.model.backend.counter.CounterCategoryInfo;
import com.ixvovo.app.model.backend.counter.CounterCategoryResponse;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 櫃位篩選側邊選單:關鍵字與櫃位類別的篩選
 */
public abstract class FilterCounterTypeActivity extends MemberBaseActivity {

    private static final String TAG = "FilterCounterTypeActivity";
    private static final String BRAND_ID = "brand_id";

    @BindView(R.id.drawer)
    protected DrawerLayout mDrawer;
    @BindView(R.id.menuLayout)
    protected LinearLayout menuLayout;
    @BindView(R.id.editSearch)
    EditText mEditSearch;
    @BindView(R.id.selectTypeLayout)
    RelativeLayout mSelectTypeLayout;
    @BindView(R.id.btnTypeSelect)
    TextView btnTypeSelect;
    @BindView(R.id.typeCountLayout)
    LinearLayout typeCountLayout;
    @BindView(R.id.typeCount)
    TextView typeCount;
    @BindView(R.id.typeLayout)
    LinearLayout typeLayout;
    @BindView(R.id.typeContent)
    FormView typeContent;
    @BindView(R.id.btnTypeAll)
    TextView btnTypeAll;
    @BindView(R.id.btnTypeClear)
    TextView btnTypeClear;
    @BindView(R.id.btnFilterBack)
    TextView btnFilterBack;

    protected ArrayList<String> selectedTypeIds = new ArrayList<>();
    protected ArrayList<String> selectedFloorIds = new ArrayList<>();
    private List<String> savedTypeIds = new ArrayList<>();
    protected List<CounterCategoryInfo> counterTypes = new ArrayList<>();
    private FormAdapter typeAdapter = new FormAdapter();
    private boolean typesLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any types exist, so nothing is selected and the menu shows the all label;
        // the views must already be bound by the time super.onCreate returns.
        showFilterMenu();
        loadCounterTypes();
        mDrawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // 類別尚未取得時(例如先前連線失敗),打開篩選選單時再取一次
                if (counterTypes.isEmpty()) {
                    loadCounterTypes();
                }
            }
        });
    }

    /**
     * 篩選使用的品牌:由 intent 帶入,否則為第一個品牌
     */
    protected String getFilterBrandId() {
        // An intent extra wins; otherwise the first stored brand's id is used, or an empty string
        // when no brand is stored.
        String brandId = getIntent() != null ? getIntent().getStringExtra(BRAND_ID) : null;
        if (brandId == null) {
            List<BrandInfo> brands = BrandStorage.getBrandList(mContext);
            brandId = brands.isEmpty() ? "" : brands.get(0).getId();
        }
        return brandId;
    }

    private void loadCounterTypes() {
        // Only one request runs at a time: the flag is cleared in onRequestDone, so calls until
        // then are ignored.
        if (typesLoading) {
            return;
        }
        typesLoading = true;
        ApiClient.getInstance().requestCounterCategory(new CounterCategoryBody(getFilterBrandId()),
                new CallbackSubscriber<>(mContext, counterTypeCallback));
    }

    private ResultCallback<CounterCategoryResponse> counterTypeCallback = new ResultCallback<CounterCategoryResponse>() {
        @Override
        public void onRequestSuccess(CounterCategoryResponse response) {
            if (!response.isEmpty()) {
                // Replaces the list and rebuilds the rows, which resets the selection to every
                // type.
                counterTypes = response.getData().getCounter_category().getType();
                buildTypeItems();
            }
        }

        @Override
        public void onRequestDone(String requestTag) {
            typesLoading = false;
        }

        @Override
        public void onRequestFailure(boolean showDialog, String requestTag, String errorMessage) {
            // A failure only logs; counterTypes keeps its old value, so an empty list triggers
            // another request the next time the drawer opens.
            Utility2.logString(TAG, "counter types not loaded:" + errorMessage);
        }
    };

    private void buildTypeItems() {
        mSelectTypeLayout.setVisibility(counterTypes.isEmpty() ? View.GONE : View.VISIBLE);
        // A fresh adapter for each rebuild keeps its positions in step with the new counterTypes
        // list.
        typeAdapter = new FormAdapter();
        for (CounterCategoryInfo type : counterTypes) {
            FilterSelectItem item = new FilterSelectItem(this, type);
            item.setSelectListener(new FilterSelectItem.SelectListener() {
                @Override
                public void onSelect(String typeId, boolean selected, TextView selectText, String title) {
                    if (selected) {
                        // Guarding against duplicates keeps the size comparison with
                        // counterTypes.size() meaningful for the all-selected check.
                        if (!selectedTypeIds.contains(typeId)) {
                            selectedTypeIds.add(typeId);
                        }
                    } else {
                        selectedTypeIds.remove(typeId);
                    }
                    // Only the panel buttons update here; the menu count changes when
                    // showFilterMenu runs.
                    updateTypeButtons();
                }
            });
            typeAdapter.addItem(item);
        }
        typeContent.setAdapter(typeAdapter);
        selectAllTypes();
        updateTypeCount();
    }

    /**
     * 全選時只顯示「清除」,部分選取時顯示「全選」與「清除」
     */
    private void updateTypeButtons() {
        // Example with 5 types: 5 selected hides Clear and relabels the select-all button as
        // clear; 3 selected shows both; 0 shows only select-all. With no types loaded, 0 equals 0
        // and counts as all selected.
        if (selectedTypeIds.size() == counterTypes.size()) {
            btnTypeClear.setVisibility(View.GONE);
            btnTypeAll.setText(R.string.newslist_filter_clear);
        } else {
            btnTypeClear.setVisibility(selectedTypeIds.isEmpty() ? View.GONE : View.VISIBLE);
            btnTypeAll.setText(R.string.newslist_filter_selectall);
        }
    }

    /**
     * 選單上顯示「全部」或已選取的類別數
     */
    private void updateTypeCount() {
        // Empty counts as all, so 0 of 5 or 5 of 5 shows the all label, while 2 of 5 shows 2.
        if (selectedTypeIds.isEmpty() || selectedTypeIds.size() == counterTypes.size()) {
            btnTypeSelect.setText(R.string.newslist_filter_all);
            btnTypeSelect.setVisibility(View.VISIBLE);
            typeCountLayout.setVisibility(View.GONE);
        } else {
            btnTypeSelect.setVisibility(View.GONE);
            typeCountLayout.setVisibility(View.VISIBLE);
            typeCount.setText(String.valueOf(selectedTypeIds.size()));
        }
    }

    private void selectAllTypes() {
        // Cleared first so that repeated calls do not add ids twice.
        selectedTypeIds.clear();
        for (int i = 0; i < counterTypes.size(); i++) {
            ((FilterSelectItem) typeAdapter.getItem(i)).select();
            selectedTypeIds.add(counterTypes.get(i).getId());
        }
        updateTypeButtons();
    }

    @OnClick(R.id.btnTypeClear)
    void clearAllTypes() {
        selectedTypeIds.clear();
        for (int i = 0; i < counterTypes.size(); i++) {
            ((FilterSelectItem) typeAdapter.getItem(i)).deselect();
        }
        updateTypeButtons();
    }

    @OnClick(R.id.btnTypeAll)
    void selectAllTypeClick() {
        // The select-all button toggles: when every type is selected it clears instead, matching
        // the label updateTypeButtons gave it.
        if (selectedTypeIds.size() == counterTypes.size()) {
            clearAllTypes();
        } else {
            selectAllTypes();
        }
    }

    @OnClick({R.id.selectTypeLayout, R.id.btnTypeSelect, R.id.typeCountLayout})
    void showTypeSelect() {
        // Takes a snapshot of the selection as it was when the panel opened, for btnFilterBack to
        // restore.
        savedTypeIds.clear();
        savedTypeIds.addAll(selectedTypeIds);
        showTypeTicks();
        menuLayout.setVisibility(View.GONE);
        typeLayout.setVisibility(View.VISIBLE);
        btnFilterBack.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btnFilterBack)
    void btnFilterBack() {
        // Discards changes made in the panel by restoring the snapshot, re-ticks the rows to
        // match, then returns to the menu.
        selectedTypeIds.clear();
        selectedTypeIds.addAll(savedTypeIds);
        showTypeTicks();
        showFilterMenu();
    }

    /**
     * 類別面板勾選 selectedTypeIds 中的類別
     */
    private void showTypeTicks() {
        for (int i = 0; i < counterTypes.size(); i++) {
            FilterSelectItem item = (FilterSelectItem) typeAdapter.getItem(i);
            if (selectedTypeIds.contains(counterTypes.get(i).getId())) {
                item.select();
            } else {
                item.deselect();
            }
        }
        updateTypeButtons();
    }

    /**
     * 套用類別面板的選取並回到篩選選單
     */
    protected void showFilterMenu() {
        // An empty selection with types loaded is turned into all selected, rather than being
        // shown as zero.
        if (selectedTypeIds.isEmpty() && !counterTypes.isEmpty()) {
            selectAllTypes();
        }
        updateTypeCount();
        typeLayout.setVisibility(View.GONE);
        btnFilterBack.setVisibility(View.GONE);
        menuLayout.setVisibility(View.VISIBLE);
    }

    protected String getSearchKeyword() {
        // Surrounding whitespace is removed, so an empty field gives an empty string.
        return mEditSearch.getText().toString().trim();
    }
}
