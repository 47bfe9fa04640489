/*
 * Builds a coupon filter drawer with three sections (brand, category and level) where each option
 * is a FilterSelectItem in a FormAdapter whose position matches the index in the brands,
 * categories or levels list. getData in onCreate loads the data and builds the level list;
 * subclasses call initBrandList and initCategoryList. Opening a section copies the live selection
 * into the temp lists. Ticking items edits the selected lists directly. applyFilter keeps those
 * edits for the visible section and returns to the menu, while btnFilterBack puts back the temp
 * copy.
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

public abstract class FilterCouponActivity extends MemberCardActivity {
  private static final String TAG = "FilterCouponActivity";

  @BindView(R.id.btnFilterSmallList) protected TextView btnFilterSmallList;
  @BindView(R.id.btnFilterBigList) protected TextView btnFilterBigList;
  @BindView(R.id.drawer) public DrawerLayout drawer;

  /**
   * Live selection per section, changed at once by item listeners and the Clear and All buttons,
   * and read as the filter result.
   */
  protected List<String> selectedLevelIds = new ArrayList<>();
  protected List<String> selectedBrandIds = new ArrayList<>();
  protected List<String> selectedCategoryIds = new ArrayList<>();

  /**
   * Copy of the selection taken when a section opens, used by btnFilterBack to undo changes made
   * inside that section.
   */
  protected List<String> tempSelectedLevelIds = new ArrayList<>();
  protected List<String> tempSelectedBrandIds = new ArrayList<>();
  protected List<String> tempSelectedCategoryIds = new ArrayList<>();

  @BindView(R.id.topLayout) RelativeLayout topLayout;
  @BindView(R.id.txvTitle) TextView txvTitle;
  @BindView(R.id.btnFilterBack) TextView btnFilterBack;

  private ActionBarDrawerToggle drawerToggle;

  @BindView(R.id.menuLayout) protected LinearLayout menuLayout;

  @BindView(R.id.brandLayout) LinearLayout brandLayout;
  @BindView(R.id.btnBrandSelect) TextView btnBrandSelect;
  @BindView(R.id.brandCount) TextView brandCount;
  @BindView(R.id.btnBrandClear) TextView btnBrandClear;
  @BindView(R.id.btnBrandAll) TextView btnBrandAll;
  @BindView(R.id.brandContent) FormView brandContent;
  @BindView(R.id.brandCountLayout) LinearLayout brandCountLayout;

  @BindView(R.id.selectCategoryLayout) protected RelativeLayout selectCategoryLayout;

  @BindView(R.id.levelLayout) LinearLayout levelLayout;
  @BindView(R.id.btnLevelSelect) TextView btnLevelSelect;
  @BindView(R.id.levelCount) TextView levelCount;
  @BindView(R.id.btnLevelClear) TextView btnLevelClear;
  @BindView(R.id.btnLevelAll) TextView btnLevelAll;
  @BindView(R.id.levelContent) FormView levelContent;
  @BindView(R.id.levelCountLayout) LinearLayout levelCountLayout;

  @BindView(R.id.categoryLayout) LinearLayout categoryLayout;
  @BindView(R.id.btnCategorySelect) TextView btnCategorySelect;
  @BindView(R.id.categoryCount) TextView categoryCount;
  @BindView(R.id.btnCategoryClear) TextView btnCategoryClear;
  @BindView(R.id.btnCategoryAll) TextView btnCategoryAll;
  @BindView(R.id.categoryContent) FormView categoryContent;
  @BindView(R.id.categoryCountLayout) LinearLayout categoryCountLayout;

  @BindView(R.id.selectBrandLayout) RelativeLayout selectBrandLayout;

  @BindView(R.id.btnOk) TextView btnOk;

  @BindView(R.id.lineForCategory) protected View lineForCategory;

  private FormAdapter brandAdapter;
  private FormAdapter levelAdapter;
  private FormAdapter categoryAdapter;

  /**
   * Data behind each adapter; index z here is assumed to be item z of the matching adapter, since
   * both are built in the same loop order.
   */
  private List<BrandInfo> brands;
  private List<CategoryDetail> categories;
  private List<CategoryDetail> levels;

  /**
   * Empties both the live and the temp list for the section, then ticks every adapter item and
   * adds every id to both lists, so the two match afterwards. It also hides the section's Clear
   * button and relabels its All button as a clear action. Needs the section's adapter to be built
   * first.
   */
  private void selectAllOf(TYPE type){
    switch (type) {
      case BRAND:
        selectedBrandIds.clear();
        tempSelectedBrandIds.clear();
        btnBrandClear.setVisibility(View.GONE);
        btnBrandAll.setText(R.string.newslist_filter_clear);
        for (int z = 0; z < brands.size(); z++) {
          ((FilterSelectItem) brandAdapter.getItem(z)).select();
          selectedBrandIds.add(brands.get(z).getId());
          tempSelectedBrandIds.add(brands.get(z).getId());
        }
        break;
      case CATEGORY:
        selectedCategoryIds.clear();
        tempSelectedCategoryIds.clear();
        btnCategoryClear.setVisibility(View.GONE);
        btnCategoryAll.setText(R.string.newslist_filter_clear);
        for (int z = 0; z < categories.size(); z++) {
          ((FilterSelectItem) categoryAdapter.getItem(z)).select();
          selectedCategoryIds.add(categories.get(z).getId());
          tempSelectedCategoryIds.add(categories.get(z).getId());
        }
        break;
      case LEVEL:
        selectedLevelIds.clear();
        tempSelectedLevelIds.clear();
        btnLevelClear.setVisibility(View.GONE);
        btnLevelAll.setText(R.string.couponlist_filter_clear);
        for (int z = 0; z < levels.size(); z++) {
          ((FilterSelectItem) levelAdapter.getItem(z)).select();
          selectedLevelIds.add(levels.get(z).getId());
          tempSelectedLevelIds.add(levels.get(z).getId());
        }
        break;
    }
  }

  // 更新狀態
  private void updateSectionState(List<String> list, Integer itemSize, TextView btnSelect, TextView count, LinearLayout countLayout, TYPE type) {
    // An empty selection counts the same as a full one. With 5 brands, 0 or 5 selected shows the
    // all label and reselects all 5, while 2 selected hides the label and shows "2" in the count
    // layout.
    if (list.size() == itemSize || list.size() == 0) {
      btnSelect.setText(R.string.newslist_filter_all);
      btnSelect.setVisibility(View.VISIBLE);
      countLayout.setVisibility(View.GONE);
      selectAllOf(type);
    } else {
      btnSelect.setVisibility(View.GONE);
      countLayout.setVisibility(View.VISIBLE);
      count.setText(String.valueOf(list.size()));
    }
  }

  /**
   * 隱藏所有選單
   */
  private void hideAllLayouts(){
    // Callers hide everything here first and then show exactly one layout, so the menu and the
    // sections never show together.
    menuLayout.setVisibility(View.GONE);
    brandLayout.setVisibility(View.GONE);
    categoryLayout.setVisibility(View.GONE);
    levelLayout.setVisibility(View.GONE);
  }

  private void initListStyle() {
    // list style
    Utility2.applyStatusBarMargin(topLayout);
    // The big list style starts selected; btnFilterBigList and btnFilterSmallList keep the two
    // buttons exclusive afterwards.
    btnFilterBigList.setSelected(true);
  }

  /**
   * 顯示第一層選單
   */
  private void showMenu(){
    hideAllLayouts();
    // The back button only shows inside a section, since at the menu level there is no temp
    // selection to restore.
    btnFilterBack.setVisibility(View.GONE);
    menuLayout.setVisibility(View.VISIBLE);
  }

  /**
   * 取得資料
   */
  private void getData() {
    // Loads the stored brands, drops the one whose id equals the configured company id, and reads
    // coupon categories and levels from the stored category data.
    brands = BrandStorage.getBrandList(mContext);

    // 移除編號與設定值相同的品牌
    int removeIndex = 99;
    for (int i = 0; i < brands.size(); i++) {
      if (brands.get(i).getId().equals(ConfigPrefs.getCompanyId(mContext))) {
        removeIndex = i;
        break;
      }
    }
    if (removeIndex != 99) {
      brands.remove(removeIndex);
    }

    // When the stored category is null, categories, levels and levelAdapter stay unset, and any
    // later call that reads them fails.
    if (CategoryStorage.getCategory(mContext) != null) {
      categories = CategoryStorage.getCategory(mContext).getCoupons();
      levels = CategoryStorage.getCategory(mContext).getLevels();
      initLevelList();
    }
  }

  /**
   * Only the section that is open gets its summary updated before returning to the menu. If the
   * menu itself is visible, nothing changes except the log line.
   */
  protected void applyFilter() {
    if (brandLayout.getVisibility() == View.VISIBLE) {
      updateSectionState(selectedBrandIds, brands.size(), btnBrandSelect, brandCount, brandCountLayout, TYPE.BRAND);
      showMenu();
    } else if (categoryLayout.getVisibility() == View.VISIBLE) {
      updateSectionState(selectedCategoryIds, categories.size(), btnCategorySelect, categoryCount, categoryCountLayout, TYPE.CATEGORY);
      showMenu();
    } else if (levelLayout.getVisibility() == View.VISIBLE) {
      updateSectionState(selectedLevelIds, levels.size(), btnLevelSelect, levelCount, levelCountLayout, TYPE.LEVEL);
      showMenu();
    }
    Utility2.logString(TAG, "selectedBrandIds:" + selectedBrandIds + ",selectedAreaIds:" + selectedCategoryIds + ",selectedLevelIds:" + selectedLevelIds);
  }

  /**
   * Clears only the live list and unticks items 0 to listSize-1; the temp list is left alone, so
   * btnFilterBack can still bring the old selection back.
   */
  void clearSelection(TextView btnClear, TextView btnAll, List<String> list, FormAdapter adapter, Integer listSize){
    btnClear.setVisibility(View.GONE);
    btnAll.setText(R.string.newslist_filter_selectall);
    list.clear();
    for (int z = 0; z < listSize; z++) {
      ((FilterSelectItem) adapter.getItem(z)).deselect();
    }
  }

  public void setupDrawerToggle() {
    // Uses the toolbar inherited from the parent activity. Opening the drawer recreates the brand
    // and category lists if they are null, so later add and clear calls have a list to work on.
    drawerToggle =
      new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open,
        R.string.navigation_drawer_close) {

        @Override
        public void onDrawerOpened(View drawerView) {
          super.onDrawerOpened(drawerView);
          if (selectedBrandIds == null)
            selectedBrandIds = new ArrayList<>();
          if (selectedCategoryIds == null)
            selectedCategoryIds = new ArrayList<>();
        }

        @Override
        public void onDrawerClosed(View drawerView) {
          super.onDrawerClosed(drawerView);
        }
      };

    // Lets the drawer itself take focus before its children.
    drawer.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

    drawer.addDrawerListener(drawerToggle);
    // syncState aligns the toggle indicator with the drawer's current open or closed state.
    drawerToggle.syncState();
  }

  /**
   * Despite the name, matches on id: unticks every category, then ticks each item whose
   * getCategoryDetailId equals id and records that category's id in both lists. If nothing
   * matches, updateSectionState sees an empty list and selects all. Any exception, for example
   * from a null id, is printed and swallowed, leaving the lists in whatever state they reached.
   */
  protected void selectCategoryByName(String id){
    try {
      selectedCategoryIds.clear();
      tempSelectedCategoryIds.clear();

      for (int z = 0; z < categories.size(); z++) {
        ((FilterSelectItem)categoryAdapter.getItem(z)).deselect();
      }

      for(int x = 0; x < categories.size(); x++ ){
        String targetId = ((FilterSelectItem) categoryAdapter.getItem(x)).getCategoryDetailId();

        if( id.equals(targetId) ){
          selectedCategoryIds.add(categories.get(x).getId());
          tempSelectedCategoryIds.add(categories.get(x).getId());
          ((FilterSelectItem) categoryAdapter.getItem(x)).select();
        }
      }
      updateSectionState(selectedCategoryIds, categories.size(), btnCategorySelect, categoryCount, categoryCountLayout, TYPE.CATEGORY);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @OnClick(R.id.btnFilterBack)
  void btnFilterBack(){
    for (int z = 0; z < categories.size(); z++) {
      ((FilterSelectItem) categoryAdapter.getItem(z)).setSelected(tempSelectedCategoryIds.contains(categories.get(z).getId()));
    }
    for (int z = 0; z < brands.size(); z++) {
      ((FilterSelectItem) brandAdapter.getItem(z)).setSelected(tempSelectedBrandIds.contains(brands.get(z).getId()));
    }
    for (int z = 0; z < levels.size(); z++) {
      ((FilterSelectItem) levelAdapter.getItem(z)).setSelected(tempSelectedLevelIds.contains(levels.get(z).getId()));
    }
    selectedCategoryIds.clear();
    selectedCategoryIds.addAll(tempSelectedCategoryIds);

    selectedBrandIds.clear();
    selectedBrandIds.addAll(tempSelectedBrandIds);

    selectedLevelIds.clear();
    selectedLevelIds.addAll(tempSelectedLevelIds);

    Utility2.logString(TAG, "selectedBrandIds:" + selectedBrandIds + ",selectedAreaIds:" + selectedCategoryIds + ",selectedLevelIds:" + selectedLevelIds);
    showMenu();
  }

  /** 以下為共通運作 */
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
   * A single brand hides the brand selection row, since there is nothing to choose between.
   */
  protected void initBrandList(){
    if (brands.size() == 1) {
      selectBrandLayout.setVisibility(View.GONE);
    } else {
      selectBrandLayout.setVisibility(View.VISIBLE);
    }
    brandAdapter = new FormAdapter();
    for (final BrandInfo brand : brands) {
      Utility2.logString(TAG, "brandInfo:" + new Gson().toJson(brand));
      final FilterSelectItem itemSelect = new FilterSelectItem(FilterCouponActivity.this, brand);
      // Keeps selectedBrandIds in step with each tick and updates the Clear and All buttons. All
      // selected hides Clear and labels All as clear. A partial selection shows Clear and labels
      // All as select all. None selected only hides Clear and leaves the All label as it was.
      itemSelect.setSelectListener(new FilterSelectItem.SelectListener() {
        @Override
        public void onSelect(String id, boolean select, TextView textView, String title) {
          if (select) {
            if (!selectedBrandIds.contains(id)) {
              selectedBrandIds.add(id);
            }
          } else {
            // String.valueOf makes the argument a String, so List.remove(Object) removes by value
            // instead of by position.
            selectedBrandIds.remove(String.valueOf(id));
          }

          if (selectedBrandIds.size() == brands.size()) {
            btnBrandClear.setVisibility(View.GONE);
            btnBrandAll.setText(R.string.newslist_filter_clear);
          } else if (selectedBrandIds.size() < brands.size() && selectedBrandIds.size() > 0) {
            btnBrandClear.setVisibility(View.VISIBLE);
            btnBrandAll.setText(R.string.newslist_filter_selectall);
          } else {
            btnBrandClear.setVisibility(View.GONE);
          }

          Utility2.logString(TAG, "selectedBrandIds:" + selectedBrandIds);
          Utility2.logString(TAG, "tempSelectedBrandIds:" + tempSelectedBrandIds);
        }
      });
      brandAdapter.addItem(itemSelect);
    }
    brandContent.setAdapter(brandAdapter);

    Utility2.logString(TAG, "selectedBrandIds:" + new Gson().toJson(selectedBrandIds));
    // A preset selection is honoured only when it holds exactly one non-null id. For example,
    // ["A"] selects brand A alone, while [] or ["A","B"] both fall back to selecting every brand.
    if (selectedBrandIds.isEmpty() || selectedBrandIds.get(0) == null || selectedBrandIds.size() != 1) {
      selectAllOf(TYPE.BRAND);
    } else {
      selectBrandByName(selectedBrandIds.get(0));
    }
  }

  /**
   * Works like selectCategoryByName but matches getBrandId against the given id. It gives the same
   * fallback to all brands when nothing matches and swallows exceptions the same way.
   */
  protected void selectBrandByName(String name){
    try {
      selectedBrandIds.clear();
      tempSelectedBrandIds.clear();

      for (int z = 0; z < brands.size(); z++) {
        ((FilterSelectItem)brandAdapter.getItem(z)).deselect();
      }

      for(int x = 0; x < brands.size(); x++ ){
        String targetId = ((FilterSelectItem) brandAdapter.getItem(x)).getBrandId();
        if( name.equals(targetId) ){
          selectedBrandIds.add(brands.get(x).getId());
          tempSelectedBrandIds.add(brands.get(x).getId());
          ((FilterSelectItem) brandAdapter.getItem(x)).select();
        }
      }
      updateSectionState(selectedBrandIds, brands.size(), btnBrandSelect, brandCount, brandCountLayout, TYPE.BRAND);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @OnClick(R.id.btnBrandClear)
  void clearAllSelectBrand() {
    clearSelection(btnBrandClear, btnBrandAll, selectedBrandIds, brandAdapter, brands.size());
  }

  @OnClick(R.id.btnCategoryClear)
  void clearAllSelectCategory() {
    clearSelection(btnCategoryClear, btnCategoryAll, selectedCategoryIds, categoryAdapter, categories.size());
  }

  @OnClick(R.id.btnLevelClear)
  void clearAllSelectLevel() {
    clearSelection(btnLevelClear, btnLevelAll, selectedLevelIds, levelAdapter, levels.size());
  }

  /**
   * Builds category items in the same order as categories and attaches the same add, remove and
   * button-state logic used for brands.
   */
  protected void initCategoryList(){
    categoryAdapter = new FormAdapter();
    for (final CategoryDetail categoryDetail : categories) {
      Utility2.logString(TAG, "categoryDetail:" + new Gson().toJson(categoryDetail));
      final FilterSelectItem itemSelect = new FilterSelectItem(FilterCouponActivity.this, categoryDetail);
      itemSelect.setSelectListener(new FilterSelectItem.SelectListener() {
        @Override
        public void onSelect(String id, boolean select, TextView textView, String title) {
          if (select) {
            if (!selectedCategoryIds.contains(id)) {
              selectedCategoryIds.add(id);
            }
          } else {
            selectedCategoryIds.remove(String.valueOf(id));
          }

          if (selectedCategoryIds.size() == categories.size()) {
            btnCategoryClear.setVisibility(View.GONE);
            btnCategoryAll.setText(R.string.newslist_filter_clear);
          } else if (selectedCategoryIds.size() < categories.size() && selectedCategoryIds.size() > 0) {
            btnCategoryClear.setVisibility(View.VISIBLE);
            btnCategoryAll.setText(R.string.newslist_filter_selectall);
          } else {
            btnCategoryClear.setVisibility(View.GONE);
          }

          Utility2.logString(TAG, "selectedAreaIds:" + selectedCategoryIds);
        }
      });
      categoryAdapter.addItem(itemSelect);
    }
    categoryContent.setAdapter(categoryAdapter);

    Utility2.logString(TAG, "selectedAreaIds:" + new Gson().toJson(selectedCategoryIds));
    // Same preset rule as brands: exactly one non-null id selects that category; anything else
    // selects all.
    if (selectedCategoryIds.isEmpty() || selectedCategoryIds.get(0) == null || selectedCategoryIds.size() != 1) {
      selectAllOf(TYPE.CATEGORY);
    } else {
      selectCategoryByName(selectedCategoryIds.get(0));
    }
  }

  /**
   * Called from getData once the levels are loaded. Unlike brands and categories, levels take no
   * preset and always start fully selected.
   */
  protected void initLevelList(){
    levelAdapter = new FormAdapter();
    for (final CategoryDetail level : levels) {
      final FilterSelectItem itemSelect = new FilterSelectItem(FilterCouponActivity.this, level);
      itemSelect.setSelectListener(new FilterSelectItem.SelectListener() {
        @Override
        public void onSelect(String id, boolean select, TextView textView, String title) {
          if (select) {
            if (!selectedLevelIds.contains(id)) {
              selectedLevelIds.add(id);
            }
          } else {
            selectedLevelIds.remove(String.valueOf(id));
          }

          if (selectedLevelIds.size() == levels.size()) {
            btnLevelClear.setVisibility(View.GONE);
            btnLevelAll.setText(R.string.couponlist_filter_clear);
          } else if (selectedLevelIds.size() < levels.size() && selectedLevelIds.size() > 0) {
            btnLevelClear.setVisibility(View.VISIBLE);
            btnLevelAll.setText(R.string.newslist_filter_selectall);
          } else {
            btnLevelClear.setVisibility(View.GONE);
          }
        }
      });
      levelAdapter.addItem(itemSelect);
    }
    levelContent.setAdapter(levelAdapter);
    selectAllOf(TYPE.LEVEL);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The parent onCreate runs first, and setupDrawerToggle uses the drawer and toolbar. getData
    // then fills the data and builds the level adapter.
    super.onCreate(savedInstanceState);
    //初始化drawerToggle
    setupDrawerToggle();
    getData();
    initListStyle();
  }

  /** 以下為共通動作 */

  @OnClick(R.id.btnBrandAll)
  void selectAllBrand() {
    // Acts as a toggle by comparing counts: when every brand is selected it clears them, otherwise
    // it selects all.
    if (brands.size() == selectedBrandIds.size()) {
      // 反選所有
      clearAllSelectBrand();
    } else {
      // 勾選所有
      selectAllOf(TYPE.BRAND);
    }
  }

  @OnClick(R.id.btnCategoryAll)
  void selectAllCategory() {
    if (categories.size() == selectedCategoryIds.size()) {
      // 反選所有
      clearAllSelectCategory();
    } else {
      // 勾選所有
      selectAllOf(TYPE.CATEGORY);
    }
  }

  @OnClick(R.id.btnLevelAll)
  void selectAllLevel() {
    if (levels.size() == selectedLevelIds.size()) {
      // 反選所有
      clearAllSelectLevel();
    } else {
      // 勾選所有
      selectAllOf(TYPE.LEVEL);
    }
  }

  @OnClick({R.id.btnBrandSelect, R.id.brandLayout, R.id.selectBrandLayout})
  void showBrandSelect(){
    // Sends an analytics click for opening the brand selector, then switches the drawer to the
    // brand section.
    sendGAClick(R.string.ga_coupons, R.string.ga_category_coupon, R.string.ga_action_couponfilter, R.string.ga_label_selbrand);

    hideAllLayouts();
    btnFilterBack.setVisibility(View.VISIBLE);
    brandLayout.setVisibility(View.VISIBLE);

    // When the summary shows the all label with no count, the items are reticked, so that what the
    // user sees inside the section matches the all-selected summary.
    if (btnBrandSelect.getText().toString().equals(getString(R.string.newslist_filter_all))
      && brandCountLayout.getVisibility() == View.GONE) {
      selectAllOf(TYPE.BRAND);
    }

    // Takes the snapshot for btnFilterBack, then rebuilds the live list from the items' actual
    // ticks in adapter order, so both lists start from what is shown.
    tempSelectedBrandIds.clear();
    tempSelectedBrandIds.addAll(selectedBrandIds);
    selectedBrandIds.clear();
    for (int x = 0; x < brands.size(); x++) {
      if (((FilterSelectItem) brandAdapter.getItem(x)).isSelected())
        selectedBrandIds.add(brands.get(x).getId());
    }
  }

  @OnClick({R.id.btnCategorySelect, R.id.categoryLayout, R.id.selectCategoryLayout})
  void showCategorySelect(){
    // Same flow as showBrandSelect for categories: analytics click, section switch, reselect when
    // the summary reads all, snapshot, then rebuild from the item ticks.
    sendGAClick(R.string.ga_coupons, R.string.ga_category_coupon, R.string.ga_action_couponfilter, R.string.ga_label_selcategory);

    hideAllLayouts();
    btnFilterBack.setVisibility(View.VISIBLE);
    categoryLayout.setVisibility(View.VISIBLE);

    if (btnCategorySelect.getText().toString().equals(getString(R.string.newslist_filter_all))
      && categoryCountLayout.getVisibility() == View.GONE) {
      selectAllOf(TYPE.CATEGORY);
    }

    tempSelectedCategoryIds.clear();
    tempSelectedCategoryIds.addAll(selectedCategoryIds);
    selectedCategoryIds.clear();
    for (int x = 0; x < categories.size(); x++) {
      if (((FilterSelectItem) categoryAdapter.getItem(x)).isSelected())
        selectedCategoryIds.add(categories.get(x).getId());
    }
  }

  @OnClick({R.id.btnLevelSelect, R.id.levelLayout})
  void showLevelSelect(){
    // Same flow as the other sections for levels, without an analytics click. The all-label check
    // here compares against the coupon list string rather than the news list one.
    hideAllLayouts();
    btnFilterBack.setVisibility(View.VISIBLE);
    levelLayout.setVisibility(View.VISIBLE);

    if (btnLevelSelect.getText().toString().equals(getString(R.string.couponlist_filter_all))
      && levelCountLayout.getVisibility() == View.GONE) {
      selectAllOf(TYPE.LEVEL);
    }

    tempSelectedLevelIds.clear();
    tempSelectedLevelIds.addAll(selectedLevelIds);
    selectedLevelIds.clear();
    for (int x = 0; x < levels.size(); x++) {
      if (((FilterSelectItem) levelAdapter.getItem(x)).isSelected())
        selectedLevelIds.add(levels.get(x).getId());
    }
  }

  /**
   * Picks which section selectAllOf works on.
   */
  private enum TYPE{BRAND, CATEGORY, LEVEL}

}
