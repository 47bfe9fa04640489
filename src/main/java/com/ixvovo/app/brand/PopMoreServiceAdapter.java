/*
 * Shows MoreService entries as rows with an icon over a title, and hides the rows whose icon name
 * is empty. A click on a visible row wraps that service's button id in a new Brand and hands it to
 * the OnServiceClickListener. getView builds a fresh row for each position from a private copy of
 * the list given to the constructor.
 */
package com.ixvovo.app.brand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.app.model.local.Brand;
import com.ixvovo.app.model.local.MoreService;

import java.util.ArrayList;
import java.util.List;

public class PopMoreServiceAdapter extends BaseAdapter {

    private static final String TAG = PopMoreServiceAdapter.class.getSimpleName();

    private Context context;
    private List<MoreService> services;
    private OnServiceClickListener listener;

    public PopMoreServiceAdapter(Context context, List<MoreService> mServices) {
        this.context = context;
        services = new ArrayList<>();
        // Copies the entries, so later changes to the caller's list are not seen; this adapter has
        // no setter to replace them.
        services.addAll(mServices);
    }

    public void setOnServiceClickListener(OnServiceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        int count = services.size();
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

        // This read is outside the try, so a position past the end throws to the caller instead of
        // being printed.
        final MoreService service = services.get(position);
        try {
            // An empty icon name hides the row; if the icon name is null, the throw is caught and
            // the row keeps its layout defaults.
            if (service.getIcon_name().isEmpty()) {
                vh.wholeLayout.setVisibility(View.GONE);
            } else {
                vh.wholeLayout.setVisibility(View.VISIBLE);
                // The service's icon goes above the title, with no drawable on the other three
                // sides.
                vh.txv.setCompoundDrawablesWithIntrinsicBounds(null, service.getIcon(context), null, null);
                vh.txv.setText(service.getTitle(context));
                vh.wholeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the button id is set on this Brand, so the listener must act on
                        // that field alone.
                        Brand fakeBrand = new Brand();
                        fakeBrand.setButtonID(service.getButtonID());
                        // This runs at click time, outside the try above, so a listener that was
                        // never set throws on the click.
                        listener.onServiceClick(fakeBrand);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }


    class ViewHolder {
        @BindView(R.id.txv)
        TextView txv;
        @BindView(R.id.wholeLayout)
        LinearLayout wholeLayout;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnServiceClickListener {
        void onServiceClick(Brand brand);
    }
}
