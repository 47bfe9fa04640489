/*
 * Supplies an endlessly repeating strip of square thumbnails: getCount reports Integer.MAX_VALUE,
 * and every position is folded back onto the image lists with a modulo. The view at the selected
 * index is drawn larger from items, all others smaller from altItems, and setSelectedPosition
 * redraws only when the selection actually changes.
 */
package com.ixvovo.app.brand;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.amo.app.R;
import com.linkwish.util.AndroidUtils;
import com.ixvovo.app.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {
    private Context context;
    /**
     * items and altItems describe the same slots; getView indexes both with the same folded
     * position, so altItems needs at least as many entries as items.
     */
    private List<String> items = new ArrayList<>();
    private List<String> altItems = new ArrayList<>();
    private int selectedPosition;

    public GalleryAdapter(Context context, List<String> items, List<String> altItems) {
        this.context = context;
        this.items = items;
        this.altItems = altItems;
    }

    public void setSelectedPosition(int position) {
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            // Redraws the visible views so the old and new selection swap sizes and image sources.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Zero when either list is empty, otherwise effectively endless so the strip can be
        // scrolled without reaching an end.
        return items.isEmpty() || altItems.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Folds the position into the list, e.g. with 5 items position 12 gives 12 % 5 = 2;
        // positions below the size, or any position when the list is empty, are returned
        // unchanged.
        return position >= this.items.size() && this.items.size() > 0 ? position % this.items.size() : position;
    }

    @Override
    public long getItemId(int position) {
        return position >= this.items.size() && this.items.size() > 0 ? position % this.items.size() : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The folded index, not the raw adapter position, is what gets compared with
        // selectedPosition below.
        if (position >= this.items.size() && this.items.size() > 0) {
            position %= this.items.size();
        }

        ViewHolder viewHolder;
        View view;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.gallery_item, null);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        viewHolder.imageView = view.findViewById(R.id.imageview);

        if (selectedPosition == position) {
            // The selected image is a square of 17% of the screen width, e.g. 0.17 × 1080 = 183.6,
            // truncated to 183 px; the context must be an Activity for this cast.
            viewHolder.imageView.getLayoutParams().width = (int) (0.17 * AndroidUtils.getScreenWidth((Activity) context));
            viewHolder.imageView.getLayoutParams().height = (int) (0.17 * AndroidUtils.getScreenWidth((Activity) context));
            ImageLoader.loadImageNoPlaceholder(context, viewHolder.imageView, items.get(position));
        } else {
            // Unselected images use 13% of the screen width, e.g. 0.13 × 1080 = 140.4, truncated
            // to 140 px.
            viewHolder.imageView.getLayoutParams().width = (int) (0.13 * AndroidUtils.getScreenWidth((Activity) context));
            viewHolder.imageView.getLayoutParams().height = (int) (0.13 * AndroidUtils.getScreenWidth((Activity) context));
            ImageLoader.loadImageNoPlaceholder(context, viewHolder.imageView, altItems.get(position));
        }

        return view;
    }

    private class ViewHolder {
        private ImageView imageView;
    }

}
