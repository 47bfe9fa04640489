/*
 * Shows a set of configuration entries, each a key and a link value, as tappable rows with icons,
 * and opens the link in a view intent when a row is tapped. The constructor and setConfigs both
 * fill one private list and leave out the entry whose key is "share". getView then maps each known
 * key to an icon and label. An entry with an empty value or an unknown key is hidden. Errors while
 * filling a row are caught and printed, so one bad entry does not stop the list.
 */
package com.ixvovo.app.brand;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.app.model.backend.system.ConfigInfoResponse.ConfigInfo;

import java.util.ArrayList;
import java.util.List;

public class PopWebAdapter extends BaseAdapter {

    private static final String TAG = PopWebAdapter.class.getSimpleName();

    private Context context;
    private List<ConfigInfo> configs;

    public PopWebAdapter(Context context, List<ConfigInfo> mConfigs) {
        this.context = context;
        configs = new ArrayList<>();
        // Copies every entry except key "share"; for example, keys facebook, share and line give
        // two rows. A null key throws here.
        for (ConfigInfo configInfo : mConfigs) {
            if(!configInfo.key.equals("share")) {
                configs.add(configInfo);
            }
        }
    }

    /**
     * Refills the same list object with the same "share" filter, so the old entries are dropped
     * and the caller's list is not held.
     */
    public void setConfigs(List<ConfigInfo> mConfigs) {
        configs.clear();
        for (ConfigInfo configInfo : mConfigs) {
            if(!configInfo.key.equals("share")) {
                configs.add(configInfo);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = configs.size();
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
        // convertView is ignored; each call inflates and binds a fresh row.
        View view = mLayoutInflater.inflate(R.layout.item_pop_web, parent, false);
        ViewHolder vh = new ViewHolder(view);
        view.setTag(vh);

        try {
            // An empty link hides the row; a null value throws and is caught, so the row is left
            // with its layout defaults.
            if (configs.get(position).value.isEmpty()) {
                vh.wholeLayout.setVisibility(View.GONE);
            } else {
                vh.wholeLayout.setVisibility(View.VISIBLE);
                // The key chooses the icon drawn above the label and the label text; only these
                // six keys are shown.
                switch (configs.get(position).key) {
                    case "facebook":
                        vh.txv.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.btn_about_pop_fb_n), null, null);
                        vh.txv.setText(context.getResources().getString(R.string.brandshare_b_facebook));
                        break;
                    case "twitter":
                        vh.txv.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.btn_a5_poptwitter_n), null, null);
                        vh.txv.setText(context.getResources().getString(R.string.brandshare_b_twitter));
                        break;
                    case "instagram":
                        vh.txv.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.btn_about_pop_ig_n), null, null);
                        vh.txv.setText(context.getResources().getString(R.string.brandshare_b_instagram));
                        break;
                    case "line":
                        vh.txv.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.btn_about_pop_line_n), null, null);
                        vh.txv.setText(context.getResources().getString(R.string.brandshare_b_line));
                        break;
                    case "official_site":
                        vh.txv.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.btn_about_pop_web_n), null, null);
                        vh.txv.setText(context.getResources().getString(R.string.brandshare_b_website));
                        break;
                    case "home_shop_url":
                        vh.txv.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.btn_about_pop_shop_n), null, null);
                        vh.txv.setText(context.getResources().getString(R.string.brandshare_b_shop));
                        break;
                    default:
                        // An unknown key hides the row, but the click listener below is still
                        // attached to it.
                        vh.wholeLayout.setVisibility(View.GONE);
                        break;

                }
                // The listener reads configs at click time, so after setConfigs it opens whatever
                // entry now sits at this position.
                vh.wholeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The value is parsed as a URI and opened with ACTION_VIEW, so the system
                        // picks the app that handles it, such as a browser.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(configs.get(position).value)));
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }


    class ViewHolder {
        /**
         * Only the text and the whole-row layout are bound; the icon is drawn as the text's top
         * compound drawable.
         */
        @BindView(R.id.txv)
        TextView txv;
        @BindView(R.id.wholeLayout)
        LinearLayout wholeLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
