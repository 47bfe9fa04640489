/*
 * Builds and drives a filter form shown in the end-side panel of a DrawerLayout. The constructor
 * creates a title row and a search row, then the mode decides which main form, if any, is put into
 * the container. Items added later through addItem are appended to the main adapter. Items with
 * options each get their own hidden sub-form in the same container, and showPanel swaps between
 * the main form and a sub-form. Chosen options are kept per config in selectedValues and the item
 * rows in itemViews, where the getters read them, while the title buttons forward to the
 * FilterListener.
 */
package com.ixvovo.app.drawer;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.app.formItem.drawer.DrawerSearchItem;
import com.ixvovo.app.formItem.drawer.DrawerSelectLayoutItem;
import com.ixvovo.app.formItem.drawer.DrawerTextIDownPickerItem;
import com.ixvovo.app.formItem.drawer.DrawerTextItem;
import com.ixvovo.app.formItem.drawer.DrawerTitleItem;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterDrawer {
    private static final String TAG = "FilterDrawer";

    /**
     * Main form's adapter; ensureFoodForm and ensureStoreForm replace this instance with the one
     * they attach, and addItem appends every item row here.
     */
    private FormAdapter adapter = new FormAdapter();
    private FormView formView;
    private FilterListener listener;
    private Activity activity;
    private RelativeLayout container;
    private DrawerLayout drawerLayout;
    /**
     * Selected option ids per select-type config, seeded when the item is added and replaced on
     * each confirm.
     */
    private Map<DrawerItemConfig, ArrayList<String>> selectedValues = new HashMap();
    /**
     * Row view per added config, of whichever item type addItem chose; the getters look it up by
     * config key.
     */
    private Map<DrawerItemConfig, DrawerTextItem> itemViews = new HashMap();
    private DrawerTitleItem titleItem;
    private DrawerSearchItem searchItem;
    /**
     * Forwards to the listener given to setListener, so one must be set before the title's cancel
     * button is tapped.
     */
    private OnClickListener cancelClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            listener.onCancel();
        }
    };
    /**
     * Same rule as the cancel handler: a listener must be set before confirm is tapped.
     */
    private OnClickListener confirmClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            listener.onConfirm();
        }
    };

    /**
     * The title and search rows must exist before applyMode, because the food and store forms add
     * them to their adapter.
     */
    public FilterDrawer(Activity activity, DrawerLayout drawerLayout, RelativeLayout container, MODE mode) {
        this.container = container;
        this.activity = activity;
        this.drawerLayout = drawerLayout;

        initTitleAndSearch();
        applyMode(mode);
    }

    // Hides every panel in the container and shows only the given one.
    private void showPanel(View v) {
        // A null view, as when map mode built no main form, makes this do nothing.
        if (v == null || container == null) {
            return;
        }
        // Hides every child, the main form and all sub-forms alike, so only v stays visible; e.g.
        // with the main form and two sub-forms, showing the second hides the other two.
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(View.GONE);
        }
        v.setVisibility(View.VISIBLE);
    }

    private void applyMode(MODE mode) {
        switch (mode) {
            case MODE_FOOD:
                ensureFoodForm();
                showPanel(formView);
                break;
            // Map mode builds no main form, so formView stays null.
            case MODE_MAP:
                break;
            // Store mode builds a form holding only the title row and, unlike food mode, does not
            // call showPanel.
            case MODE_STORE:
                ensureStoreForm();
                break;
        }
    }

    /**
     * The formView parameter is a fresh sub-form that shadows the field; the select listeners use
     * FilterDrawer.this.formView to return to the main form.
     */
    private void addSelectItem(DrawerItemConfig c, FormView formView, FormAdapter formAdapter) {
        DrawerSelectLayoutItem selectLayoutItem;

        final DrawerTextItem textItem = new DrawerTextItem(activity, c.getTitle(), c.getSubtitle(), R.mipmap.btn_listcore_next_black_n, c.getClickListener());
        itemViews.put(c, textItem);

        // A config with no options gets only its row in the main form, with no sub-form and no
        // entry in selectedValues.
        if (!c.getItems().isEmpty()) {
            selectLayoutItem = new DrawerSelectLayoutItem(activity);
            selectLayoutItem.setTitle(c.getTitle());
            selectLayoutItem.setMode(c.getSelectMode());
            selectLayoutItem.setItems(c.getItems());

            DrawerSelectLayoutItem.SelectListener onSelectListener;
            // Multiple mode shows chosen over total on the row, single mode shows the info text;
            // any other mode leaves the sub-form without a listener.
            switch (c.getSelectMode()) {
                case DrawerItemConfig.MULTIPLE_SELECT_MODE:
                    onSelectListener = new DrawerSelectLayoutItem.SelectListener() {
                        @Override
                        public void onCancel() {
                            showPanel(FilterDrawer.this.formView);
                        }

                        @Override
                        public void onConfirm(ArrayList<String> selected, String info) {
                            showPanel(FilterDrawer.this.formView);
                            // Passes the chosen and total counts, e.g. 2 and 5, together with the
                            // all-label resource.
                            textItem.setCountOrRight(selected.size(), c.getItems().size(), R.string.g_drawer_all);
                            selectedValues.put(c, selected);
                        }
                    };
                    selectLayoutItem.setListener(onSelectListener);
                    break;
                case DrawerItemConfig.SINGLE_SELECT_MODE:
                    onSelectListener = new DrawerSelectLayoutItem.SelectListener() {
                        @Override
                        public void onCancel() {
                            showPanel(FilterDrawer.this.formView);
                        }

                        @Override
                        public void onConfirm(ArrayList<String> selected, String info) {
                            showPanel(FilterDrawer.this.formView);
                            textItem.setRightText(info);
                            selectedValues.put(c, selected);
                        }
                    };
                    selectLayoutItem.setListener(onSelectListener);
                    break;
                default:
            }

            // Seeds the stored selection with the sub-form's initial ids so getSelectedValues has
            // a value before any confirm.
            selectedValues.put(c, selectLayoutItem.getSelectedIds());

            formAdapter.addItem(selectLayoutItem);
            formView.setAdapter(formAdapter);
            // The sub-form starts hidden in the container; tapping the row swaps it in through
            // showPanel.
            formView.setVisibility(View.GONE);
            container.addView(formView);
            textItem.setOnClickListener(v -> showPanel(formView));
        }
        adapter.addItem(textItem);
    }

    private void ensureFoodForm() {
        // Builds the main form once; a later call keeps the existing form and adapter.
        if (formView == null) {
            formView = new FormView(activity);
            formView.setOrientation(LinearLayout.VERTICAL);
            adapter = new FormAdapter();
            adapter.addItem(titleItem);
            adapter.addItem(searchItem);
            formView.setAdapter(adapter);
            container.addView(formView);
        }
    }

    private void initTitleAndSearch() {
        titleItem = new DrawerTitleItem(activity,
                R.string.foodlistfilter_title,
                R.string.foodlistfilter_b_cancel,
                R.string.g_ok,
                cancelClickListener,
                confirmClickListener);
        searchItem = new DrawerSearchItem(activity, R.string.foodlistfilter_keyword, R.mipmap.btn_filter_search_n_n);
    }

    private void addPickerItem(DrawerItemConfig c) {
        // Picker rows go straight into the main adapter with no sub-form or selectedValues entry;
        // their values are read back through getPickerValues.
        DrawerTextIDownPickerItem item = new DrawerTextIDownPickerItem(activity, c.getTitle(), c.getSubtitle(), R.mipmap.btn_listcore_next_black_n);
        itemViews.put(c, item);
        adapter.addItem(item);
    }

    private void ensureStoreForm() {
        if (formView == null) {
            formView = new FormView(activity);
            formView.setOrientation(LinearLayout.VERTICAL);
            adapter = new FormAdapter();
            adapter.addItem(titleItem);
            formView.setAdapter(adapter);
            container.addView(formView);
        }
    }

    public FilterDrawer setTitle(int title, Integer left, Integer right) {
        if (titleItem != null) {
            titleItem.setTitleText(title);
            // A null left label falls back to the empty string resource, while the right label is
            // passed on as given.
            titleItem.setLeftText(left != null ? left : R.string.g_empty);
            titleItem.setRightText(right);
        }
        return this;
    }

    public FilterDrawer setListener(FilterDrawer.FilterListener listener) {
        this.listener = listener;
        return this;
    }

    public FilterDrawer addItem(DrawerItemConfig c) {
        if (c == null) {
            return this;
        }
        FormView formView = new FormView(activity);
        FormAdapter formAdapter = new FormAdapter();

        // TEXT_STYLE and any unmatched style build a select row; the new sub-form and adapter are
        // used only on that path.
        switch (c.getStyle()) {
            case DrawerItemConfig.TEXT_STYLE:
            default:
                addSelectItem(c, formView, formAdapter);
                break;
            case DrawerItemConfig.DOWN_PICKER_STYLE:
                addPickerItem(c);
                break;
            case DrawerItemConfig.TWO_SWITCH_STYLE:
                DrawerTextItem textItem = new DrawerTextItem(activity, c.getTitle(), c.getSecondaryIcon(), c.getIcon());
                itemViews.put(c, textItem);
                adapter.addItem(textItem);
                break;
        }
        // Refreshes the main adapter after each single add; returning this lets calls be chained.
        adapter.notifyDataChanged();
        return this;
    }

    public void closeDrawer() {
        // Checks the end-side drawer first so closing an already closed drawer does nothing.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        }
    }

    public List<String> getPickerValues(DrawerItemConfig config) {
        if (config == null) {
            return new ArrayList<>();
        }
        // Only for configs added with DOWN_PICKER_STYLE, since the stored row is cast to the
        // picker type; null or unknown configs give an empty list.
        return itemViews.get(config) != null ? ((DrawerTextIDownPickerItem) itemViews.get(config)).getSelectedIds() : new ArrayList<>();
    }

    public void openDrawer() {
        if (drawerLayout != null && !drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    public boolean isItemChecked(DrawerItemConfig config) {
        if (config == null) {
            return false;
        }

        // Null or unknown configs report false; otherwise the row's own left-choice state is
        // returned.
        return itemViews.get(config) != null ? itemViews.get(config).isLeftChosen() : false;
    }

    public ArrayList<String> getSelectedValues(DrawerItemConfig config) {
        // Returns the stored list itself when present, so changes to it alter the kept selection;
        // configs with no options, pickers and unknown configs get a new empty list.
        return selectedValues.get(config) != null ? selectedValues.get(config) : new ArrayList<>();
    }

    public enum MODE {
        MODE_FOOD,
        MODE_MAP,
        MODE_STORE
    }

    public interface FilterListener {
        void onCancel();

        void onConfirm();
    }

    class ViewHolder {
        @BindView(R.id.txv)
        TextView txv;
    }
}
