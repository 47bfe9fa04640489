/*
 * Supplies one row view per hotkey in a fixed list, showing a title and an icon. Both are resolved
 * by name at runtime: the title against string resources, falling back to the raw text, and the
 * icon against mipmap resources. checkedMap decides between the hotkey's "new" icon and its normal
 * one. setCheckedItems merges states and redraws the rows, while setItemChecked only stores the
 * state until the next redraw.
 */
package com.ixvovo.app.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.app.model.backend.system.HotkeyInfoResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FastBtnAdapter extends BaseAdapter {
    private static final String TAG = "FastBtnAdapter";

    private Context context;
    private LayoutInflater inflater;
    private List<HotkeyInfoResponse.HotkeyInfo> hotkeys;
    // hotkey id -> read; an unread one shows its "new" icon
    private Map<String, Boolean> checkedMap = new HashMap<>();

    public FastBtnAdapter(Context context, List<HotkeyInfoResponse.HotkeyInfo> hotkeys) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.hotkeys = hotkeys;
    }

    /**
     * Same map as the hotkey ids use. No redraw happens here, so the icon changes only when the
     * rows are next drawn.
     */
    public void setItemChecked(String text, boolean isChecked) {
        checkedMap.put(text, isChecked);
    }

    public void setCheckedItems(Map<String, Boolean> checkItemsMap) {
        checkedMap.putAll(checkItemsMap);
        notifyDataSetChanged();
    }

    /**
     * An id absent from the map counts as checked, so only an explicit false can show the new
     * icon. For example, with an id mapped to false this returns false; with an unknown id it
     * returns true.
     */
    public boolean isItemChecked(String hotkeyId) {
        Boolean checked = checkedMap.get(hotkeyId);
        return checked == null || checked;
    }

    @Override
    public int getCount() {
        return hotkeys.size();
    }

    @Override
    public HotkeyInfoResponse.HotkeyInfo getItem(int position) {
        return hotkeys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the holder stored in the view's tag and skip inflating and binding
        // again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fast_btn, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HotkeyInfoResponse.HotkeyInfo hotkey = getItem(position);
        // getIdentifier returns 0 when no string resource has that name. For example, a title
        // matching a string name shows the localized text, and any other title is shown as is.
        int titleId = context.getResources().getIdentifier(hotkey.getTitle(), "string", context.getPackageName());
        holder.text.setText(titleId != 0 ? context.getString(titleId) : hotkey.getTitle());
        // The new icon is used only when the hotkey is unchecked and has a non-empty new icon
        // name. Otherwise the normal icon is used.
        String iconName = !isItemChecked(hotkey.getHotkey_id()) && !TextUtils.isEmpty(hotkey.getNew_feature_image_icon_name())
                ? hotkey.getNew_feature_image_icon_name() : hotkey.getFeature_image_icon_name();
        int iconId = context.getResources().getIdentifier(iconName, "mipmap", context.getPackageName());
        // When no mipmap matches, the drawable is cleared, so a recycled row does not keep the
        // previous hotkey's icon.
        if (iconId != 0) {
            holder.image.setImageResource(iconId);
        } else {
            holder.image.setImageDrawable(null);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.text)
        TextView text;

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.wholeLayout)
        LinearLayout wholeLayout;
        @BindView(R.id.root)
        LinearLayout rootLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
