/*
 * Shows a drawer panel with a title, cancel and confirm buttons, select-all and clear buttons, and
 * a FormView list of FilterSelectItem rows built from DrawerChoice entries. Mode 0 lets several
 * rows be picked and shows the top button bar; mode 1 hides that bar and keeps one row picked.
 * setMode must come before setItems, because setItems builds the rows at once for the current
 * mode, and setListener must come before the title buttons are tapped. selectedIds holds the
 * working selection and savedIds the last confirmed one, which cancel restores and confirm
 * overwrites.
 */
package com.ixvovo.app.formItem.drawer;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amo.app.R;
import com.google.gson.Gson;
import com.ixvovo.app.drawer.DrawerChoice;
import com.ixvovo.app.formItem.FilterSelectItem;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.FormItem;

import java.util.ArrayList;
import java.util.List;

public class DrawerSelectLayoutItem extends FormItem {
    @BindView(R.id.btnDrawerTitleRight)
    TextView mBtnDrawerTitleRight;
    @BindView(R.id.btnDrawerTitleLeft)
    TextView mBtnDrawerTitleLeft;
    @BindView(R.id.topBtnLayout)
    RelativeLayout mTopBtnLayout;
    @BindView(R.id.txvDrawerTitle)
    TextView mTxvDrawerTitle;
    @BindView(R.id.btnRight)
    TextView mBtnRight;
    @BindView(R.id.formView)
    FormView mFormView;
    @BindView(R.id.btnLeft)
    TextView mBtnLeft;
    /**
     * 0 is multi-select and 1 is single-select; any other value makes refreshView add no rows.
     */
    private int mode = 0;
    /**
     * Snapshot taken when rows are built and on each confirm; btnCancel rolls back to it.
     */
    private ArrayList<String> savedIds = new ArrayList<>();
    private ArrayList<String> selectedIds = new ArrayList<>();

    /**
     * Only single-select code sets this, so it stays empty in multi-select mode.
     */
    private String selectedName = "";

    @Override
    public String getValue() {
        return null;
    }

    /**
     * Adds or removes the tapped id without duplicates, then sets the bottom buttons from the
     * count. With 3 items, 3 selected hides clear and turns the right button into clear, 2
     * selected shows clear and turns it into select all, and 0 selected only hides clear.
     */
    private FilterSelectItem.SelectListener multiSelectCallback = new FilterSelectItem.SelectListener() {

        @Override
        public void onSelect(String id, boolean isSelected, TextView view, String name) {
            if (isSelected) {
                if (!selectedIds.contains(id)) {
                    selectedIds.add(id);
                }
            } else {
                selectedIds.remove(String.valueOf(id));
            }

            if (selectedIds.size() == items.size()) {
                mBtnLeft.setVisibility(View.GONE);
                mBtnRight.setText(R.string.newslist_filter_clear);
            } else if (selectedIds.size() < items.size() && selectedIds.size() > 0) {
                mBtnLeft.setVisibility(View.VISIBLE);
                mBtnRight.setText(R.string.newslist_filter_selectall);
            } else {
                mBtnLeft.setVisibility(View.GONE);
            }

            Utility2.logString(TAG, "mSelectedBrandIds:" + selectedIds);
        }
    };

    /**
     * Unmarks every row and empties the id list, then marks only the tapped view, so the list ends
     * holding just the tapped row's id.
     */
    private FilterSelectItem.SelectListener singleSelectCallback = new FilterSelectItem.SelectListener() {

        @Override
        public void onSelect(String id, boolean isSelected, TextView view, String name) {
            for (int i = 0; i < adapter.getCount(); i++) {
                ((FilterSelectItem) adapter.getItem(i)).setSelected(false);
                selectedIds.clear();
            }
            view.setSelected(true);
            selectedName = name;
            selectedIds.add(id);
            Utility2.logString(TAG, "mSelectedBrandIds:" + selectedIds);
        }
    };

    public DrawerSelectLayoutItem(Activity activity) {
        super(activity);
        ButterKnife.bind(this, getView());

         adapter = new FormAdapter();

        this.activity = activity;
        mBtnDrawerTitleLeft.setText(R.string.g_cancel);
        mBtnDrawerTitleRight.setText(R.string.g_ok);
        mBtnLeft.setText(R.string.g_clearall);
        mBtnRight.setText(R.string.g_selectall);
        mode = 0;

    }

    private FormAdapter adapter;


    private void resetSelection(TextView leftBtn, TextView rightBtn, List<String> clearIds, FormAdapter adapter) {
        leftBtn.setVisibility(View.GONE);
        rightBtn.setText(R.string.newslist_filter_selectall);

        clearIds.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            ((FilterSelectItem) adapter.getItem(i)).deselect();
        }
    }

    private List<DrawerChoice> items;
    private Activity activity;

    /**
     * Rows are appended in list order, so adapter index i matches items index i, which selectAll,
     * selectFirst and btnCancel rely on.
     */
    private void addItems(List<DrawerChoice> drawerItem, FilterSelectItem.SelectListener callback) {
        for (DrawerChoice item : drawerItem) {
            Utility2.logString(TAG, "data:" + new Gson().toJson(item));
            FilterSelectItem selectItem = new FilterSelectItem(activity, item);
            selectItem.setSelectListener(callback);
            adapter.addItem(selectItem);
        }
    }

    private static final String TAG = "DrawerSelectLayoutItem";

    /**
     * Sets the starting selection (all rows in mode 0, the first in mode 1) and copies it into
     * savedIds, so cancel returns here before anything is confirmed.
     */
    private void refreshView() {
        switch (mode) {
            case 0:
                mTopBtnLayout.setVisibility(View.VISIBLE);
                addItems(items, multiSelectCallback);
                selectAll();
                break;
            case 1:
                mTopBtnLayout.setVisibility(View.GONE);
                addItems(items, singleSelectCallback);
                selectFirst();
                break;
        }
        savedIds.clear();
        savedIds.addAll(selectedIds);
        mFormView.setAdapter(adapter);
    }

    /**
     * Ids are rebuilt from each choice's label, the same key btnCancel checks rows against.
     */
    private void selectAll() {
        selectedIds.clear();
        mBtnLeft.setVisibility(View.GONE);
        mBtnRight.setText(R.string.g_clearall);
        for (int i = 0; i < adapter.getCount(); i++) {
            ((FilterSelectItem) adapter.getItem(i)).select();
            selectedIds.add(items.get(i).getLabel());
        }
    }

    /**
     * With no items nothing is selected and selectedName keeps its old value.
     */
    private void selectFirst() {
        if (adapter.getCount() > 0) {
            ((FilterSelectItem) adapter.getItem(0)).select();
            selectedIds.add(items.get(0).getLabel());
            selectedName = items.get(0).getValue();
        }
    }

    public DrawerSelectLayoutItem setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public DrawerSelectLayoutItem setItems(List<DrawerChoice> items) {
        this.items = items;
        refreshView();
        return this;
    }

    private SelectListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.view_drawer_select_layout_item;
    }

    public interface SelectListener {
        void onCancel();

        void onConfirm(ArrayList<String> selectedIds, String selectedName);
    }

    public DrawerSelectLayoutItem setTitle(String title) {
        mTxvDrawerTitle.setText(title);
        return this;
    }

    /**
     * Each row's state is set by whether its choice label is in savedIds, so rows and ids agree
     * again before the listener is told.
     */
    @OnClick(R.id.btnDrawerTitleLeft)
    public void btnCancel() {
        selectedIds.clear();
        selectedIds.addAll(savedIds);
        for (int i = 0; i < adapter.getCount(); i++) {
            ((FilterSelectItem) adapter.getItem(i)).setSelected(savedIds.contains(items.get(i).getLabel()));
        }
        Utility2.logString(TAG, "mNowSelIds:" + selectedIds);
        listener.onCancel();
    }

    @OnClick(R.id.btnDrawerTitleRight)
    public void btnOk() {
        // Confirming with nothing selected selects every row, so onConfirm gets an empty list only
        // when there are no items.
        if (selectedIds.size() == 0) {
            selectAll();
        }
        savedIds.clear();
        savedIds.addAll(selectedIds);
        // The live selectedIds is passed, not a copy, so later taps change what the listener
        // holds.
        listener.onConfirm(selectedIds, selectedName);
    }

    /**
     * Toggles between clearing every row when all are selected and selecting all otherwise.
     */
    @OnClick(R.id.btnRight)
    void btnRight() {
        if (adapter.getCount() == selectedIds.size()) {
            clearAllSelected();
        } else {
            selectAll();
        }
    }

    @OnClick(R.id.btnLeft)
    void clearAllSelected() {
        resetSelection(mBtnLeft, mBtnRight, selectedIds, adapter);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, so callers see later changes.
     */
    public ArrayList<String> getSelectedIds() {
        return selectedIds;
    }
}
