/*
 * Shows a list of BrandInfo entries as rows with a name and an icon, and reports a tapped row to
 * an OnBrandItemClickListener. The caller passes the list in, setBrands swaps it out, and getView
 * builds a new row for each position from brands. Each row shows the brand name and an image
 * loaded from the brand's category-image URL. Errors while filling a row are caught and printed,
 * so a bad entry still yields a row.
 */
package com.ixvovo.app.brand;

import android.app.Activity;
import android.content.Context;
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
import com.google.gson.Gson;
import com.linkwish.util.AndroidUtils;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.util.Utility2;

import java.util.ArrayList;
import java.util.List;

public class PopBrandAdapter extends BaseAdapter {

    private static final String TAG = PopBrandAdapter.class.getSimpleName();

    private Context context;
    private List<BrandInfo> brands = new ArrayList<>();
    private OnBrandItemClickListener listener;

    public PopBrandAdapter(Context context, List<BrandInfo> mBrands) {
        this.context = context;
        // The caller's list is held as given, not copied, so changes the caller makes to it show
        // up on the next redraw.
        brands = mBrands;
    }

    public void setOnItemClickListener(OnBrandItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the list object held until now in place, then adopts mBrands as given and asks the
     * view to redraw.
     */
    public void setBrands(List<BrandInfo> mBrands){
        brands.clear();
        brands = mBrands;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = brands.size();
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View view = mLayoutInflater.inflate(R.layout.item_pop_web, parent, false);
        PopBrandAdapter.ViewHolder vh = new PopBrandAdapter.ViewHolder(view);
        view.setTag(vh);
        try {
            // Logs the entry as JSON before binding; a position outside the list throws here and
            // is caught below.
            Utility2.logString(TAG, "mDatas:" + new Gson().toJson(brands.get(position)));
            final BrandInfo brandInfo = brands.get(position);
            vh.txv.setText(brandInfo.getName());

            vh.img.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = vh.img.getLayoutParams();
            // The image is made square at 15% of the screen width, for example 162 by 162 px on a
            // screen 1080 px wide. If context is not an Activity, the cast throws and the rest of
            // the row is skipped.
            layoutParams.width = (int) ((double) AndroidUtils.getScreenWidth((Activity) context) * 0.15);
            layoutParams = vh.img.getLayoutParams();
            layoutParams.height = (int) ((double) AndroidUtils.getScreenWidth((Activity) context) * 0.15);
            // If any link in the icons chain is null, the call throws; the name is already set, so
            // the row keeps its text.
            ImageLoader.loadImageNoPlaceholder(context, vh.img, brandInfo.getIcons().getCategory_image().getUrl());
            vh.wholeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If no listener was set, the call throws and the tap is silently ignored.
                    try {
                        listener.onItemClick(brandInfo, position);
                    } catch (Exception ignored) {
                        String error = "error:" + ignored;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    class ViewHolder {
        @BindView(R.id.txv)
        TextView txv;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.wholeLayout)
        LinearLayout wholeLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnBrandItemClickListener {
        void onItemClick(BrandInfo brandInfo, int position);
    }
}
