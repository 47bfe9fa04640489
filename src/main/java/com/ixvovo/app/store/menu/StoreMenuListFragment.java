/*
 * Lists the dishes of one menu category as selectable rows in a FormView, or shows an empty-state
 * text instead. A category either has its own dishes_info, which is listed directly, or has only
 * sub categories, and then one sub category picked by index is listed. onCreateView builds the
 * shared FormAdapter and stores the card and empty views, and refresh and resetSelection reuse
 * them later. Taps on a dish are passed to the host activity, which must be a
 * StoreMenuListActivity.
 */
package com.ixvovo.app.store.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.amo.app.R;
import com.ixvovo.app.FunctionPrefs;
import com.ixvovo.app.formItem.LineItem;
import com.ixvovo.app.formItem.MenuItem;
import com.ixvovo.app.model.backend.menu.DishesInfo;
import com.ixvovo.app.model.backend.menu.MenuList;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

public class StoreMenuListFragment extends Fragment {
    private static String TAG = "StoreMenuListFragment";
    private static final String MENU_LIST = "MENU_LIST";
    private static final String POSITION = "POSITION";

    /**
     * The category from the arguments; refresh's sub-category branch reads this field, not its
     * parameter.
     */
    private MenuList menuList;
    private CardView menuListView;
    private TextView emptyView;
    private FormAdapter adapter;

    /**
     * The category travels as a Serializable argument, which onCreate reads back, so the fragment
     * must be created here.
     */
    public static StoreMenuListFragment newInstance(MenuList menuList) {
        Bundle args = new Bundle();
        args.putSerializable(MENU_LIST, menuList);
        StoreMenuListFragment fragment = new StoreMenuListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadSubCategory(FormView menuList, int menuPosition) {
        // size >= index + 1 means index < size: with 2 sub categories, index 1 passes and index 2
        // does nothing, so no adapter is attached.
        if (this.menuList.getSub_category().size() >= (menuPosition + 1)) {
            if (this.menuList.getSub_category().get(menuPosition).getDishes_info() != null) {
                addDishes(this.menuList.getSub_category().get(menuPosition));
            }
            // Attached even when the sub category has no dishes, which gives an empty list.
            menuList.setAdapter(adapter);
        }
    }

    /**
     * Only appends rows to the adapter already attached in onCreateView, so refresh clears it
     * first; an index out of range leaves both views as they were.
     */
    private void showSubCategory(Integer menuPosition) {
        if (this.menuList.getSub_category().size() >= (menuPosition + 1)) {
            if ((this.menuList.getSub_category().get(menuPosition).getDishes_info() != null)
                    && (!this.menuList.getSub_category().get(menuPosition).getDishes_info().isEmpty())) {
                // These fields are null until onCreateView has run.
                if (menuListView != null) {
                    menuListView.setVisibility(View.VISIBLE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                addDishes(this.menuList.getSub_category().get(menuPosition));
            } else {
                if (menuListView != null) {
                    menuListView.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Never clears: each dish adds a MenuItem and then a LineItem divider, so 3 dishes add 6 rows,
     * with the dishes at even positions.
     */
    private void addDishes(MenuList menuList) {
        for (final DishesInfo menuItem : menuList.getDishes_info()) {
            //餐點
            MenuItem item = new MenuItem(getActivity(), menuItem);
            // The activity is told first, then every row is deselected and only this one
            // reselected. A detail view opens only when the preference equals "true", and it is
            // titled with the top-level category name.
            item.setOnDishSelectedListener(new MenuItem.OnDishSelectedListener() {
                @Override
                public void onDishSelected(DishesInfo dishesInfo, boolean isCombination) {
                    ((StoreMenuListActivity) getActivity()).onMenuClick(dishesInfo);
                    resetSelection();
                    item.setSelected(true);
                    //顯示商品詳情
                    if (FunctionPrefs.getMenuDetail(getActivity()).equals("true")) {
                        ((StoreMenuListActivity) getActivity()).showDetail(dishesInfo, StoreMenuListFragment.this.menuList.getCategory_name());
                    }
                }
            });

            //分隔線
            LineItem lineItem = new LineItem(getActivity());
            adapter.addItem(item);
            adapter.addItem(lineItem);
        }
    }

    /**
     * The passed category's own dishes come first, then a sub category (a null position means 0),
     * and otherwise the empty text. It uses the views without null checks, so it must run after
     * onCreateView.
     */
    public void refresh(MenuList menuList, Integer position) {
        adapter.clear();
        if (menuList.getDishes_info() != null) {
            menuListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            addDishes(menuList);
        } else if (this.menuList.getSub_category() != null) {
            if (position != null) {
                showSubCategory(position);
            } else {
                showSubCategory(0);
            }
        } else {
            menuListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.menuList = (MenuList) getArguments().getSerializable(MENU_LIST);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_menu_fragment_pager, container, false);

        CardView menuListView = view.findViewById(R.id.menuListView);
        TextView emptyView = view.findViewById(R.id.menuListEmptyView);
        FormView menuList = view.findViewById(R.id.formView);

        this.menuListView = menuListView;
        this.emptyView = emptyView;

        adapter = new FormAdapter();
        if (this.menuList.getDishes_info() != null) {
            addDishes(this.menuList);
            menuList.setAdapter(adapter);
        } else if (this.menuList.getSub_category() != null) {
            // Starts at the first sub category and shows the card even when that one has no
            // dishes.
            loadSubCategory(menuList, 0);
            menuListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            menuListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * 清除選取狀態
     */
    public void resetSelection() {
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Divider rows are LineItem objects, so only dish rows get cleared.
                if (adapter.getItem(i) instanceof MenuItem) {
                    ((MenuItem) adapter.getItem(i)).clearSelection();
                }
            }
        }
    }
}
