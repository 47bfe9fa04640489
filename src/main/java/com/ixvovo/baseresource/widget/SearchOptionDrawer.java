/*
 * Form item that lists a search filter's options in a FormView, where the user picks one option
 * or, in multi-select mode, several, helped by select-all and deselect-all buttons. Selection
 * lives on the SearchOptionDrawerItem objects in items, whose list index is the option position,
 * so setOptions must run before clicks or queries mean anything. The left and right buttons report
 * a cancel or the selected positions to the DrawerListener, and getValue renders the selected
 * titles as text.
 */
package com.ixvovo.baseresource.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.baseresource.LayoutIds;

import com.ixvovo.baseresource.ViewIds;
import com.ixvovo.baseresource.formitem.SearchOptionDrawerItem;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.FormItem;

import java.util.ArrayList;
import java.util.List;

public class SearchOptionDrawer extends FormItem {
    @BindView(ViewIds.btn_left)
    TextView mBtnLeft;

    @BindView(ViewIds.tv_title)
    TextView mTvTitle;

    @BindView(ViewIds.btn_right)
    TextView mBtnRight;

    @BindView(ViewIds.btn_deselect_all)
    TextView mBtnDeselectAll;

    @BindView(ViewIds.btn_select_all)
    TextView mBtnSelectAll;

    @BindView(ViewIds.btn_multiselect_layout)
    RelativeLayout mBtnMultiselectLayout;

    @BindView(ViewIds.form_view)
    FormView mFormView;

    private Context context;
    /**
     * Fixed at construction; chooses toggling or exclusive selection and whether the select-all
     * row shows.
     */
    private boolean multiSelect;
    /**
     * An item's index here equals its option's position in the list given to setOptions.
     */
    private final List<SearchOptionDrawerItem> items = new ArrayList<>();
    private DrawerListener listener;

    public interface DrawerListener {
        void onCancel();

        void onConfirm(List<Integer> selectedPositions);
    }

    protected SearchOptionDrawer() {
        super(null);
    }

    /**
     * The drawer that lists a search filter's options: single or multiple selection, confirmed or cancelled.
     */
    public SearchOptionDrawer(Context context, String title, boolean multiSelect) {
        super(context);
        this.context = context;
        this.multiSelect = multiSelect;
        // Views must be bound before the steps below touch them.
        ButterKnife.bind(this, getView());
        mTvTitle.setText(title);
        mBtnMultiselectLayout.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        mBtnSelectAll.setOnClickListener(v -> selectAll(true));
        mBtnDeselectAll.setOnClickListener(v -> selectAll(false));
        mBtnLeft.setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
        });
        mBtnRight.setOnClickListener(v -> {
            // The listener is read at click time, so one set after construction is still used;
            // with none, clicks do nothing.
            if (listener != null) listener.onConfirm(getSelectedPositions());
        });
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds every row and a new adapter on each call, dropping earlier selection;
     * selectedPositions holds option indices, so options A, B, C with [2] start with only C
     * selected.
     */
    public void setOptions(List<String> options, List<Integer> selectedPositions) {
        items.clear();
        FormAdapter adapter = new FormAdapter();
        for (int i = 0; i < options.size(); i++) {
            SearchOptionDrawerItem item = new SearchOptionDrawerItem(context, options.get(i));
            item.setSelected(selectedPositions.contains(i));
            item.setOnClickListener(v -> select(item));
            items.add(item);
            adapter.addItem(item);
        }
        mFormView.setAdapter(adapter);
    }

    private void select(SearchOptionDrawerItem item) {
        // Multi-select toggles only the clicked item; single-select selects it and clears all
        // others, so clicking the selected item keeps it selected.
        if (multiSelect) {
            item.setSelected(!item.isSelected());
        } else {
            for (SearchOptionDrawerItem other : items) {
                other.setSelected(other == item);
            }
        }
    }

    private void selectAll(boolean selected) {
        for (SearchOptionDrawerItem item : items) {
            item.setSelected(selected);
        }
    }

    public List<Integer> getSelectedPositions() {
        List<Integer> positions = new ArrayList<>();
        // Positions come out in ascending order.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                positions.add(i);
            }
        }
        return positions;
    }

    @Override
    public String getValue() {
        List<String> titles = new ArrayList<>();
        for (SearchOptionDrawerItem item : items) {
            if (item.isSelected()) {
                titles.add(item.getTitle());
            }
        }
        // Example: A and C selected give "A,C"; none selected gives an empty string.
        return TextUtils.join(",", titles);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.view_search_option_drawer;
    }
}
