/*
 * Shows a history row with an icon, a name and a cost. The icon comes either from a local image
 * resource via setIcon, or from a URL loaded through ImageLoader via setIconUrl.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.amo.app.R;

import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.wmaformview.item.FormItem;

public class HistoryMainItem extends FormItem {
    /**
     * Passes a null context and binds no views, so the view fields and context stay null here.
     */
    protected HistoryMainItem() {
        super(null);
    }

    @BindView(R.id.icon)
    ImageView ivIcon;
    @BindView(com.amo.app.R.id.name)
    TextView tvName;
    @BindView(com.amo.app.R.id.cost)
    TextView tvCost;

    /**
     * Needed by setIconUrl to load the image.
     */
    private Context context;

    public HistoryMainItem(Context context) {
        super(context);
        this.context = context;
        ButterKnife.bind(this, getView());
    }

    public HistoryMainItem(Context context, String name, String cost) {
        this(context);
        tvName.setText(name);
        tvCost.setText(cost);
    }

    public void setIcon(int resId) {
        ivIcon.setImageResource(resId);
    }

    public void setIconUrl(String url) {
        ImageLoader.loadImage(context, ivIcon, url);
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_history_main_item;
    }
}
