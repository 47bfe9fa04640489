/*
 * Shows one selectable filter row built from a brand, category, counter or drawer choice. Each
 * typed constructor first runs FilterSelectItem(Activity) to bind the views, then stores its
 * object and calls bindData. bindData picks the first non-null source in a fixed order, fills the
 * title and attaches a click handler. Selection state lives only in the select view's selected
 * flag, and each toggle is reported through SelectListener with the row's id and title.
 */
package com.ixvovo.app.formItem;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.app.drawer.DrawerChoice;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.model.backend.AddressInfo;
import com.ixvovo.app.model.backend.KeyInfo;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.category.CategoryDetail;
import com.ixvovo.app.model.backend.counter.CounterCategoryInfo;
import com.ixvovo.wmaformview.item.FormItem;

public class FilterSelectItem extends FormItem {
    private static String TAG = "FilterSelectItem";

    @BindView(R.id.wholeLayout)
    RelativeLayout wholeLayout;
    @BindView(R.id.rightTitle)
    TextView rightTitle;
    @BindView(R.id.down_title)
    TextView downTitle;
    @BindView(R.id.titleImg)
    ImageView titleImg;
    @BindView(R.id.select)
    TextView select;
    @BindView(R.id.title)
    TextView title;

    /**
     * Used for resources, strings, dp conversion and image loading.
     */
    private Activity activity;

    private SelectListener selectListener;
    private KeyListener keyListener;
    private CategoryDetail category;
    private DrawerChoice source;
    private CounterCategoryInfo counter;
    private BrandInfo brand;
    private AddressInfo address;
    private KeyInfo keyInfo;

    public interface SelectListener {
        /**
         * filterId is the row's id (null for address rows), selected is the new state, tv is the
         * select view, and title is the row's shown text.
         */
        void onSelect(String filterId, boolean selected, TextView tv, String title);
    }

    public interface KeyListener {
        void onKeySelected(KeyInfo keyInfo);
    }

    public FilterSelectItem(Activity activity, DrawerChoice drawerChoice) {
        this(activity);
        source = drawerChoice;
        bindData();
    }

    public FilterSelectItem(Activity activity, BrandInfo activityTags) {
        this(activity);
        brand = activityTags;
        bindData();
    }

    public FilterSelectItem(Activity activity, CategoryDetail categoryDetail) {
        this(activity);
        category = categoryDetail;
        bindData();
    }

    public FilterSelectItem(Activity activity, CounterCategoryInfo counter) {
        this(activity);
        this.counter = counter;
        bindData();
    }

    /**
     * Binds the view fields; the other constructors must run this before bindData touches any
     * view.
     */
    public FilterSelectItem(Activity activity) {
        super(activity);
        this.activity = activity;
        ButterKnife.bind(this, getView());
    }

    public void setSelected(boolean isSelected) {
        select.setSelected(isSelected);
    }

    public void setSelectListener(SelectListener l) {
        selectListener = l;
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_item_filter_select;
    }

    public void deselect() {
        select.setSelected(false);
    }

    public String getBrandId() {
        return brand.getId();
    }

    public String getCategoryDetailId() {
        return category.getId();
    }

    private void bindData() {
        // Any exception while binding, such as a null in the brand icon chain, is printed and
        // swallowed, so construction still completes with whatever was set before it.
        try {
            if (brand != null) {
                bindItem(brand.getName(), brand.getId());
                titleImg.setVisibility(View.VISIBLE);
                ImageLoader.loadImageNoPlaceholder(activity, titleImg, brand.getIcons().getBrand_title_image().getUrl());
            } else if (category != null) {
                bindItem(category.getTitle(), category.getId());
            } else if (counter != null) {
                bindItem(counter.getTitle(), counter.getId());
            } else if (source != null) {
                // The choice's value becomes the shown title, and its label is passed on as the
                // filter id.
                bindItem(source.getValue(), source.getLabel());
            } else if (keyInfo != null) {
                title.setTextColor(activity.getResources().getColor(R.color.text));
                rightTitle.setVisibility(View.VISIBLE);
                bindKeyItem(keyInfo.getKey(), keyInfo.getId(), keyInfo.isSelected(), keyInfo.getValue());
            } else if (address != null) {
                bindAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItem(String title, String categoryId) {
        titleImg.setVisibility(View.GONE);
        this.title.setText(title);
        // selectListener is read at click time, so it may be set after construction; with none
        // set, a click changes nothing. In both branches the listener sees the select view
        // unselected: it is called before select() when turning on, and after deselect() when
        // turning off.
        wholeLayout.setOnClickListener(v -> {
            if (selectListener != null) {
                if (!select.isSelected()) {
                    selectListener.onSelect(categoryId, true, select, title);
                    select();
                } else {
                    deselect();
                    selectListener.onSelect(categoryId, false, select, title);
                }
            }
        });
    }

    private void bindKeyItem(String title, String categoryId, boolean isSelected, int value) {
        select.setSelected(isSelected);
        // Negative values use the minus-money string and positive ones the add-money string, both
        // formatted with value; zero uses the g_empty string.
        if (value < 0) {
            rightTitle.setText(activity.getString(R.string.onlineorderproductdetail_minusmoney, value));
        } else if (value == 0) {
            rightTitle.setText(R.string.g_empty);
        } else {
            rightTitle.setText(activity.getString(R.string.onlineorderproductdetail_addmoney, value));
        }
        titleImg.setVisibility(View.GONE);
        this.title.setText(title);
        wholeLayout.setOnClickListener(v -> {
            keyListener.onKeySelected(keyInfo);
        });

        // A row that is already selected at bind time reports itself at once, without waiting for
        // a click.
        if (isSelected) {
            keyListener.onKeySelected(keyInfo);
        }
    }

    private void bindAddress() {
        titleImg.setVisibility(View.GONE);
        this.title.setText(address.getCity());
        this.title.setPadding(Utility2.dpToPx(16, activity), 0, 0, 0);
        this.downTitle.setPadding(Utility2.dpToPx(16, activity), 0, 0, 0);
        this.downTitle.setText(address.getRoad());
        this.downTitle.setVisibility(View.VISIBLE);
        // Address rows can only turn on. They report a null id, with city and road joined without
        // a separator, e.g. 'A' and 'B' give 'AB'.
        wholeLayout.setOnClickListener(v -> {
            select();
            if (selectListener != null) {
                selectListener.onSelect(null, true, select, title.getText().toString() + downTitle.getText().toString());
            }
        });
    }

    public void select() {
        select.setSelected(true);
    }

    /**
     * Reads the select view's flag, the only place where selection is stored.
     */
    public boolean isSelected() {
        return select.isSelected();
    }

    public String getCategoryId() {
        return category.getId();
    }
}
