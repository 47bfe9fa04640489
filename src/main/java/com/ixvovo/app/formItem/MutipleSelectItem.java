/*
 * Shows string options as a list with a checkbox on each row, lets several be checked at once, and
 * reports the checked ones as a comma-joined value. setOptions copies the options, clears the
 * checks, installs a new ArrayAdapter and then sizes the ListView to the total height of its rows.
 * Checked positions come from the ListView and are mapped back to the copied option list.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.app.util.ListViewUtils;
import com.ixvovo.wmaformview.item.FormItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: Mutiple select
 */
public class MutipleSelectItem extends FormItem
{
    @BindView(R.id.listView)
    ListView mListView;

    private Context context;
    private List<String> options = new ArrayList<>();

    /**
     * Binds nothing, so mListView stays null and the other methods throw NullPointerException.
     */
    protected MutipleSelectItem() {
        super(null);
    }

    public MutipleSelectItem(Context context) {
        super(context);
        this.context = context;
        ButterKnife.bind(this, getView());
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    public MutipleSelectItem(Context context, List<String> options) {
        this(context);
        setOptions(options);
    }

    public void setOptions(List<String> options) {
        // The copy stops later edits to the caller's list from changing what checked positions map
        // to.
        this.options = new ArrayList<>(options);
        // Clearing before the new adapter is set keeps checks made on the old options from landing
        // on new ones at the same indices.
        mListView.clearChoices();
        mListView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, this.options));
        fitHeight();
    }

    public void setChecked(int position, boolean checked) {
        mListView.setItemChecked(position, checked);
    }

    public List<Integer> getCheckedPositions() {
        return ListViewUtils.getCheckedPositions(mListView);
    }

    public List<String> getCheckedOptions() {
        List<String> checked = new ArrayList<>();
        for (int position : getCheckedPositions()) {
            checked.add(options.get(position));
        }
        return checked;
    }

    // the list sits inside a form, so it shows all of its options instead of scrolling
    private void fitHeight() {
        ListAdapter adapter = mListView.getAdapter();
        int height = 0;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, mListView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        // Each row was measured at its natural size with unspecified specs. For example, three
        // rows of 48 px with a 1 px divider give 3 × 48 + 2 × 1 = 146 px. An empty list gives 0,
        // because the divider count is clamped at zero.
        params.height = height + mListView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        mListView.setLayoutParams(params);
    }

    @Override
    public String getValue() {
        // With nothing checked this is an empty string; checks on options "A" and "C" give "A,C".
        return TextUtils.join(",", getCheckedOptions());
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_mutiple_select_item;
    }
}
